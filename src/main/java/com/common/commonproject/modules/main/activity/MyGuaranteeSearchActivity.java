/*
 * Hosts a search screen whose result list is a MyGuaranteeSearchFragment and tells the
 * BaseSearchActivity parent which key caches its search history. Keywords arrive as SearchEventBus
 * events on the main thread. Each event is copied into the fragment's keyword field, and then the
 * fragment's list is reloaded. Registration with the bus is made in onResume and released in
 * onDestroy.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.fragment.MyGuaranteeSearchFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuaranteeSearchActivity extends BaseSearchActivity {

    /**
     * 搜索历史
     */
    public static final String ConsultSearch = "GuaranteeSearchActivity";


    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext, MyGuaranteeSearchActivity.class);
        mContext.startActivity(intent);

    }

    /**
     * 设置主页面内容
     *
     * @return 继承BaseFragment
     */

    MyGuaranteeSearchFragment contractSearchFragment;

    @Override
    protected BaseFragment setContentFragmnet() {
        contractSearchFragment = new MyGuaranteeSearchFragment();
        return contractSearchFragment;
    }


    /**
     * 设置缓存搜索历史的key
     *
     * @return
     */
    @Override
    protected String setHistoryKey() {
        return ConsultSearch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ebRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    /**
     * greenrobot callback
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus bus) {
        // contractSearchFragment is assigned in setContentFragmnet. The keyword must be stored
        // before refreashList so that the reload uses the new word.
        contractSearchFragment.keyword = bus.searchWord;
        contractSearchFragment.refreashList();
    }

}

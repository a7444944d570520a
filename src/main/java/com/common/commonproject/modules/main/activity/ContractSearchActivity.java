/*
 * Contract search screen built on BaseSearchActivity. It supplies a ContractSearchFragment as its
 * content and its own history key. While registered on EventBus, each SearchEventBus event copies
 * the search word into the fragment's keyword and refreshes the list, so the next request searches
 * for that word.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus监控搜索框内容改变
 */

public class ContractSearchActivity extends BaseSearchActivity {


    /**
     * Starts the screen with no extras, so the first list request searches with the fragment's
     * empty default keyword.
     */
    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext, ContractSearchActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Key returned by setHistoryKey, which keeps this screen's search history under its own key.
     */
    public static final String ConsultSearch = "ContractSearchActivity";
    ContractSearchFragment contractSearchFragment;


    @Override
    protected BaseFragment setContentFragmnet() {
        // Kept in a field because searchBus writes to this instance, so events depend on this
        // method having run first.
        contractSearchFragment = new ContractSearchFragment();


        return contractSearchFragment;
    }

    @Override
    protected String setHistoryKey() {
        return ConsultSearch;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //注册EventBus
        ebRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        ebUnRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        // The MAIN thread mode runs this on the UI thread, where it sets the keyword before
        // refreashList so the reload uses the new word.
        contractSearchFragment.keyword = searchEventBus.searchWord;
        contractSearchFragment.refreashList();
    }

}

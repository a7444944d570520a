/*
 * Provides the invoice search screen on top of BaseSearchActivity. It supplies the history key and
 * an InvoiceSearchFragment as the content. It listens on the EventBus for SearchEventBus posts,
 * registering in onResume and unregistering in onDestroy. Each event copies the search word into
 * the fragment and reloads its list on the main thread.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.DkConstant;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.fragment.InvoiceSearchFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */

public class InvoiceSearchActivity extends BaseSearchActivity {

    /**
     * Set by setContentFragmnet; searchBus relies on it already being assigned.
     */
    InvoiceSearchFragment searchFragment;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, InvoiceSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 子类设置搜索历史记录key
     */
    @Override
    protected String setHistoryKey() {
        // Search history is stored under DkConstant.SEARCH_CLIENT.
        return DkConstant.SEARCH_CLIENT;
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
     * 子类设置搜索展示的内容
     */
    @Override
    protected BaseFragment setContentFragmnet() {
        searchFragment = new InvoiceSearchFragment();
        return searchFragment;
    }

    //===========================================EventBus===========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        // Sets the keyword before refreashList so the reload uses the new search word.
        searchFragment.mKeyWord = searchEventBus.searchWord;
        searchFragment.refreashList();
    }

    //===========================================EventBus===========================================================================
}

/*
 * Hosts an OrderSearchFragment under the search screen provided by BaseSearchActivity. Search
 * words arrive as SearchEventBus events on the main thread; each one is copied into the fragment's
 * keyword, and the list is refreshed. The event bus is registered in onResume and unregistered in
 * onDestroy.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchActivity extends BaseSearchActivity {


    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext, OrderSearchActivity.class);
        mContext.startActivity(intent);
    }

    OrderSearchFragment orderSearchFragment;

    @Override
    protected BaseFragment setContentFragmnet() {
        // The fragment is kept in a field so searchBus can reach it, which means it must be
        // created before any event is delivered.
        orderSearchFragment = new OrderSearchFragment();
        return orderSearchFragment;
    }

    public static final String OrderSearch = "OrderSearchActivity";
    @Override
    protected String setHistoryKey() {
        // Search history for this screen is stored under the activity's own key.
        return OrderSearch;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        orderSearchFragment.keyword = searchEventBus.searchWord;
        // The keyword has to be set before refreashList, because the reload reads it in
        // httpGetListData.
        orderSearchFragment.refreashList();
    }

}

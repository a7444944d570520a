/*
 * Client search screen: it hosts a ClientManagerFragment under the base search flow. When a
 * keyword is posted, it copies the keyword into the fragment's mKeyWord and calls refreashList on
 * it. History lives under DkConstant.SEARCH_CLIENT.
 */
package com.common.commonproject.modules.search.client_search;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.DkConstant;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.client_manager.frg.ClientManagerFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientSearchActivity extends BaseSearchActivity {
    ClientManagerFragment    clientManagerFragment;
    /**
     * Starts from any Context and passes no extras.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, ClientSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setHistoryKey() {
        // Same key as ClientSearchSpreadActivity, so both screens read and write one shared
        // history.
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
    @Override
    protected BaseFragment setContentFragmnet() {
        // The base init calls this once and places the instance in fl_content; the field lets
        // searchBus reach that same fragment.
        clientManagerFragment = new ClientManagerFragment();
        return clientManagerFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        // The keyword is assigned before refreashList is called, so the refresh sees the new
        // value.
        clientManagerFragment.mKeyWord = searchEventBus.searchWord;
        clientManagerFragment.refreashList();
    }
}

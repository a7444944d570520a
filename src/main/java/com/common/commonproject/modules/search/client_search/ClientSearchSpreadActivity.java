/*
 * Runs the same search flow as ClientSearchActivity but hosts a SpreadDesignInnerFragment. Each
 * posted keyword is written into the fragment's mKeyWord, and then refreashList is called on it.
 * History is stored under DkConstant.SEARCH_CLIENT and shared with ClientSearchActivity.
 */
package com.common.commonproject.modules.search.client_search;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.DkConstant;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadDesignInnerFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientSearchSpreadActivity extends BaseSearchActivity {
    /**
     * Holds the SpreadDesignInnerFragment created in setContentFragmnet.
     */
    SpreadDesignInnerFragment clientManagerFragment;

    /**
     * Starts from any Context and passes no extras.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, ClientSearchSpreadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setHistoryKey() {
        // Same key as ClientSearchActivity, so entries searched on either screen appear on both.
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
        clientManagerFragment = new SpreadDesignInnerFragment();
        return clientManagerFragment;
    }

    /**
     * Runs on the main thread for every SearchEventBus, including those posted from the base
     * class's keyboard and history-tap paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        // The keyword is assigned before refreashList is called, so the refresh sees the new
        // value.
        clientManagerFragment.mKeyWord = searchEventBus.searchWord;
        clientManagerFragment.refreashList();
    }
}

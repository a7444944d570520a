/*
 * Runs a keyword search over one customer's projects. BaseSearchActivity supplies the search
 * screen, and this class supplies the result fragment and a history key. Search words arrive as
 * SearchEventBus events on the main thread. Each one is written into the fragment's keyword and
 * then triggers refreashList.
 */
package com.common.commonproject.modules.main.activity;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuaranteeSelectConsultSearchActivity extends BaseSearchActivity {
    public static final String GuaranteeSelectConsultSearch = "GuaranteeSelectConsultSearchActivity";
    private GuaranteeSelectConsultSearchFragment guaranteeSelectConsultSearchFragment;
    private int mCustomerId;

    @Override
    protected BaseFragment setContentFragmnet() {
        // Paired with ebUnRegister in onDestroy. The fragment field is assigned in this same
        // method, before searchBus can use it.
        ebRegister();
        mCustomerId = getIntent().getIntExtra("customerId", -1);
        guaranteeSelectConsultSearchFragment = new GuaranteeSelectConsultSearchFragment(mCustomerId);
        return guaranteeSelectConsultSearchFragment;
    }

    @Override
    protected String setHistoryKey() {
        // The same constant is returned every time, so all searches from this screen share one
        // history key.
        return GuaranteeSelectConsultSearch;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus searchEventBus) {
        // The keyword must be set before refreashList, because httpGetListData reads it when it
        // builds the request map.
        guaranteeSelectConsultSearchFragment.keyword = searchEventBus.searchWord;
        guaranteeSelectConsultSearchFragment.refreashList();
    }
}

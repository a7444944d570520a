/*
 * Consult search screen: it hands BaseSearchActivity a ConsultSearchFragment as content and a
 * fixed history key. It registers for events while shown and, whenever a SearchEventBus event
 * arrives, pushes its keyword into the fragment and refreshes it.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.fragment.ConsultSearchFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultSearchActivity extends BaseSearchActivity {
    ConsultSearchFragment consultSearchFragment;

    /**
     * isSelect travels as an intent extra, and the one-argument overload below sends false.
     */
    public static void startThis(Context context, boolean isSelect) {
        Intent intent = new Intent(context, ConsultSearchActivity.class);
        intent.putExtra("isSelect", isSelect);
        context.startActivity(intent);
    }


    public static void startThis(Context context) {
        Intent intent = new Intent(context, ConsultSearchActivity.class);
        intent.putExtra("isSelect", false);
        context.startActivity(intent);
    }


    @Override
    protected BaseFragment setContentFragmnet() {
        consultSearchFragment = new ConsultSearchFragment();
        return consultSearchFragment;
    }

    @Override
    protected String setHistoryKey() {
        // Returns the public constant so other code can refer to the same key string.
        return ConsultSearch;
    }

    public static final String ConsultSearch = "ConsultSearch";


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
        consultSearchFragment.mKeyword = searchEventBus.searchWord;
        consultSearchFragment.refreashList();

    }
}

/*
 * A search screen whose results are shown by a SpreadProjSearchFragment, which the base class gets
 * from setContentFragmnet. Search history is kept under the ConsultSearch key. While registered on
 * the event bus, each SearchEventBus event copies the search word into the fragment and reloads
 * its list on the main thread. The activity registers in onResume and unregisters in onDestroy.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.fragment.SpreadProjSearchFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpreadProjSearchActivity extends BaseSearchActivity {
    public static final String ConsultSearch = "ConsultSearch";
    SpreadProjSearchFragment consultSearchFragment;
    /**
     * isSelect is only passed as an extra here; the overload without it sends false.
     */
    public static void startThis(Context context, boolean isSelect) {
        Intent intent = new Intent(context, SpreadProjSearchActivity.class);
        intent.putExtra("isSelect", isSelect);
        context.startActivity(intent);
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, SpreadProjSearchActivity.class);
        intent.putExtra("isSelect", false);
        context.startActivity(intent);
    }

    /**
     * The created fragment is also stored, because searchBus later writes its keyword and
     * refreshes it.
     */
    @Override
    protected BaseFragment setContentFragmnet() {
        consultSearchFragment = new SpreadProjSearchFragment();
        return consultSearchFragment;
    }

    @Override
    protected String setHistoryKey() {
        return ConsultSearch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, not only the first, while unregistration waits for
        // onDestroy.
        ebRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(SearchEventBus bus) {
        consultSearchFragment.mKeyword = bus.searchWord;
        consultSearchFragment.refreashList();
    }
}

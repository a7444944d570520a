/*
 * Search screen for creditors that hosts GuaranteeQuanSearchFragment. It subscribes to search-bar
 * keyword events, writes each keyword into the fragment and reloads its list, and keeps its search
 * history under its own key.
 */
package com.common.commonproject.modules.main.activity;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuaranteeQuanSearchActivity extends BaseSearchActivity {
  /**
   * Returned as the history key so creditor searches are stored apart from other search screens.
   */
  public static final String GuaranteeQuanSearchActivity = "GuaranteeQuanSearchActivity";
  private GuaranteeQuanSearchFragment fragment;


  @Override
  protected BaseFragment setContentFragmnet() {


    // Kept in a field because searchBus writes keywords straight into this instance.
    fragment = new GuaranteeQuanSearchFragment();

    return fragment;
  }

  @Override
  protected String setHistoryKey() {
    return GuaranteeQuanSearchActivity;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registration happens on each resume, while unregistering happens only in onDestroy.
    ebRegister();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    ebUnRegister();
  }

  //接受Search输入的关键字
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void searchBus(SearchEventBus searchEventBus) {

    // The keyword must be set before refreashList so the reload uses the new term.
    fragment.keyword = searchEventBus.searchWord;
    fragment.refreashList();

  }
}

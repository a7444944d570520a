/*
 * Search screen that hosts GuaranteeKeywordSearchFragment and feeds it keywords from the search
 * bar. setContentFragmnet registers on the event bus, reads the "title" extra and builds the
 * fragment with it. searchBus then writes each keyword into that fragment and reloads the list,
 * and onDestroy unregisters.
 */
package com.common.commonproject.modules.main.activity;

import android.util.Log;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.search.base.BaseSearchActivity;
import com.common.commonproject.modules.search.event.SearchEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuaranteeKeywordSearchActivity extends BaseSearchActivity {

  /**
   * Returned as the history key, so this screen keeps its search history under its own class name.
   */
  public static final String GuaranteeKeywordSearchActivity = "GuaranteeKeywordSearchActivity";
  private GuaranteeKeywordSearchFragment fragment;
  private String mTitle;

  @Override
  protected BaseFragment setContentFragmnet() {

    // Registration happens here rather than in a lifecycle callback, so events are received once
    // the base class has asked for the content fragment.
    ebRegister();
    mTitle = getIntent().getStringExtra("title");
    Log.d("slejfel", " setContentFragmnet   mTitle = "+mTitle);
    fragment = new GuaranteeKeywordSearchFragment(mTitle);
    return fragment;


  }

  @Override
  protected String setHistoryKey() {
    return GuaranteeKeywordSearchActivity;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ebUnRegister();

  }

  //接受Search输入的关键字
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void searchBus(SearchEventBus searchEventBus){

    // Depends on setContentFragmnet having run first; the keyword is set before refreashList so
    // the reload sends the new term.
    fragment.keyword = searchEventBus.searchWord;
    fragment.refreashList();

  }

}

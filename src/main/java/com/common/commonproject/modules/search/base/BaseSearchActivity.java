/*
 * Drives a search screen: it hosts a fragment supplied by the subclass in fl_content, keeps up to
 * ten recent keywords as one comma-joined preference string under a key supplied by the subclass,
 * and switches between the recent-search panel and the fragment container. A search starts either
 * from the keyboard's search action or from a tap on a history entry. Both paths save the keyword
 * and post a SearchEventBus on the default EventBus, which this class and its subclasses receive
 * to show results. Subclasses supply the fragment and the history key, and init reads both once
 * before it wires the views. Emptying the input brings the history panel back.
 */
package com.common.commonproject.modules.search.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.search.adapter.RecentSearchAdapter;
import com.common.commonproject.modules.search.event.SearchEventBus;
import com.common.commonproject.modules.search.event.SearchSuccessBus;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSearchActivity extends BaseActivity {
    String mSearchText = "";
    int page = 1;
    String mKeyword;//搜索关键字
    boolean mHasNextPage;
    @BindView(R.id.fl_content)
    FrameLayout mRecyclerview;
    @BindView(R.id.ll_cancle)
    LinearLayout mLlCancle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_recent_search)
    RelativeLayout rlRecentSearch;

    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    /**
     * Preference key for the history string, assigned in init from setHistoryKey; every history
     * read and write depends on init having run first.
     */
    public String mHistoryKey = "";
    /**
     * Backing list of mRecentAdapter, held newest first. showSearchHistory refills it in place
     * because the adapter keeps this same list instance.
     */
    ArrayList<String> mRecentList = new ArrayList<>();


    //  *   构造适配器
    RecentSearchAdapter mRecentAdapter = new RecentSearchAdapter(R.layout.item_search_history, mRecentList);

    /**
     * Fragment placed in fl_content; the subclass creates it once per init.
     */
    BaseFragment mContentFragmnnt;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_software_search;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with ebUnRegister in onDestroy.
        ebRegister();
        mContentFragmnnt = setContentFragmnet();
        // Must be set before showSearchHistory, at the end of this method, reads it.
        mHistoryKey = setHistoryKey();
        // commit() runs asynchronously, so the fragment is attached after init returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mContentFragmnnt, null).commit();
        //设置软件盘点击后搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //设置自己的事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // History receives the trimmed text while mKeyword and the event receive
                        // the raw text, so " tea " is stored as "tea" but posted with its spaces.
                        addToSearchHistory(trim);
                        rlRecentSearch.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mKeyword = mEtSearch.getText().toString();
                        sentSearchEventBus(mKeyword);
                        // Returning true consumes the action. Empty input instead shows the
                        // history panel and returns false, so the editor keeps its default
                        // handling.
                        return true;
                    } else {
                        rlRecentSearch.setVisibility(View.VISIBLE);
                        mRecyclerview.setVisibility(View.GONE);

                    }
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText from a history tap. Clearing the box
                // brings back the history panel; typing alone never starts a search and only
                // updates mKeyword.
                String trim = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    rlRecentSearch.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                } else {
                   mKeyword = mEtSearch.getText().toString();
                }
            }
        });

        mRecentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mRecentList, which is newest first.
                mSearchText = mRecentList.get(position);
                // setText fires afterTextChanged synchronously, which sets mKeyword to this entry,
                // so the event posted next carries the tapped keyword.
                mEtSearch.setText(mSearchText);
                mEtSearch.setSelection(mSearchText.length());
                sentSearchEventBus(mKeyword);
                // Re-adding moves the entry to the newest slot and redraws the list.
                addToSearchHistory(mSearchText);
                setToListState();
            }
        });


        rvRecentSearch.setLayoutManager(new FlowLayoutManager());
        rvRecentSearch.setAdapter(mRecentAdapter);

        // Fills the panel from stored history at start; the panel stays hidden when nothing is
        // stored.
        showSearchHistory();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @OnClick({
            R.id.ll_cancle,
            R.id.tv_clearHis,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancle:
                finish();
                break;
            case R.id.tv_clearHis:
                // Storage is emptied first, so the next addToSearchHistory takes the empty branch
                // and stores the keyword alone.
                DkSPUtils.saveString(mHistoryKey, "");
                if (mRecentList != null) {
                    mRecentList.clear();
                    if (mRecentAdapter != null) {

                        mRecentAdapter.notifyDataSetChanged();
                    }
                }
                rlRecentSearch.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 添加至搜索记录
     **/

    private void addToSearchHistory(String searchParamKeyword) {
        // Stored order is oldest first, e.g. "a,b,c".
        String his = DkSPUtils.getString(mHistoryKey, "");
        String hisStr = "";
        //如果为空
        if (his.equals("")) {
            // The first entry is saved with no comma.
            String hisString = searchParamKeyword;
            DkSPUtils.saveString(mHistoryKey, hisString);
        } else {
            String[] searchHistory = his.split(",");
            //将字符串变成数组列表
            ArrayList<String> hisList = new ArrayList<>(Arrays.asList(searchHistory));
            //判断之前所有搜索历史里有无与本次相等的搜索条目，如果有，删除之前相等的条目
            int matchIndex = -1;
            // Matches are exact and case-sensitive; the loop keeps the last matching index.
            // Example: "a,b,c" plus "b" gives [a,b,c], removes index 1, appends, and saves
            // "a,c,b".
            for (int i = 0; i < hisList.size(); i++) {
                if (hisList.get(i).equals(searchParamKeyword)) {//如果有重复的,记录当前搜索的记录
                    matchIndex = i;
                }
            }
            if (matchIndex != -1)//如果有重复的就删除重复的
                hisList.remove(matchIndex);
            hisList.add(searchParamKeyword);//把搜索的内容添加进去
            // With k1..k10 stored, searching k11 makes eleven entries and drops k1. Searching an
            // existing entry removes it first, so the count stays ten.
            if (hisList.size() > 10)//若大于10 则删除第一条
                hisList.remove(0);
            // Joins with commas and leaves none after the last entry.
            for (int i = 0; i < hisList.size(); i++) {//把结果拼接起来
                hisStr += hisList.get(i) + (i == hisList.size() - 1 ? "" : ",");
            }
            DkSPUtils.saveString(mHistoryKey, hisStr);
        }
        showSearchHistory();
    }


    /**
     * 显示搜索记录
     **/
    private void showSearchHistory() {
        mRecentList.clear();
        String searchHistoryString = DkSPUtils.getString(mHistoryKey, "");
        // Splitting an empty string yields one empty element, so the check below keeps the list
        // empty instead.
        String[] searchHistory = searchHistoryString.split(",");
        if (!searchHistoryString.equals("")) {
            mRecentList.addAll(Arrays.asList(searchHistory));
        }

        // Reversing turns stored oldest-first order into newest-first display, e.g. "a,c,b" shows
        // as b, c, a.
        Collections.reverse(mRecentList);

        mRecentAdapter.notifyDataSetChanged();
        if (!searchHistoryString.equals("") && mRecentList.size() > 0) {
            rlRecentSearch.setVisibility(View.VISIBLE);
        } else {
            rlRecentSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 显示列表
     **/
    private void setToListState() {
        rlRecentSearch.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Called once from init; the returned fragment is placed in fl_content.
     */
    protected abstract BaseFragment setContentFragmnet();

    /**
     * Names the preference that holds this screen's history; subclasses returning the same key
     * share one history.
     */
    protected abstract String setHistoryKey();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchHttpSuccess(SearchSuccessBus searchSuccessBus) {
    }

    /**
     * Posts to the default bus, so every registered SearchEventBus subscriber receives it,
     * including searchEventBUs below and any subclass handler.
     */
    public void sentSearchEventBus(String searchWord) {
        SearchEventBus searchEventBus = new SearchEventBus();
        searchEventBus.searchWord = searchWord;
        EventBus.getDefault().post(searchEventBus);
    }

    /**
     * Runs on the main thread for any SearchEventBus on the bus, whether this screen or another
     * source posted it, and switches to the result container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEventBUs(SearchEventBus searchEventBus) {
        rlRecentSearch.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.VISIBLE);
    }

}

/*
 * Seller search screen: a keyword box and a right-side filter drawer set shared state (mKeyword,
 * mRegionId, mGender, mTimeType, page), and httpHomeSearch turns that state into a paged
 * sellerList request. init wires up the result list, the keyboard search action and the filter
 * list, then loads the region options through httpDataList, which builds the three filter groups
 * the drawer shows. The confirm button reads the selected tags back into the filter fields by
 * group index and restarts at page 1. Reaching the end of the list raises page through
 * onLoadMoreRequested, and a failed later page steps it back down.
 */
package com.common.commonproject.modules.sell.activity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.FilterBean;
import com.common.commonproject.bean.response.SellerListBean;
import com.common.commonproject.bean.response.SellerRegionBean;
import com.common.commonproject.modules.sell.adapter.SellerListAdapter;
import com.common.commonproject.modules.sell.adapter.TagListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own load-more listener, so the list adapter calls onLoadMoreRequested when the user
 * reaches the end of the results.
 */
public class SellSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_cancle)
    LinearLayout mLlCancle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.mDrawableLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.recyclerview_filter)
    RecyclerView mRecyclerviewFilter;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    TagListAdapter mTagListAdapter;
    SellerListAdapter mListAdapter;
    /**
     * Region id sent as regionId; 0 means no region filter and leaves the parameter out of the
     * request.
     */
    int mRegionId;
    /**
     * Position of the chosen creation-date option, from 0 to 6; 0 leaves timeType out of the
     * request.
     */
    int mTimeType;
    /**
     * Gender value sent as it is; null or empty leaves it out of the request.
     */
    String mGender;
    /**
     * Captured only when the keyboard search action fires, not while the user types.
     */
    String mKeyword;
    private List<SellerListBean.ListBean> mListDatas = new ArrayList<>();
    /**
     * Copied from the last non-empty response; load-more sends a request only while this is true.
     */
    boolean mHasNextPage;
    /**
     * 1-based page number sent with each request; reset to 1 on every new keyword search or filter
     * confirm.
     */
    int page = 1;
    /**
     * Filter groups in a fixed order: index 0 is region, 1 is gender, 2 is creation date. The
     * confirm handler relies on this order.
     */
    private List<FilterBean> mTagListDatas = new ArrayList<>();

    /**
     * Sets the status bar colour as a side effect before returning the layout id.
     */
    @Override
    protected int setLayout() {
        setStatusBar(getResources().getColor(R.color.white));
        return R.layout.activity_sell_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mListAdapter = new SellerListAdapter(mListDatas);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mListAdapter);
        mRecyclerview.setNestedScrollingEnabled(false);
        // Load-more needs both the listener and the enabled flag; with both set, the adapter calls
        // onLoadMoreRequested at the end of the list.
        mListAdapter.setOnLoadMoreListener(this);
        mListAdapter.setEnableLoadMore(true);
        // Reads the row from the adapter's current data, so the position matches what is shown
        // after setNewData or addData.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SellerListBean.ListBean> listEntities = mListAdapter.getData();
                SellerDetailActivity.startThis(mContext, listEntities.get(position).userId,listEntities.get(position).nickName);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true consumes it;
                // any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = mEtSearch.getText().toString();
                    // A new keyword always asks for page 1, so the response takes the replace path
                    // in onSuccess instead of appending.
                    page = 1;
                    httpHomeSearch();
                    return true;
                }
                return false;
            }
        });
        mTagListAdapter = new TagListAdapter(mTagListDatas);
        mRecyclerviewFilter.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewFilter.setAdapter(mTagListAdapter);
        mRecyclerviewFilter.setNestedScrollingEnabled(false);
        // Only the filter options are fetched here; no seller search runs until the user submits a
        // keyword or confirms filters.
        httpDataList();
    }

    /**
     * No presenter; this screen calls the API directly.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * 买家列表
     */
    private void httpHomeSearch() {
        // Builds the query from the shared filter state: page and a fixed size of 20 always, the
        // other fields only when set. Example: keyword "abc", region 5, no gender and date option
        // 2 on page 1 give page=1, size=20, keyword=abc, regionId=5, timeType=2.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 20 + "");
        if (!TextUtils.isEmpty(mKeyword)) {
            map.put("keyword", mKeyword);
        }
        if (mRegionId != 0) {
            map.put("regionId", mRegionId + "");
        }
        if (!TextUtils.isEmpty(mGender)) {
            map.put("gender", mGender);
        }
        if (mTimeType != 0) {
            map.put("timeType", mTimeType + "");
        }
        // The request runs through the shared transformer, and the DkListener callbacks below
        // update the list and the paging state.
        getApiService().sellerList(map).compose(BasePresenter.getTransformer()).
                subscribe(new DkSubscriber<SellerListBean>(mContext, SellSearchActivity.class, false, new DkListener<SellerListBean>() {
                    @Override
                    public void onSuccess(SellerListBean bean, String code, String message) {
                        // An empty first page shows the no-data view instead of the list. It leaves
                        // the adapter data and mHasNextPage as they were.
                        if (bean.list.size() == 0 && page == 1) {
                            mLlNodata.setVisibility(View.VISIBLE);
                            mRecyclerview.setVisibility(View.GONE);
                        } else {
                            mLlNodata.setVisibility(View.GONE);
                            mRecyclerview.setVisibility(View.VISIBLE);
                            mHasNextPage = bean.hasNextPage;
                            // The server's own paging fields decide between replacing and
                            // appending: pageIndex 1 (or lastPage 1) replaces the adapter data,
                            // any other page appends. After a replace, load-more is marked
                            // complete if more pages exist, or ended so no further load triggers.
                            if (bean.pageIndex == 1 || bean.lastPage == 1) {
                                mListAdapter.setNewData(bean.list);
                                mListAdapter.notifyDataSetChanged();
                                if (bean.hasNextPage) {
                                    mListAdapter.loadMoreComplete();
                                } else {
                                    mListAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // A later page is appended and its loading footer is reset;
                                // load-more ends once the server reports no next page.
                                mListAdapter.addData(bean.list);
                                mListAdapter.loadMoreComplete();
                                if (!bean.hasNextPage) {
                                    if (bean.pageIndex != 1) {
                                        mListAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(SellerListBean bean, String code, String message) {
                        // Only a load-more page is rolled back. onLoadMoreRequested already raised
                        // page, so stepping it down makes the next attempt ask for the same page;
                        // for example, a failed page 3 leaves page at 2. A failure on the first
                        // page changes nothing.
                        if (page > 1) {
                            page--;
                            mListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors get the same rollback as server-reported failures.
                        if (page > 1) {
                            page--;
                            mListAdapter.loadMoreFail();
                        }
                    }
                }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * One handler covers cancel, opening the filter drawer, confirming the filters and resetting
     * the tags.
     */
    @OnClick({R.id.ll_cancle, R.id.iv_filter,R.id.confirm,R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancle:
                finish();
                break;
            case R.id.iv_filter:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.confirm:
                // Reads the selections by group index. In each group the first child is the "全部"
                // entry, which clears that filter. If several children are selected, the last one
                // in order wins; if none is selected, the previous value stays.
                for (int i = 0; i < mTagListDatas.size(); i++) {
                    if (i == 0) {
                        FilterBean filterBean = mTagListDatas.get(i);
                        for (int i1 = 0; i1 < filterBean.childList.size(); i1++) {
                            if (filterBean.childList.get(i1).selected) {
                                if (i1 == 0) {
                                    mRegionId = 0;
                                } else {
                                    // Region tags after the first carry the server's region id,
                                    // which is used directly.
                                    mRegionId = filterBean.childList.get(i1).id;
                                }
                            }
                        }
                    } else if (i == 1) {
                        FilterBean filterBean = mTagListDatas.get(i);
                        for (int i1 = 0; i1 < filterBean.childList.size(); i1++) {
                            if (filterBean.childList.get(i1).selected) {
                                if (i1 == 0) {
                                    mGender = "";
                                } else if (i1 == 1) {
                                    // For the second and third gender tags, the tag's own text is
                                    // sent as the gender value.
                                    mGender = "男";
                                } else if (i1 == 2) {
                                    mGender = "女";
                                }
                            }
                        }
                    } else if (i == 2) {
                        FilterBean filterBean = mTagListDatas.get(i);
                        for (int i1 = 0; i1 < filterBean.childList.size(); i1++) {
                            if (filterBean.childList.get(i1).selected) {
                                if (i1 == 0) {
                                    // The date option's position becomes timeType directly: index
                                    // 3 gives timeType 3, and index 0 gives 0, which leaves
                                    // timeType out of the request.
                                    mTimeType = 0;
                                } else if (i1 == 1) {
                                    mTimeType = 1;
                                } else if (i1 == 2) {
                                    mTimeType = 2;
                                } else if (i1 == 3) {
                                    mTimeType = 3;
                                } else if (i1 == 4) {
                                    mTimeType = 4;
                                } else if (i1 == 5) {
                                    mTimeType = 5;
                                } else if (i1 == 6) {
                                    mTimeType = 6;
                                }
                            }
                        }
                    }
                }
                // Filter changes restart from the first page before the drawer closes.
                page = 1;
                httpHomeSearch();
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            case R.id.reset:
                // Clears the tick on every tag and redraws the drawer. mRegionId, mGender and
                // mTimeType keep their values until confirm is pressed.
                for (int i = 0; i < mTagListDatas.size(); i++) {
                    FilterBean filterBean = mTagListDatas.get(i);
                    for (int i1 = 0; i1 < filterBean.childList.size(); i1++) {
                        filterBean.childList.get(i1).selected = false;
                    }
                }
                mTagListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter at the end of the list. page advances only when the last response
        // reported a next page, and the failure callbacks undo the increment.
        if (mHasNextPage) {
            page++;
            httpHomeSearch();
        }
    }

    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        // Region options come from the server, while the gender and date options are fixed lists
        // built in the callback.
        RetrofitHelper.getInstance().sellerRegion().compose(BasePresenter.getTransformer()).
                subscribe(new DkSubscriber<ArrayList<SellerRegionBean>>(mContext, this.getClass(), false, new DkListener<ArrayList<SellerRegionBean>>() {
                    @Override
                    public void onSuccess(ArrayList<SellerRegionBean> bean, String code, String message) {
                        // Clearing first means a repeated success rebuilds the three groups
                        // instead of adding more.
                        mTagListDatas.clear();
                        FilterBean filterBean = new FilterBean();
                        ArrayList<SellerRegionBean> cChildList = new ArrayList<>();
                        // Adds an "all" entry with id 0 in front, so the confirm handler's index-0
                        // case means no region filter and server regions start at index 1.
                        cChildList.add(new SellerRegionBean(0,"全部",false));
                        cChildList.addAll(bean);
                        filterBean.title = "区域";
                        filterBean.childList = cChildList;
                        FilterBean filterBeanGeder = new FilterBean();
                        filterBeanGeder.title = "性别";
                        ArrayList<SellerRegionBean> gederChildList = new ArrayList<>();
                        gederChildList.add(new SellerRegionBean(0,"全部",false));
                        // The gender tags all carry id 0; the confirm handler uses only their
                        // positions.
                        gederChildList.add(new SellerRegionBean(0,"男",false));
                        gederChildList.add(new SellerRegionBean(0,"女",false));
                        filterBeanGeder.childList = gederChildList;
                        FilterBean filterBeanTime = new FilterBean();
                        filterBeanTime.title = "创建日期";
                        ArrayList<SellerRegionBean> timeChildList = new ArrayList<>();
                        // Seven date options, whose positions 0 to 6 are the timeType values sent.
                        timeChildList.add(new SellerRegionBean(0,"全部",false));
                        timeChildList.add(new SellerRegionBean(0,"最近一周",false));
                        timeChildList.add(new SellerRegionBean(0,"最近一月",false));
                        timeChildList.add(new SellerRegionBean(0,"最近三月",false));
                        timeChildList.add(new SellerRegionBean(0,"最近半年",false));
                        timeChildList.add(new SellerRegionBean(0,"最近一年",false));
                        timeChildList.add(new SellerRegionBean(0,"最近两年",false));
                        filterBeanTime.childList = timeChildList;

                        // The order of these adds fixes the group indices that the confirm handler
                        // reads.
                        mTagListDatas.add(filterBean);
                        mTagListDatas.add(filterBeanGeder);
                        mTagListDatas.add(filterBeanTime);

                        mTagListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ArrayList<SellerRegionBean> bean, String code, String message) {

                    }
                }));

    }
}

/*
 * Shows one salesperson's payment records in a single non-paged list, fetched once in init and
 * again on each swipe-to-refresh. httpDataList builds the request from the host activity's intent
 * extras: userId becomes salesmanId, and flag picks the date range. Every successful response
 * replaces the contents of mDataList before the adapter is told to redraw. ButterKnife binds the
 * view fields in onCreateView and unbinds them in onDestroyView, so the network callbacks check
 * mSwipeRefresh for null before using it.
 */
package com.common.commonproject.modules.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.StatSalesmanDetailBean;
import com.common.commonproject.modules.main.adapter.HuiKuanListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HuiKuanDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView    mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    HuiKuanListAdapter       mListAdapter;
    /**
     * Handed to the adapter at construction and afterwards only changed in place (clear and
     * addAll), never reassigned.
     */
    List<StatSalesmanDetailBean> mDataList = new ArrayList<>();

    /**
     * Set in onCreateView and released in onDestroyView; unbinding clears the bound view fields,
     * which the null checks in the request callbacks depend on.
     */
    Unbinder unbinder;

    @Override
    protected int setLayout() {
        return R.layout.fragment_hui_kuan_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This method uses mRecyclerView and mSwipeRefresh directly, so it relies on
        // ButterKnife.bind in onCreateView having already filled those fields.
        mListAdapter = new HuiKuanListAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        // Nested scrolling is turned off so the list does not share scroll gestures with an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Because an empty view is set, an empty response leaves no rows and this centered message
        // shows in their place.
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无回款"));
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });


        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until one of the three request callbacks turns it off.
                mSwipeRefresh.setRefreshing(true);
                httpDataList();
            }
        });
        // Initial load; unlike the swipe path, it does not call setRefreshing(true) first.
        httpDataList();
    }

    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        // A missing userId extra falls back to 0, so the request then carries salesmanId "0"; an
        // extra of 42 becomes "42".
        map.put("salesmanId", "" + getActivity().getIntent().getIntExtra("userId", 0));
        // flag 1 sends today's date, formatted yyyy-MM-dd, as both startDate and endDate, giving a
        // one-day range. Flags 2 and 3 take their bounds from DKDateUtil's month and quarter
        // helpers. Any other value, including the default 0, sends no date keys at all.
        int flag = getActivity().getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            String dayStart = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
            map.put("startDate", dayStart);
            map.put("endDate", dayStart);
        } else if (flag == 2) {
            map.put("startDate", DKDateUtil.getThisMonthStart());
            map.put("endDate", DKDateUtil.getThisMonthEnd());
        } else if (flag == 3) {
            map.put("startDate", DKDateUtil.getThisQuarterStart());
            map.put("endDate", DKDateUtil.getThisQuarterEnd());
        }
        RetrofitHelper
                .getInstance()
                .statSalesmanDetail(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<ArrayList<StatSalesmanDetailBean>>(mContext, getClass(), false, new DkListener<ArrayList<StatSalesmanDetailBean>>() {
                    @Override
                    public void onSuccess(ArrayList<StatSalesmanDetailBean> bean, String code, String message) {
                        // Each success replaces the whole list rather than appending, since this
                        // request carries no page key.
                        mDataList.clear();
                        // An empty response leaves the list cleared, so rows from an earlier load
                        // never survive an empty reload.
                        if (bean.size() != 0) {
                            mDataList.addAll(bean);
                        }
                        mListAdapter.notifyDataSetChanged();
                        // mSwipeRefresh is null once onDestroyView has unbound the fields, so a
                        // reply that arrives after that point skips the spinner call.
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(ArrayList<StatSalesmanDetailBean> bean, String code, String message) {
                        // A server-side failure keeps the rows already on screen and only stops
                        // the spinner.
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are handled like failures: the rows are kept and the
                        // spinner is stopped.
                        if (mSwipeRefresh != null) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }
                }));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding then runs against the view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

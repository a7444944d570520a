/*
 * Shows a list of seller regions and lets the user open one or go to search. init links a
 * RecyclerView to SellRegionListAdapter over mDataList and starts httpDataList. httpDataList
 * fetches regions and, on success, replaces the contents of mDataList in place. Pull-to-refresh
 * runs the same fetch, and success, failure and error each end the spinner through stopRefreshing.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.SellerRegionBean;
import com.common.commonproject.modules.main.adapter.SellRegionListAdapter;
import com.common.commonproject.modules.sell.activity.SellSearchActivity;
import com.common.commonproject.modules.sell.activity.SellerListActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainSellFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    SellRegionListAdapter mListAdapter;

    /**
     * The adapter is built on this list, and item clicks index into it by position, so it is
     * cleared and refilled rather than replaced by a new list.
     */
    List<SellerRegionBean> mDataList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_sell;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mListAdapter = new SellRegionListAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Shown by the adapter while mDataList is empty, including after a successful fetch that
        // returns no regions.
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无区域"));

        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps on the child view with id rootView react; the position picks the
                // region whose id and title are passed to the seller list.
                if (view.getId() == R.id.rootView){
                    SellerListActivity.startThis(mContext,mDataList.get(position).id,mDataList.get(position).title);
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner visible until one of the fetch callbacks calls stopRefreshing.
                mSwipeRefresh.setRefreshing(true);
                httpDataList();
            }
        });

        // First load when the screen is set up, without a pull gesture, so no spinner is shown for
        // it.
        httpDataList();

    }

    private void httpDataList() {

        HashMap<String, String> map = new HashMap<>();

        RetrofitHelper.getInstance().sellerRegion()
                .compose(
                        BasePresenter.getTransformer()
                )
                .subscribe(
                        new DkSubscriber(mContext, getClass(), false, new DkListener<ArrayList<SellerRegionBean>>() {
                            @Override
                            public void onSuccess(ArrayList<SellerRegionBean> bean, String code, String message) {
                                // Clearing first makes a refresh replace the old rows rather than
                                // append to them; if the response is empty, the list stays empty
                                // and the empty view appears.
                                mDataList.clear();
                                if (bean.size() != 0) {
                                    mDataList.addAll(bean);
                                }
                                mListAdapter.notifyDataSetChanged();
                                // Every callback stops the spinner, so a failed or broken request
                                // does not leave it spinning.
                                stopRefreshing();
                            }
                            @Override
                            public void onFailure(ArrayList<SellerRegionBean> bean, String code, String message) {
                                stopRefreshing();
                            }
                            @Override
                            public void onError(Throwable e) {
                                stopRefreshing();
                            }
                        })
                );

    }

    private void stopRefreshing() {
        // The response can arrive after onDestroyView has unbound the views, and ButterKnife then
        // sets the bound fields to null.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the right title icon has an action; it opens the search screen.
            case R.id.iv_title_right:
                startActivity(new Intent(mContext, SellSearchActivity.class));
                break;
        }
    }
}

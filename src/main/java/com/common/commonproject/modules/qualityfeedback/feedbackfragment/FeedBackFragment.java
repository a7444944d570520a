/*
 * Shows one tab of feedback as a list that refreshes on swipe and loads more pages as it scrolls.
 * The tab's status comes from the arguments set in newInstance and goes into the adapter and every
 * presenter request. The presenter calls back into onGetDatasSuccess or onGetDatasFailed.
 * PAGE_INDEX is the shared page cursor: refresh resets it to 1, each success advances it, and the
 * next load-more request reads it.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.modules.qualityfeedback.feedbackdetail.FeedBackDetailActivity;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;

import java.util.List;

public class FeedBackFragment extends BaseFragment implements FeedBackFragContract.IView, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String KEY_STATUS = "key_status";
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;
    private FeedBackFragPresenter mPresenter;
    private FeedBackAdapter mAdapter;
    private FeedBackStatus status;
    /**
     * Next page to request, counting from 1. Only a successful response moves it forward, so a
     * failed page is requested again.
     */
    public int PAGE_INDEX = 1;

    @Override
    public void onGetDatasSuccess(FeedBackResponseBean feedBackResponseBean) {
        List<FeedBackResponseBean.ListBean> list = feedBackResponseBean.getList();
        int size = list == null ? 0 : list.size();
        // Whether this response is for page 1 must be read before the increment below. Example:
        // page 1 returns 10 rows, which replace the list, PAGE_INDEX becomes 2 and loading more
        // stays open. A later page with 4 rows is appended, and loading ends with the no-more-data
        // footer shown.
        boolean refresh = PAGE_INDEX == 1;
        PAGE_INDEX++;
        if (refresh) {
            mSwipeLayout.setRefreshing(false);
            // Load-more was switched off in onRefresh while page 1 was in flight; it is turned
            // back on here and on failure.
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(size > 0 ? list : null);
        } else if (size > 0) {
            mAdapter.addData(list);
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetDatasFailed(String message) {
        // A failed first page only stops the spinner, while a failed later page marks the footer
        // as failed and toasts the message.
        if (PAGE_INDEX == 1) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
            DkToastUtils.showToast(message);
        }
    }

    public enum FeedBackStatus {
        processed, tobeprocessed
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Status must be read before initView, which hands it to the adapter; without arguments it
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = (FeedBackStatus) arguments.getSerializable(KEY_STATUS);
        }
        mPresenter = new FeedBackFragPresenter(this);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 every time the fragment starts, including on return from the detail
        // screen.
        onRefresh();
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FeedBackAdapter(status);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_feedback_list_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getFeedBackList(status, PAGE_INDEX, PAGE_SIZE), mRecycler);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening a detail needs the view permission, and the tapped entry travels in the intent
        // under key_feedback_detail.
        boolean auth = AuthUtils.getAuth("用户反馈", "查看");
        if (auth) {
            FeedBackResponseBean.ListBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), FeedBackDetailActivity.class);
            intent.putExtra("key_feedback_detail", item);
            startActivity(intent);
        } else {
            DkToastUtils.showToast("暂无查看权限");
        }
    }


    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        PAGE_INDEX = 1;
        mPresenter.getFeedBackList(status, PAGE_INDEX, PAGE_SIZE);

    }

    public static FeedBackFragment newInstance(FeedBackStatus status) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_STATUS, status);
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

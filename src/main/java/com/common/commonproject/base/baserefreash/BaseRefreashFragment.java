/*
 * Shows a paged list in a RecyclerView inside a SwipeRefreshLayout, with pull-to-refresh and
 * load-more both driven by one page counter, mPageNum. init collects the adapter, empty view,
 * flags and item decoration from the subclass hooks, installs the listeners, then calls
 * httpGetListData for page 1. The subclass sends its request, can add the page through
 * httpPutPageItem, and reports back through httpSuccess, httpFailure, httpError or httpFinish.
 * Refresh resets the counter to 1, load-more raises it before the request, and failure or error
 * lowers it again, so a retry asks for the same page.
 */
package com.common.commonproject.base.baserefreash;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.utils.DkToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是一个带有SwipeRefreashLayout的多布局列表，item数量的BaseFragment
 */
public abstract class BaseRefreashFragment<T> extends BaseFragment {
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreash)
    public SwipeRefreshLayout swipeRefreash;
    @BindView(R.id.ll_toolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.ll_header)
    public FrameLayout llHeader;
    //空View
    View emptyView;
    //是否可刷新
    boolean isCanRefreash = true;
    //是否可加载更多
    boolean isCanLoadMore = true;
    /**
     * Null until init assigns it from setAdapter; setEmptyView and httpSuccess call methods on it,
     * so neither may run before init.
     */
    public BaseQuickAdapter baseQuickAdapter;
    //当前页数
    public int mPageNum = 1;
    //数据总条数
    public int mTotalNum = 0;
    //当前有的条数
    public int mCurrentNum = 0;
    //刷新的回调函数
    MyRefreashListener myRefreashListener;
    //返回的数据列表
    List<T> localList = new ArrayList<>();

    public MyRefreashListener getMyRefreashListener() {
        return myRefreashListener;
    }

    public void setMyRefreashListener(MyRefreashListener myRefreashListener) {
        this.myRefreashListener = myRefreashListener;
    }

    public interface MyRefreashListener {
        void refreash();
    }

    public FrameLayout getHeaderView() {
        return llHeader;
    }

    public void setEmptyView() {
        getBaseQuickAdapter().setEmptyView(emptyView);
        getBaseQuickAdapter().notifyDataSetChanged();
    }

    public void hideToolbar() {
        llToolbar.setVisibility(View.GONE);
    }

    /**
     * 网络请求提供参数列表
     */
    public void httpPutPageItem(HashMap<String, String> params) {
        // Writes the page as a decimal string under "page", replacing any earlier value; after a
        // refresh and two load-mores it writes "3".
        params.put("page", mPageNum + "");
    }

    public List<T> getLocalData() {
        return localList;
    }

    @Override
    protected int setLayout() {
        // The layout must contain ll_root, recycler, swipeRefreash, ll_toolbar and ll_header,
        // since BaseRefreashFragment_ViewBinding requires each one.
        return R.layout.base_refreash_activtity;
    }

    /**
     * 设置是否可刷新
     */
    public abstract boolean setCanRefreash();

    /**
     * 设置是否可加载更多
     */
    public abstract boolean setCanLoadmore();


    public abstract BaseQuickAdapter setAdapter();

    public abstract View getEmptyView();

    /**
     * 请求接口，根据自己请求参数传递
     */
    public abstract void httpGetListData();

    /**
     * 子类可重写做自己的初始化工作，比如toolbar等
     */
    public abstract void refreashInit();

    /**
     * 子类可设置item分割线
     */
    public abstract RecyclerView.ItemDecoration setItemDecoration();


    /**
     * Reloads page 1 with the spinner showing; unlike a pull gesture, it does not call
     * myRefreashListener.
     */
    public void refreashList() {
        mPageNum = 1;
        swipeRefreash.setRefreshing(true);
        httpGetListData();
    }

    public void refreashListWithNoSwip() {
        mPageNum = 1;
        httpGetListData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The empty view and both flags are read before refreashInit, and setAdapter runs after
        // it, so on the first init refreashInit still sees a null baseQuickAdapter.
        View headerView = getEmptyView();
        isCanRefreash = setCanRefreash();
        isCanLoadMore = setCanLoadmore();
        refreashInit();
        emptyView = headerView;
        baseQuickAdapter = setAdapter();

        // With refresh off, the pull gesture is disabled and no refresh listener is installed
        // below.
        swipeRefreash.setEnabled(isCanRefreash);
        swipeRefreash.setColorSchemeColors(getResources().getColor(R.color.tv_grey));
        baseQuickAdapter.setEnableLoadMore(isCanLoadMore);
        if (isCanRefreash) {
            swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (myRefreashListener != null) {
                        myRefreashListener.refreash();
                    }
                    mPageNum = 1;

                    swipeRefreash.setRefreshing(true);
                    httpGetListData();
                }
            });
        }
        if (isCanLoadMore) {
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raises the page before the request. Example: page 2 is shown, load-more asks
                    // for 3, an error steps back to 2, and the next load-more asks for 3 again.
                    mPageNum++;
                    httpGetListData();
                }
            });
        }
        // setItemDecoration is called twice, so the object added is the one from the second call;
        // null adds nothing.
        if (setItemDecoration() != null) {
            recyclerView.addItemDecoration(setItemDecoration());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(baseQuickAdapter);
        // First load for page 1, with no spinner.
        httpGetListData();
    }


    /**
     * 请求结果返回，无数据，提示空布局，参数 boolean表示是否还有更多数据
     */
    public void httpSuccess(List<T> obj, boolean isMore) {
        // Null once the view binding has been unbound, which a late reply can run into.
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        // obj must not be null. With refresh on, page 1 replaces localList and later pages append:
        // 10 items on page 1 leave 10, then 4 on page 2 leave 14.
        if (isCanRefreash) {
            if (getmPageNum() == 1) {
                localList.clear();
                localList.addAll(obj);
                if (localList.size() == 0) {
                    setEmptyView();
                }
            } else {
                localList.addAll(obj);
            }
            // Load-more state is updated only when refresh is also on; isMore false turns
            // load-more off, true re-enables it.
            if (isCanLoadMore) {
                if (!isMore) {
                    getBaseQuickAdapter().setEnableLoadMore(false);
                    getBaseQuickAdapter().loadMoreEnd(true);
                } else {
                    getBaseQuickAdapter().setEnableLoadMore(true);
                    getBaseQuickAdapter().loadMoreComplete();
                }
            }
        } else {
            // With refresh off the page number is ignored, and an empty result keeps the old items
            // while showing the empty view.
            if (obj.size() == 0) {
                setEmptyView();
            } else {
                localList.clear();
                localList.addAll(obj);
            }
        }
        getBaseQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Steps the page back and shows the empty view; localList and the load-more state stay as they
     * were.
     */
    public void httpFailure() {
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (mPageNum > 1) {
            mPageNum--;
        }
        setEmptyView();
    }

    /**
     * 结束
     */
    public void httpFinish() {
        // Stops the spinner and, if load-more is on, marks the current load as done without ending
        // further loads.
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }

        if (isCanRefreash && swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (isCanLoadMore) {
            getBaseQuickAdapter().loadMoreComplete();
        }

    }

    /**
     * 网络错误
     */
    public void httpError() {
        // Steps the page back like httpFailure but shows the ERROR_NET toast instead of the empty
        // view.
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (mPageNum > 1) {
            mPageNum--;
        }
        DkToastUtils.showToast(NetConstant.ERROR_NET);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreash() {
        return swipeRefreash;
    }

    public BaseQuickAdapter getBaseQuickAdapter() {
        return baseQuickAdapter;
    }

    public int getmPageNum() {
        return mPageNum;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public int getmCurrentNum() {
        return mCurrentNum;
    }

    @Override
    public void ebRegister() {
        // EventBus throws on a second registration of the same subscriber, and also when the class
        // has no public @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void ebUnRegister() {
        // Skips the call when not registered, so it can run on every teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

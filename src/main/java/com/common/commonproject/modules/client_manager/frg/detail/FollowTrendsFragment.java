/*
 * Lists the follow-up records of one customer, 20 per page, with the base class's pull-to-refresh
 * and load-more. httpGetListData sends the customer id, the base class's mPageNum and the page
 * size to followList, and passes the returned list and hasNextPage to httpSuccess. onFinish calls
 * httpFinish once the request completes, and failures only show a toast with the message. The
 * customer id is kept in the saved state under "customer_id".
 */
package com.common.commonproject.modules.client_manager.frg.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.FollowListBean;
import com.common.commonproject.bean.VisitorRecordBean;
import com.common.commonproject.modules.main.adapter.VistorRecordAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class FollowTrendsFragment extends BaseRefreashFragment<VisitorRecordBean> {


    /**
     * Customer id sent as "id"; it defaults to an empty string.
     */
    public String mCustomerId="";

    public FollowTrendsFragment() {
    }

    @SuppressLint("ValidFragment")
    public FollowTrendsFragment(String customerId) {
        this.mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so the first load already has the id.
        if (savedInstanceState != null) {
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customer_id", mCustomerId);
    }

    /**
     * Both switches return true, so the base class can ask httpGetListData for a fresh first page
     * or for the next page.
     */
    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void refreashInit() {
        hideToolbar();
        // Gives the list its background colour once the base class has set up the RecyclerView.
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter wraps getLocalData(), the list that httpSuccess fills.
        VistorRecordAdapter demoAdapter = new VistorRecordAdapter(getLocalData());
        return demoAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap();
        map.put("id", mCustomerId);
        // mPageNum belongs to the base class and picks the page; for example, mPageNum 2 sends
        // page "2" with size "20".
        map.put("page", mPageNum + "");
        map.put("size", "20");
        RetrofitHelper.getInstance().followList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, FollowTrendsFragment.class, false,
                        new DkListener<FollowListBean>() {
                            @Override
                            public void onSuccess(FollowListBean data, String code, String message) {
                                // hasNextPage is passed on so the base class can decide whether
                                // further pages are requested.
                                httpSuccess(data.list, data.hasNextPage);
                            }

                            @Override
                            public void onFailure(FollowListBean followListBean, String code, String message) {
                                // Failure only shows the server message; the loading state is
                                // closed in onFinish.
                                DkToastUtils.showToast(message);
                            }

                            @Override
                            public void onFinish() {
                                // super.onFinish runs first, then httpFinish ends the base class's
                                // refresh or load-more state.
                                super.onFinish();
                                httpFinish();
                            }
                        }));
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据");
    }


}

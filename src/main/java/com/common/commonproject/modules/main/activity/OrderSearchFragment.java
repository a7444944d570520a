/*
 * Runs a paged keyword search over all orders through orderList, with status fixed at "0".
 * OrderSearchActivity writes the public keyword field and then refreshes, so each reload sends the
 * latest search word. Tapping a row opens OrderManagerDetailActivity, and tapping the
 * invoice-detail child opens InvoiceDetailActivity.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.OrderManagerResponse;
import com.common.commonproject.modules.main.adapter.OrderManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class OrderSearchFragment extends BaseRefreashFragment<OrderManagerResponse.ListBean> {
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
        // The fragment's toolbar is hidden at setup.
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Flag 0 is passed to the adapter, matching the fixed status "0" in the request.
        OrderManagerAdapter orderAdapter = new OrderManagerAdapter(0, getLocalData());
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.invoice_detail:
                        // The row is read straight from adapter.getData() by position rather than
                        // through getItem.
                        OrderManagerResponse.ListBean itemBean =(OrderManagerResponse.ListBean)adapter.getData().get(position);
                        InvoiceDetailActivity.startThis(getActivity(), itemBean.getProdInvoiceId());
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击某行的时候，识别出点击了哪一行
                OrderManagerResponse.ListBean itemBean = (OrderManagerResponse.ListBean) adapter.getItem(position);
                //创建Intent对象
                Intent intent = new Intent(getActivity(), OrderManagerDetailActivity.class);
                //传递数据
                intent.putExtra("id", itemBean.getId());
                //跳转到新的activity
                startActivity(intent);
            }
        });
        return orderAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }
    /**
     * Starts empty, so any load before the first search event sends an empty keyword.
     */
    public String keyword = "";

    @Override
    public void httpGetListData() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("keyword", keyword);
        mMap.put("status", "0");
        mMap.put("page", mPageNum + "");
        mMap.put("size", "20");
        RetrofitHelper.getInstance().orderList(mMap).compose(RxSchedulerUtils.<OrderManagerResponse>normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(),new DkListener<OrderManagerResponse>() {
                    @Override
                    public void onSuccess(OrderManagerResponse RspOrder, String code, String message) {

                        httpSuccess(RspOrder.getList(), RspOrder.isHasNextPage());
                    }

                    @Override
                    public void onFailure(OrderManagerResponse RspOrder, String code, String message) {

                        httpFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to httpError, which this fragment overrides and the
                        // status-based order list does not.
                        httpError();

                    }

                    @Override
                    public void onFinish() {
                        // Unlike the order list, super.onFinish is not called here; only
                        // httpFinish runs.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无订单", true, R.mipmap.ic_empty_order);
    }
}

/*
 * Shows one paged list of orders whose source depends on FLAG. A FLAG of 5 loads the return list
 * from refundPage; any other value loads orders with that status from orderList. The base refresh
 * fragment calls setAdapter and httpGetListData, using its mPageNum, and this code reports back
 * through httpSuccess, httpFailure and httpFinish. FLAG survives recreation through the "flag" key
 * in the saved state, and taps on rows or on the invoice-detail child open a detail screen chosen
 * by the same FLAG.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.OrderManagerResponse;
import com.common.commonproject.modules.main.adapter.OrderManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * 订单
 */
@SuppressLint("ValidFragment")
public class OrderManagerFragment extends BaseRefreashFragment<OrderManagerResponse.ListBean> {

    /**
     * 订单状态，5 为退货列表
     */
    private int FLAG;
    /**
     * The framework uses this constructor when it recreates the fragment, so FLAG starts at 0 and
     * must come back from the saved state.
     */
    public OrderManagerFragment() {
    }

    /**
     * Only instances built directly get the flag this way; after recreation it is restored in
     * onCreate, which is why the ValidFragment lint check is suppressed.
     */
    public OrderManagerFragment(int flag) {
        FLAG = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is absent, the current FLAG is kept as the default instead of being reset
            // to 0.
            FLAG = savedInstanceState.getInt("flag", FLAG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated fragment falls back to
        // status 0.
        outState.putInt("flag", FLAG);
    }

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
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter gets FLAG as well, along with the base class's local data list that the
        // listeners below read from through getItem.
        OrderManagerAdapter orderAdapter = new OrderManagerAdapter(FLAG, getLocalData());
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the invoice_detail child reacts; clicks on other child views do nothing.
                // The return list opens the return detail, the order lists the invoice detail.
                if(view.getId()==R.id.invoice_detail){
                    OrderManagerResponse.ListBean itemBean = (OrderManagerResponse.ListBean) adapter.getItem(position);
                    if (FLAG != 5) {
                        // The invoice screen is keyed by the row's prodInvoiceId, not by its id as
                        // in the return branch.
                        InvoiceDetailActivity.startThis(getActivity(), itemBean.getProdInvoiceId());
                        return;
                    }
                    //跳转到新的activity
                    Intent intent = new Intent(getActivity(), SaleReturnDetailActivity.class);
                    //传递数据
                    intent.putExtra("id", itemBean.getId());
                    startActivity(intent);
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击某行的时候，识别出点击了哪一行
                OrderManagerResponse.ListBean itemBean = (OrderManagerResponse.ListBean) adapter.getItem(position);
                // The return list opens SaleReturnDetailActivity with only an id; every other
                // status opens OrderManagerDetailActivity with an id and a title.
                if(FLAG == 5){
                    //跳转到新的activity
                    Intent intent = new Intent(getActivity(), SaleReturnDetailActivity.class);
                    //传递数据
                    intent.putExtra("id", itemBean.getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), OrderManagerDetailActivity.class);
                    //传递数据
                    intent.putExtra("id", itemBean.getId());
                    // The title follows the status: for example, FLAG 3 gives the scheduling
                    // title, and 1 or any unlisted status such as 0 falls through to the same
                    // confirmation title.
                    switch (FLAG) {
                        case 1:
                            intent.putExtra("title", "订单确认");
                            break;
                        case 3:
                            intent.putExtra("title", "排期生产");
                            break;
                        case 7:
                            intent.putExtra("title", "仓库发货");
                            break;
                        case 8:
                            intent.putExtra("title", "已完成");
                            break;
                        default:
                            intent.putExtra("title", "订单确认");
                            break;
                    }
                    //跳转到新的activity
                    startActivity(intent);
                }
            }
        });
        return orderAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> mMap = new HashMap<>();

        Observable<BaseResponseBean<OrderManagerResponse>> observable ;

        // The return list sends no status field; both branches ask for pages of 20.
        if (FLAG == 5) {
            // The page number comes from the base class's mPageNum, sent as a string.
            mMap.put("page", mPageNum + "");
            mMap.put("size", "20");
            observable = RetrofitHelper.getInstance().refundPage(mMap);
        } else {
            mMap.put("status", FLAG + "");
            mMap.put("page", mPageNum + "");
            mMap.put("size", "20");
            observable = RetrofitHelper.getInstance().orderList(mMap);
        }

        observable.compose(RxSchedulerUtils.<OrderManagerResponse>normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(),new DkListener<OrderManagerResponse>() {
                    @Override
                    public void onSuccess(OrderManagerResponse RspOrderList, String code, String message) {
                        // Logs FLAG and the count of rows in the page to tell the different list
                        // instances apart in the log.
                        Log.d("OrderDebug" ,FLAG +"  onSuccess " + RspOrderList.getList().size() );
                        // isHasNextPage tells the base fragment whether a further load-more
                        // request should be allowed.
                        httpSuccess(RspOrderList.getList(), RspOrderList.isHasNextPage());
                    }

                    @Override
                    public void onFailure(OrderManagerResponse RspOrderList, String code, String message) {
                        Log.d("OrderDebug" ,FLAG +"  onFailure ");
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        // super.onFinish runs before httpFinish, so the subscriber's own
                        // completion handling comes first.
                        super.onFinish();
                        httpFinish();
                    }

                }));
    }

    @Override
    public View getEmptyView() {
        // Asking for the empty view also hides the toolbar as a side effect.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无订单", true, R.mipmap.ic_empty_order);
    }
}

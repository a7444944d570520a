/*
 * Shows an invoice's header fields and its product lines for the "id" passed in the intent. init
 * sets up a toolbar with a back action and returns early when the id is missing. Otherwise it
 * starts getData and then attaches the inner adapter, which is built over mData. onSuccess fills
 * the header text views and appends the response's product list to that adapter. onFailure shows
 * the message as a toast.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.InvoiceDetailBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退票详情
 */

public class SaleReturnDetailActivity2 extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.money_data)
    TextView money_data;
    @BindView(R.id.return_money)
    TextView return_money;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.office)
    TextView office;
    @BindView(R.id.total)
    TextView total;

    private int mId;
    private SaleReturnDetailInnerAdapter mAdapter;

    /**
     * List given to the adapter when it is built; product lines are added through the adapter's
     * addData.
     */
    private List<InvoiceDetailBean.ProductListBean> mData = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_sale_return_detail2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("退票详情")
                .setBgColor(getResources().getColor(R.color.main_clolor))
                .setTitleColor(getResources().getColor(R.color.white))
                .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }
                })
                .bind();

        mId = getIntent().getIntExtra("id",-1);
        // Without an id no request is sent and no layout manager or adapter is attached to the
        // list.
        if (mId == -1) return;

        getData();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SaleReturnDetailInnerAdapter(mData);
        recycler_view.setAdapter(mAdapter);
    }

    private void getData(){
        Map<String, Object> params = new HashMap<>();
        // Reads the id again, defaulting to 0, and widens it to long for invoiceDetail; init has
        // already returned when the extra is missing.
        long id = getIntent().getIntExtra("id",0);
        RetrofitHelper.getInstance().invoiceDetail(id)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(SaleReturnDetailActivity2.this, getClass(), new DkListener<InvoiceDetailBean>() {
                    @Override
                    public void onSuccess(InvoiceDetailBean response, String code, String message) {
                        num.setText(response.invoiceSn);
                        customer_name.setText(response.customerName);
                        // money_data shows the posting time after stringToDate converts it.
                        money_data.setText(DkTimeUtils.stringToDate(response.postingTime));
                        // The same total price fills both return_money and total.
                        return_money.setText(DkWYUtils.getTwoNumStr2(response.totalPrice));
                        director.setText(response.directorTitle);
                        area.setText(response.areaTitle);
                        office.setText(response.officeTitle);
                        total.setText(DkWYUtils.getTwoNumStr2(response.totalPrice));

                        // Appends every product line in one call; convert then renders each one.
                        mAdapter.addData(response.productList);
                    }

                    @Override
                    public void onFailure(InvoiceDetailBean response, String code, String message) {
                        // The failure message is shown as a toast, and the header views keep their
                        // layout defaults.
                        DkToastUtils.showToast(message);
                    }
                }));
    }



    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private class SaleReturnDetailInnerAdapter extends BaseQuickAdapter<InvoiceDetailBean.ProductListBean, BaseViewHolder> {
        /**
         * Starts from the given list and inflates item_sale_return_detail for each product line.
         */
        public SaleReturnDetailInnerAdapter(List<InvoiceDetailBean.ProductListBean>  list) {
            super(R.layout.item_sale_return_detail,list);
        }

        /**
         * Price and quantity arrive as text. Price is parsed as a double and quantity as an int
         * before formatting. A non-integer quantity such as "3.5" throws NumberFormatException here.
         */
        @Override
        protected void convert(BaseViewHolder helper, InvoiceDetailBean.ProductListBean item) {
            // Number and description are shown as given; only price and quantity are parsed and
            // formatted.
            helper.setText(R.id.good_num, item.number)
                    .setText(R.id.good_describe, item.description)
                    .setText(R.id.price, DkWYUtils.getTwoNumStr2(Double.parseDouble(item.price)))
                    .setText(R.id.num, DkWYUtils.getTwoNumStr2(Integer.parseInt(item.quantity)));
        }
    }
}

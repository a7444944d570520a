/*
 * Lists the refund entries for one invoice, identified by the intent extra "id". init sets up the
 * toolbar, reads the id, attaches an adapter backed by mData, and starts a single unpaged request.
 * Results are appended through adapter.addData. Tapping a row opens SaleReturnDetailActivity2 with
 * that entry's id.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.InvoiceRefundListResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ReturnTicketActivity extends BaseActivity {

    private int mId;
    /**
     * BaseQuickAdapter uses a non-null list passed to it as its own data, so addData grows this
     * same list and the click listener can index it by position.
     */
    List<InvoiceRefundListResponse.DataBean> mData = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private ReturnTicketAdapter adapter;

    @Override
    protected int setLayout() {
        // The bar style is set before the layout id is returned.
        setBarWhite();
        return R.layout.activity_return_ticket;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("退票列表")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();
        mId = getIntent().getIntExtra("id", -1);
        // Without an id, the toolbar is shown but no adapter is attached and no request is made.
        if (mId == -1) {
            return;
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReturnTicketAdapter(mData);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(ReturnTicketActivity.this, SaleReturnDetailActivity2.class);
                // Each row opens the detail screen with that entry's own id, not the invoice id
                // held in mId.
                i.putExtra("id", mData.get(position).getId());
                startActivity(i);
            }
        });
        getData();
    }

    private void getData() {
        // One request for the whole list; nothing here pages or refreshes it.
        RetrofitHelper.getInstance().invoiceRefundList(mId)
                .compose(RxSchedulerUtils.<InvoiceRefundListResponse>normalSchedulersTransformer())
                .subscribe(new Subscriber<InvoiceRefundListResponse>() {
                    @Override
                    public void onCompleted() {
                        
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any failure is shown to the user as the throwable's message in a toast.
                        DkToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(InvoiceRefundListResponse dataBean) {
                        // Results are appended rather than replacing the list, so running getData
                        // a second time would show each entry twice.
                        adapter.addData(dataBean.getData());
                    }
                });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Renders each refund entry with item_return_ticket: the document number, customer name,
     * formatted posting date and the total price as text.
     */
    private class ReturnTicketAdapter extends BaseQuickAdapter<InvoiceRefundListResponse.DataBean, BaseViewHolder> {

        public ReturnTicketAdapter(@Nullable List<InvoiceRefundListResponse.DataBean> data) {
            super(R.layout.item_return_ticket, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceRefundListResponse.DataBean item) {
            // The posting time goes through DkTimeUtils.stringToDate and the total through
            // DkWYUtils.getTwoNumStr2 before display.
            helper.setText(R.id.num, "单据号："+item.getInvoiceSn())
                    .setText(R.id.customer_name, item.getCustomerName())
                    .setText(R.id.date, DkTimeUtils.stringToDate(item.getPostingTime()))
                    .setText(R.id.money, DkWYUtils.getTwoNumStr2(item.getTotalPrice()));
        }
    }
}

/*
 * Shows the shipments for the id passed in the intent as a list of cards, and lets the user
 * confirm a delivery or request an invoice from each card. init reads the id, starts getHttp and
 * attaches InnerAdapter over the shared mDate list. getHttp fetches the shipment list and either
 * replaces the adapter's rows or shows an empty view. InnerAdapter.convert lays out each card's
 * products, totals, dates and buttons from one DataBean. The confirm popup's push and the invoice
 * request giveme each post to the server, and on success call getHttp again, so cards are rebuilt
 * from fresh data rather than edited in place.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.DeiverGoodsDetailResponse;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.modules.web.SendLogActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class DeiverGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Backing list handed to InnerAdapter; replaceData in getHttp's onNext swaps its contents for
     * each non-empty response.
     */
    private List<DeiverGoodsDetailResponse.DataBean> mDate = new ArrayList<>();
    private InnerAdapter mAdapter;

    /**
     * Shipment id from the intent extra "id", with -1 meaning the extra was absent; prodShipList
     * is requested with it.
     */
    private int mId;

    @Override
    protected int setLayout() {
        // Status-bar styling is applied here, before the layout id is handed back.
        setBarWhite();
        return R.layout.activity_deiver_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("发货详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();

        mId = getIntent().getIntExtra("id", -1);
        // Without an id nothing is loaded, and the return comes before the layout manager and
        // adapter are attached, so the list stays blank with no empty view.
        if (mId == -1) return;

        getHttp();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InnerAdapter(mDate);
        recycler_view.setAdapter(mAdapter);
    }

    private void getHttp() {

        RetrofitHelper.getInstance()
                .prodShipList(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<DeiverGoodsDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and shown, and the list keeps whatever it showed before.
                        Log.d("alice", "  onFailure ");
                        DkToastUtils.showToast(NetConstant.ERROR_NET);
                    }

                    @Override
                    public void onNext(DeiverGoodsDetailResponse response) {
                        Log.d("alice", " onSuccess  ");
                        // An empty data list only sets the 暂无发货详情 empty view with the empty-order
                        // image; replaceData is not called in that case.
                        if (response.getData().size() == 0) {
                            mAdapter.setEmptyView(DkViewUtils.setEmptyTextOrImage(
                                    mContext, true, "暂无发货详情", true, R.mipmap.my_order_empty));
                        } else {
                            // replaceData swaps the whole list, so a reload after confirming
                            // delivery or requesting an invoice redraws every card.
                            mAdapter.replaceData(response.getData());
                        }
                    }
                });
    }

    @Override
    public BasePresenter setPresenter() {
        // This screen has no presenter; its requests are made directly from the activity.
        return null;
    }

    /**
     * Binds one DataBean per card using item_eiver_goods_detail, whose layout has three fixed
     * product rows (goods_1/num_1 to goods_3/num_3) plus ll_list for any further products.
     */
    private class InnerAdapter extends BaseQuickAdapter<DeiverGoodsDetailResponse.DataBean, BaseViewHolder> {

        public InnerAdapter(List<DeiverGoodsDetailResponse.DataBean> date) {
            super(R.layout.item_eiver_goods_detail, date);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeiverGoodsDetailResponse.DataBean item) {
            // A recycled or reloaded card starts again from the layout: no extra rows, all rows shown,
            // no first product and no total.
            LinearLayout llList = (LinearLayout) helper.getView(R.id.ll_list);
            llList.removeAllViews();
            helper.setVisible(R.id.more, true).setVisible(R.id.rl_2, true).setVisible(R.id.rl_3, true);
            helper.setText(R.id.goods_1, "").setText(R.id.num_1, "").setText(R.id.total_amount, "").setText(R.id.money, "");

            // The product count picks how many fixed rows are filled and shown: 0 hides rows 2, 3
            // and more; 1 fills row 1 and hides the rest; 2 fills rows 1 and 2 and hides row 3 and
            // more; 3 fills all three and hides only more.
            switch (item.getProductList().size()) {
                case 0:
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    helper.getView(R.id.rl_2).setVisibility(View.GONE);
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    break;
                case 1:
                    helper.setText(R.id.goods_1, item.getProductList().get(0).getDescription())
                            .setText(R.id.num_1, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(0).getQuantity()));
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    helper.getView(R.id.rl_2).setVisibility(View.GONE);
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.goods_1, item.getProductList().get(0).getDescription())
                            .setText(R.id.num_1, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(0).getQuantity()))
                            .setText(R.id.goods_2, item.getProductList().get(1).getDescription())
                            .setText(R.id.num_2, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(1).getQuantity()));
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    break;
                case 3:
                    helper.setText(R.id.goods_1, item.getProductList().get(0).getDescription())
                            .setText(R.id.num_1, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(0).getQuantity()))
                            .setText(R.id.goods_2, item.getProductList().get(1).getDescription())
                            .setText(R.id.num_2, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(1).getQuantity()))
                            .setText(R.id.goods_3, item.getProductList().get(2).getDescription())
                            .setText(R.id.num_3, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(2).getQuantity()));
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    break;
                // Four or more products fill the three fixed rows, keep more visible, and add one
                // inflated row per remaining product to ll_list; for example 5 products give
                // indexes 3 and 4, so two extra rows.
                default:
                    helper.setText(R.id.goods_1, item.getProductList().get(0).getDescription())
                            .setText(R.id.num_1, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(0).getQuantity()))
                            .setText(R.id.goods_2, item.getProductList().get(1).getDescription())
                            .setText(R.id.num_2, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(1).getQuantity()))
                            .setText(R.id.goods_3, item.getProductList().get(2).getDescription())
                            .setText(R.id.num_3, "" + DkWYUtils.getTwoNumStr3(item.getProductList().get(2).getQuantity()));

                    for (int i = 3; i < item.getProductList().size(); i++) {
                        // Each extra row is inflated with no parent and then added to llList; the
                        // removeAllViews at the top of convert clears them on the next bind so
                        // rows do not pile up.
                        View view = DeiverGoodsDetailActivity.this.getLayoutInflater().inflate(R.layout.layout_item_deiver_goods_list, null);

                        TextView tvGoods = (TextView) view.findViewById(R.id.goods);
                        TextView tvNum = (TextView) view.findViewById(R.id.num);

                        tvGoods.setText(item.getProductList().get(i).getDescription());
                        tvNum.setText("" + DkWYUtils.getTwoNumStr3(item.getProductList().get(i).getQuantity()));

                        llList.addView(view);
                    }
                    break;
            }

            //总结
            if (item.getProductList().size() > 0) {
                // Totals run over every product, not just the three fixed rows: quantity sums
                // getQuantity and money sums price times quantity. For example products (price 10,
                // qty 2) and (price 5, qty 1) give totalQuantity 3 and totalPrice 25. With no
                // products both texts stay blank from the reset at the top.
                double totalPrice = 0;
                double totalQuantity = 0;
                for (DeiverGoodsDetailResponse.DataBean.ProductListBean bean : item.getProductList()) {
                    totalPrice += bean.getPrice() * bean.getQuantity();
                    totalQuantity += bean.getQuantity();
                }

                helper.setText(R.id.total_amount, "共" + DkWYUtils.getTwoNumStr3(totalQuantity) + "件商品 合计：¥")
                        .setText(R.id.money, "" + DkWYUtils.getTwoNumStr2(totalPrice));
            }

            // Listeners are set again on every bind, so a recycled card's buttons act on the
            // current item's informId and imageList.
            helper.getView(R.id.logistics_detail).setOnClickListener(v -> SendLogActivity.startThis(DeiverGoodsDetailActivity.this, item.getInformId() + ""));
            TextView delivery = helper.getView(R.id.delivery);
            View logistics_receipt = helper.getView(R.id.logistics_receipt);
            // The receipt view opens AccessoryActivity titled 物流回单 with this item's image list.
            logistics_receipt.setOnClickListener(view -> AccessoryActivity.startAccessoryActivity(DeiverGoodsDetailActivity.this, "物流回单", item.imageList));
            TextView invoice_detail = helper.getView(R.id.invoice_detail);
            helper.setText(R.id.num, "发货单号：" + item.getInformSn());
            helper.setText(R.id.time, "" + DkTimeUtils.stringToDateMinute(item.getCreateTime()));
            // A delivery date of 0 hides the date row; any other value is formatted the same way
            // as createTime.
            if (item.getDeliveryDate() == 0) {
                helper.getView(R.id.rl_date).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_delivery_date, "到货日期：" + DkTimeUtils.stringToDateMinute(item.getDeliveryDate()));
            }

            // The confirm-delivery button shows only when there are receipt images and status is
            // not 5; the receipt button shows whenever images exist, whatever the status. A null
            // or empty imageList hides both.
            if (item.imageList != null && item.imageList.size() > 0 && item.getStatus() != 5) {
                delivery.setVisibility(View.VISIBLE);
                logistics_receipt.setVisibility(View.VISIBLE);
                delivery.setOnClickListener(v -> InnerAdapter.this.popItemPush(item.getInformId(), delivery));
            } else {
                if (item.imageList != null && item.imageList.size() > 0) {
                    delivery.setVisibility(View.GONE);
                    logistics_receipt.setVisibility(View.VISIBLE);
                } else {
                    delivery.setVisibility(View.GONE);
                    logistics_receipt.setVisibility(View.GONE);
                }
            }

            // Invoice status 0 offers the invoice request; 1 to 3 open the invoice details for
            // prodInvoiceId; any other status leaves the view as the layout or an earlier bind set
            // it.
            if (item.getInvoiceStatus() == 0) {
                invoice_detail.setText("申请开票");
                invoice_detail.setTextColor(DeiverGoodsDetailActivity.this.getResources().getColor(R.color.tv_black_333333));
                invoice_detail.setOnClickListener(v -> giveme(item.getInformId(), item.getProdInvoiceId()));
            }

            if (item.getInvoiceStatus() == 1) {
                invoice_detail.setText("开票详情");
                invoice_detail.setTextColor(DeiverGoodsDetailActivity.this.getResources().getColor(R.color.tv_black_333333));
                invoice_detail.setOnClickListener(v -> {
                    InvoiceDetailActivity.startThis(mContext, item.getProdInvoiceId());
                });
            }

            if (item.getInvoiceStatus() == 2 || item.getInvoiceStatus() == 3) {
                invoice_detail.setText("开票详情");
                invoice_detail.setTextColor(DeiverGoodsDetailActivity.this.getResources().getColor(R.color.tv_black_333333));
                invoice_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InvoiceDetailActivity.startThis(mContext, item.getProdInvoiceId());
                    }
                });
            }
        }

        /**
         * 确认送达弹窗
         */
        private void popItemPush(int informId, TextView delivery) {
            // The popup is shown centred via the delivery view; it is focusable so the remark
            // field can take typing, and touching outside closes it.
            View contentView = LayoutInflater.from(DeiverGoodsDetailActivity.this).inflate(R.layout.pop_item_push, null);
            CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(DeiverGoodsDetailActivity.this)
                    .setView(contentView)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(delivery, Gravity.CENTER, 0, 0);

            EditText remark = (EditText) contentView.findViewById(R.id.remark);

            // The remark is read when the button is pressed, so it carries whatever was typed by
            // then; an untouched field sends an empty string.
            contentView.findViewById(R.id.button).setOnClickListener(v -> {
                //确认
                InnerAdapter.this.push(informId, popWindow, remark.getText().toString());

            });
        }


        /**
         * Posts informId and the remark as form fields to informConfirm.
         */
        private void push(int informId, CustomPopWindow popWindow, String remark) {
            HashMap<String, String> map = new HashMap<>();
            map.put("informId", informId + "");
            map.put("remark", remark);

            RetrofitHelper.getInstance()
                    .informConfirm(map)
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<String>(DeiverGoodsDetailActivity.this, DeiverGoodsDetailActivity.this.getClass(), new DkListener<String>() {
                        @Override
                        public void onSuccess(String response, String code, String message) {
                            DkToastUtils.showToast("确认送达");
                            // Reloads the list so the card reflects its new status, then closes
                            // the popup; on failure only a toast shows and the popup stays open
                            // with the typed remark, so the user can press again.
                            getHttp();
                            popWindow.dissmiss();
                        }

                        @Override
                        public void onFailure(String response, String code, String message) {
                            DkToastUtils.showToast(message);
                        }
                    }));
        }
    }

    /**
     * Requests an invoice for one shipment, sending informId and the shipment's prodInvoiceId as
     * invoiceId; reached only from cards whose invoice status is 0.
     */
    private void giveme(int informId, int prodInvoiceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("informId", informId + "");
        map.put("invoiceId", prodInvoiceId + "");

        RetrofitHelper.getInstance()
                .prodRequest(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<String>(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        DkToastUtils.showToast("申请发票成功");
                        // Reloading redraws the card, so its invoice button switches from 申请开票 to
                        // the details view once the server returns a status of 1 to 3.
                        getHttp();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

}

/*
 * Shows the detail screen for one invoice. startThis passes the invoice id as an extra, and init
 * starts the detail request and attaches mDataList to the product RecyclerView. When the response
 * arrives, onSuccess fills the text fields, rebuilds mDataList as a label row followed by the
 * products, and inflates one clickable row per trade. For status 3 it also shows the express
 * block, keeps the express number in mExpressNumber and starts a second request for tracking data.
 * The click handler later reads that stored number to open the log screen or copy it to the
 * clipboard.
 */
package com.common.commonproject.modules.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.InvoiceDetailBean;
import com.common.commonproject.bean.response.InvoiceExpressBean;
import com.common.commonproject.modules.main.adapter.InvoiceProductListAdapter;
import com.common.commonproject.modules.web.SendLogActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkWYUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_express_city)
    TextView mTvExpressCity;
    @BindView(R.id.tv_express_time)
    TextView mTvExpressTime;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_express_name)
    TextView mTvExpressName;
    @BindView(R.id.tv_express_no)
    TextView mTvExpressNo;
    @BindView(R.id.ll_express)
    LinearLayout mLlExpress;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_order_list)
    LinearLayout mOrderList;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.areaTitle)
    TextView areaTitle;
    @BindView(R.id.officeTitle)
    TextView officeTitle;
    @BindView(R.id.directorTitle)
    TextView directorTitle;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_tax_price)
    TextView mTvTaxPrice;

    /**
     * Assigned only in the status 3 branch of onSuccess, so it stays null for unbilled and billed
     * invoices.
     */
    private String mExpressNumber;
    /**
     * This list is shared with mListAdapter. After each successful response, element 0 is the
     * column-label row and the products follow it.
     */
    List<InvoiceDetailBean.ProductListBean> mDataList = new ArrayList<>();
    InvoiceProductListAdapter mListAdapter;
    InvoiceDetailBean mInvoiceDetailBean;

    /**
     * The id travels as an int extra under "id". httpDataList reads it back with a default of 0.
     */
    public static void startThis(Context context, int id) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    //配置layout文件
    @Override
    protected int setLayout() {
        // Sets the status bar colour here, before the layout id is returned to the base class.
        setStatusBar(getResources().getColor(R.color.color_d01027));
        return R.layout.activity_invoice_detail;
    }

    //执行数据初始化
    @Override
    protected void init(Bundle savedInstanceState) {
        // onSuccess calls notifyDataSetChanged on mListAdapter, which is only assigned on the line
        // after this request is issued.
        httpDataList();
        mListAdapter = new InvoiceProductListAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off nested scrolling so the list does not handle nested scroll events on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    //配置presenter
    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; both requests are made directly from this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_express, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_express:
                // The log screen opens only when a number was stored, which happens only for a
                // status 3 response.
                if (!TextUtils.isEmpty(mExpressNumber)) {
                    SendLogActivity.startThis(mContext, mExpressNumber);
                }
                break;
            case R.id.tv_copy:
                copyText(mExpressNumber + "");
                DkToastUtils.showToast("复制成功");
                break;
        }
    }

//============================================http===============================================================================

    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        // The int extra is widened to long for invoiceDetail. A missing extra requests id 0.
        long id = getIntent().getIntExtra("id", 0);
        RetrofitHelper.getInstance()
                .invoiceDetail(id)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<InvoiceDetailBean>(mContext, getClass(), false,
                        new DkListener<InvoiceDetailBean>() {
                            @Override
                            public void onSuccess(InvoiceDetailBean bean, String status, String msg) {
                                mInvoiceDetailBean = bean;
                                // Status codes map to labels: 1 is unbilled, 2 is billed, 3 is
                                // mailed. Any other value leaves the status text and the express
                                // block as they were.
                                if (bean.status == 1) {
                                    mTvStatus.setText("未开票");
                                    mLlExpress.setVisibility(View.GONE);
                                }else if (bean.status== 2) {
                                    mTvStatus.setText("已开票");
                                    mLlExpress.setVisibility(View.GONE);
                                }else if (bean.status== 3) {
                                    mTvStatus.setText("发票已邮寄");
                                    mLlExpress.setVisibility(View.VISIBLE);
                                    mTvExpressName.setText(bean.expressName + "");
                                    mExpressNumber = bean.expressNumber;
                                    mTvExpressNo.setText(bean.expressNumber + "");
                                    // The tracking request always sends the fixed carrier code
                                    // "shunfeng" together with this invoice's number.
                                    httpDataExpress("shunfeng", bean.expressNumber);
                                }
                                mTvCustomerName.setText(bean.customerName + "");
                                mTvProjectName.setText(bean.projectName + "");
                                mTvOrderNo.setText(bean.contractSn + "");
                                directorTitle.setText(bean.directorTitle);
                                areaTitle.setText(bean.areaTitle);
                                officeTitle.setText(bean.officeTitle);

                                mTvOrderPrice.setText(DkWYUtils.getTwoNumStr2(bean.totalPrice) + "");
                                // SimpleDateFormat.format(Object) accepts either a Date or a
                                // Number of epoch milliseconds for createTime, and renders it with
                                // dots between year, month and day.
                                mTvTime.setText(new SimpleDateFormat("yyyy.MM.dd").format(bean.createTime) + "");

                                // Clearing first lets a later response replace the list contents
                                // instead of appending to them.
                                mDataList.clear();
                                // A ProductListBean filled with column titles serves as the
                                // header, so the adapter draws it as row 0. With 3 products the
                                // adapter shows 4 rows.
                                InvoiceDetailBean.ProductListBean lableBean = new InvoiceDetailBean.ProductListBean();
                                lableBean.number = "物料编号";
                                lableBean.description = "物料描述";
                                lableBean.quantity = "销售数量";
                                lableBean.unit = "单价";
                                lableBean.price = "小计";
                                mDataList.add(lableBean);
                                if (bean.productList.size() != 0) {
                                    mDataList.addAll(bean.productList);
                                }
                                mListAdapter.notifyDataSetChanged();

                                // The quantity is formatted through getTwoNumStr and wrapped in
                                // the count sentence. The total and tax prices below use
                                // getTwoNumStr2.
                                mTvQuantity.setText("共"+ DkWYUtils.getTwoNumStr(bean.quantity)+ "件商品");
                                mTvTotalPrice.setText("¥"+ DkWYUtils.getTwoNumStr2(bean.totalPrice));
                                mTvTaxPrice.setText("(含税￥"+ DkWYUtils.getTwoNumStr2(bean.taxPrice)+")");
                                if (bean.tradeList.size() !=0) {
                                    for (int i = 0; i < bean.tradeList.size(); i++) {
                                        // One layout_order_item row is inflated for each trade and
                                        // appended to mOrderList.
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_item, null);
                                        TextView textView = view.findViewById(R.id.tv_title);
                                        textView.setText(bean.tradeList.get(i).projectName + "");
                                        // A per-iteration copy of i lets the click listener
                                        // capture the index of this row.
                                        int positon = i;
                                        view.findViewById(R.id.ll_order_detail).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(mContext, OrderManagerDetailActivity.class);
                                                // Opens the order detail for the clicked trade,
                                                // passing that trade's id as the "id" extra.
                                                intent.putExtra("id", bean.tradeList.get(positon).id);
                                                startActivity(intent);
                                            }
                                        });
                                        mOrderList.addView(view);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(InvoiceDetailBean body, String status, String msg) {
                                // On failure the screen falls back to the unbilled label and hides
                                // the express block.
                                mTvStatus.setText("未开票");
                                mLlExpress.setVisibility(View.GONE);
                            }
                        }));
    }

    /**
     * Sends the carrier code and delivery number as the map entries "expressCode" and
     * "deliveryNo".
     */
    private void httpDataExpress(String expressCode,String deliveryNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("expressCode",expressCode);
        map.put("deliveryNo",deliveryNo);
        RetrofitHelper.getInstance()
                .invoiceExpress(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<InvoiceExpressBean>(mContext, getClass(), false,
                        new DkListener<InvoiceExpressBean>() {
                            @Override
                            public void onSuccess(InvoiceExpressBean bean, String status, String msg) {
                                // Only the first tracking entry is shown. An empty or null list
                                // leaves the city and time untouched.
                                if (bean.data != null && bean.data.size() != 0) {
                                    mTvExpressCity.setText(bean.data.get(0).areaName + "");
                                    mTvExpressTime.setText(bean.data.get(0).ftime);
                                }
                            }

                            // Tracking failures are ignored, so the city and time keep whatever
                            // the layout shows.
                            @Override
                            public void onFailure(InvoiceExpressBean body, String status, String msg) {
                            }
                        }));
    }

//============================================http===============================================================================


    private void copyText(String text) {
        // Puts the text on the system clipboard as a plain-text clip with an empty label.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("", text);
        // 将ClipData内容放到系统剪贴板里
        cm.setPrimaryClip(mClipData);
    }

}

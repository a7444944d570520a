/*
 * Order detail screen. It reads an order id from the launching Intent and loads the detail with
 * prodDetail. One response fills three parts: the header text fields, a goods table laid out by
 * columns, and a progress timeline. initDate sets the text fields and click targets and calls
 * setHorizontal, which uses addChild to append one cell per ordered item to each column. The
 * record list goes to InnerAdapter, which draws each progress step. The delivery, return and
 * ticket rows open other screens, passing them the same id.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.OrderDetailResponse;
import com.common.commonproject.modules.mine.activity.KefuActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerDetailActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.title_project)
    TextView title_project;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.customer_phone)
    TextView customer_phone;
    @BindView(R.id.customer_address)
    TextView customer_address;
    @BindView(R.id.contract_service)
    TextView contract_service;
    @BindView(R.id.letter_indemnity)
    TextView letter_indemnity;
    @BindView(R.id.deiver_goods_detail)
    RelativeLayout deiver_goods_detail;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.horizontal_ll)
    LinearLayout parent;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.directorTitle)
    TextView directorTitle;
    @BindView(R.id.areaTitle)
    TextView areaTitle;
    @BindView(R.id.officeTitle)
    TextView officeTitle;
    @BindView(R.id.zhangtao)
    TextView zhangtao;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.project_address)
    TextView project_address;
    @BindView(R.id.place_order_time)
    TextView place_order_time;
    @BindView(R.id.delivery_time)
    TextView delivery_time;
    @BindView(R.id.sign_receipt)
    TextView sign_receipt;
    @BindView(R.id.salesman)
    TextView salesman;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.sale_return_detail)
    RelativeLayout sale_return_detail;
    @BindView(R.id.return_ticket_detail)
    RelativeLayout return_ticket_detail;
    /**
     * Adapter for the progress timeline. It is created in init only when an id is present.
     */
    private InnerAdapter mAdapter;
    /**
     * Backing list handed to the adapter. getHttp appends the fetched records to it through
     * addData.
     */
    private List<OrderDetailResponse.RecordListBean> mDate = new ArrayList<>();
    /**
     * Order id taken from the "id" extra, where -1 means none was given. It is also passed on to
     * the detail screens opened from initDate.
     */
    private int mId;

    @Override
    protected int setLayout() {
        setBarColor(R.color.main_clolor, false);
        return R.layout.activity_order_manager_detail;

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("订单详情")
                .setBgColor(getResources().getColor(R.color.main_clolor))
                .setTitleColor(getResources().getColor(R.color.white))
                .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }
                })
                .bind();
        // -1 marks a missing "id" extra. The "title" extra is optional.
        mId = getIntent().getIntExtra("id", -1);
        String title = getIntent().getStringExtra("title");
        // Returning here skips the adapter, the network call and the title. A screen opened
        // without an id keeps the toolbar and leaves every field and list unfilled.
        if (mId == -1) return;
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InnerAdapter(mDate);
        recycler_view.setAdapter(mAdapter);
        // The empty view stays visible until addData delivers records. It remains if the record
        // list comes back empty.
        mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无物流信息"));
        // getHttp is asynchronous, so the two lines below run before the response arrives.
        getHttp();
        letter_indemnity.setVisibility(View.GONE);
        // When no title extra is given, the default title text is used.
        title_time.setText(title == null ? "订单确认" : title);
    }

    /**
     * Fetches the order detail once. On success it fills the header through initDate before adding
     * the timeline records. Failure does nothing visible: there is no toast, and the fields keep
     * their layout text.
     */
    private void getHttp() {
        RetrofitHelper.getInstance().prodDetail(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(OrderManagerDetailActivity.this, OrderManagerDetailActivity.this.getClass(), new DkListener<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse response, String code, String message) {
                        initDate(response);
                        // addData appends to mDate rather than replacing it. The timeline holds
                        // just this response's records because getHttp runs once per init.
                        mAdapter.addData(response.getRecordList());
                    }

                    @Override
                    public void onFailure(OrderDetailResponse response, String code, String message) {

                    }
                }));
    }

    /**
     * Fills every header field from one response and wires the click handlers. The handlers are
     * set only here, so the detail rows respond to taps only after a successful load.
     * setOnClickListener replaces any earlier listener, so handlers never pile up.
     */
    private void initDate(OrderDetailResponse response) {
        title_project.setText(response.getProjectName());
        customer_name.setText("指定联系人：" + response.getReceiveName());
        customer_phone.setText(response.getReceivePhone());
        customer_address.setText("送货地址：" + response.getReceiveAddress());
        name.setText(response.getCustomerName());
        phone.setText(response.getContactName());
        setHorizontal(response.getOrderList());
        // The total price is formatted by DkWYUtils.getTwoNumStr2 and prefixed with the currency
        // sign.
        money.setText("¥" + DkWYUtils.getTwoNumStr2(response.getTotalPrice()));
        // The count is the number of order lines. For example, three OrderListBean entries give
        // "共3种商品", which is followed by the formatted total in money.
        total_amount.setText("共" + response.getOrderList().size() + "种商品 合计：");
        num.setText(response.getContractSn());
        directorTitle.setText(response.getDirectorTitle());
        areaTitle.setText(response.getAreaTitle());
        officeTitle.setText(response.getOfficeTitle());
        project_name.setText(response.getProjectName());
        project_address.setText(response.getProjectAddress());
        place_order_time.setText(DkTimeUtils.stringToDate(response.getOrderTime()));
        sign_receipt.setText(response.getSignReturn());
        salesman.setText(response.getName());
        order_num.setText(response.getProdSn());
        contract_service.setOnClickListener(v -> KefuActivity.startThis(mContext));
        // letter_indemnity is hidden in init, and its click only shows a toast.
        letter_indemnity.setOnClickListener(v -> DkToastUtils.showToast("开票详情"));
        // Each detail screen receives the same order id under the "id" key.
        deiver_goods_detail.setOnClickListener(v -> {
            Intent intent = new Intent(OrderManagerDetailActivity.this, DeiverGoodsDetailActivity.class);
            intent.putExtra("id", mId);
            startActivity(intent);
        });
        sale_return_detail.setOnClickListener(v -> {
            Intent intent = new Intent(OrderManagerDetailActivity.this, SaleReturnActivity.class);
            intent.putExtra("id", mId);
            startActivity(intent);
        });
        return_ticket_detail.setOnClickListener(v -> {
            Intent intent = new Intent(OrderManagerDetailActivity.this, ReturnTicketActivity.class);
            intent.putExtra("id", mId);
            startActivity(intent);
        });

        // brandType values 1 to 5 each pick one fixed label for zhangtao. Any other value leaves
        // zhangtao with its layout text.
        switch (response.getBrandType()) {
            case 1:
                zhangtao.setText("星辰");
                break;
            case 2:
                zhangtao.setText("蓝海");
                break;
            case 3:
                zhangtao.setText("华中星辰");
                break;
            case 4:
                zhangtao.setText("华南星辰");
                break;
            case 5:
                zhangtao.setText("汇智平台");
                break;
            default:
                break;
        }

    }

    /**
     * Treats horizontal_ll as a table laid out by columns. Each child LinearLayout is one column,
     * and every order item adds one cell to each column, so cells line up across columns by item
     * index. Column order is fixed: number, description, quantity, price, unit. Example: two items
     * across five child columns produce ten TextViews. Children past index 4 receive nothing, and
     * every child must be a LinearLayout or the cast throws.
     */
    private void setHorizontal(List<OrderDetailResponse.OrderListBean> orderList) {
        // An empty order list leaves the columns as the layout defines them. Otherwise new cells
        // are appended after whatever each column already holds, because nothing is cleared first.
        if (orderList.size() == 0) return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout currentView = (LinearLayout) parent.getChildAt(i);
            switch (i) {
                case 0:
                    for (OrderDetailResponse.OrderListBean bean : orderList) {
                        addChild(currentView, bean.getNumber());
                    }
                    break;
                case 1:
                    for (OrderDetailResponse.OrderListBean bean : orderList) {
                        addChild(currentView, bean.getDescription());
                    }
                    break;
                case 2:
                    for (OrderDetailResponse.OrderListBean bean : orderList) {
                        // Quantity and price use different formatters, getTwoNumStr3 and
                        // getTwoNumStr2.
                        addChild(currentView, DkWYUtils.getTwoNumStr3(bean.getQuantity()));
                    }
                    break;
                case 3:
                    for (OrderDetailResponse.OrderListBean bean : orderList) {
                        addChild(currentView, DkWYUtils.getTwoNumStr2(bean.getPrice()));
                    }
                    break;
                case 4:
                    for (OrderDetailResponse.OrderListBean bean : orderList) {
                        addChild(currentView, bean.getUnit());
                    }
                    break;
            }
        }
    }

    private void addChild(LinearLayout currentView, String s) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DkUIUtils.dip2px(20);
        layoutParams.rightMargin = DkUIUtils.dip2px(30);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.tv_black_333333));
        textView.setTextSize(14);
        textView.setText(s);
        textView.setSingleLine();
        textView.setLayoutParams(layoutParams);
        currentView.addView(textView);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Draws each RecordListBean as one step of a vertical progress timeline. A step has a dot
     * image, a connecting line, the planned time range, the actual time range and a status label.
     */
    private class InnerAdapter extends BaseQuickAdapter<OrderDetailResponse.RecordListBean, BaseViewHolder> {

        public InnerAdapter(List<OrderDetailResponse.RecordListBean> date) {
            super(R.layout.item_order_detail, date);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailResponse.RecordListBean item) {

            View view = helper.itemView;
            // The last row hides its connecting line so that the timeline ends at the final dot.
            // Example: with 4 records, position 3 is the last one.
            int countTotal = getData().size();
            int position = helper.getLayoutPosition();
            boolean last = position == countTotal - 1 ? true : false;
             helper.getView(R.id.line).setVisibility(last ? View.INVISIBLE : View.VISIBLE);

            ImageView image = helper.getView(R.id.image);
            TextView over_time = helper.getView(R.id.over_time);
            // The planned range is shown only when both its start and its end are nonzero.
            // Otherwise the view becomes INVISIBLE rather than GONE, so it still takes space and
            // row heights stay the same.
            if(item.getStartTime()!=0 && item.getEndTime()!=0){
                helper.getView(R.id.time).setVisibility(View.VISIBLE);
                helper.setText(R.id.time, "预计:" + item.getDays()+"天" + DkTimeUtils.stringToDate(item.getStartTime()) + "-" + DkTimeUtils.stringToDate(item.getEndTime()));
            }else{
                helper.getView(R.id.time).setVisibility(View.INVISIBLE);
            }

            // A step with both actual times set is drawn as reached, with the selected dot and
            // line images. Any other step gets the default images. Both branches set the images
            // because BaseQuickAdapter reuses row views, so a recycled row must not keep the
            // previous step's look.
            if (item.getRealStartTime()!=0 && item.getRealEndTime()!=0){
                helper.getView(R.id.over_time).setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.dot_xz);
                helper.getView(R.id.line).setBackgroundResource(R.mipmap.progress_xz);
                helper.getView(R.id.line).setVisibility(last ? View.INVISIBLE : View.VISIBLE);
                String i = "";
                // realType 0, 1 and 2 each pick a label and a text color. Any other value leaves
                // the label empty, so the text starts with ":" and the color is not changed.
                switch (item.getRealType()){
                    case 0: i  = "正常";over_time.setTextColor(getResources().getColor(R.color.color_8bce74));break;
                    case 1: i  = "超前";over_time.setTextColor(getResources().getColor(R.color.color_ffb75a));break;
                    case 2: i  = "延期";over_time.setTextColor(getResources().getColor(R.color.color_d01027));break;
                }
                // Both the planned line and the actual line take their day count from getDays().
                helper.setText(R.id.over_time, i+":" + "实际用时" + item.getDays()+"天" + DkTimeUtils.stringToDate(item.getRealStartTime()) + "-" + DkTimeUtils.stringToDate(item.getRealEndTime()));
            }else{
                image.setImageResource(R.mipmap.dot_mr);
                helper.getView(R.id.over_time).setVisibility(View.INVISIBLE);
                helper.getView(R.id.line).setBackgroundResource(R.mipmap.progress);
            }



            // A non-empty remark is appended in parentheses. For example, status 2 with remark "A"
            // shows "物料准备(A)".
            String remark = item.remark;
            // Status -1 and statuses 1 to 9 each map to a fixed label. Any other status, including
            // 0, leaves text_1 unchanged.
            switch (item.getStatus()) {
                case -1:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "未确认");
                    } else {
                        helper.setText(R.id.text_1, "未确认" + "(" + remark + ")");
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "订单确认");
                    } else {
                        helper.setText(R.id.text_1, "订单确认" + "(" + remark + ")");
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "物料准备");
                    } else {
                        helper.setText(R.id.text_1, "物料准备" + "(" + remark + ")");
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "排期生产");
                    } else {
                        helper.setText(R.id.text_1, "排期生产" + "(" + remark + ")");
                    }
                    break;
                case 4:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "领料生产");
                    } else {
                        helper.setText(R.id.text_1, "领料生产" + "(" + remark + ")");
                    }
                    break;
                case 5:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "质检入库");
                    } else {
                        helper.setText(R.id.text_1, "质检入库" + "(" + remark + ")");
                    }
                    break;
                case 6:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "生产入库");
                    } else {
                        helper.setText(R.id.text_1, "生产入库" + "(" + remark + ")");
                    }
                    break;
                case 7:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "仓库发货");
                    } else {
                        helper.setText(R.id.text_1, "仓库发货" + "(" + remark + ")");
                    }
                    break;
                case 8:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "已完成");
                    } else {
                        helper.setText(R.id.text_1, "已完成" + "(" + remark + ")");
                    }
                    break;
                case 9:
                    if (TextUtils.isEmpty(remark)) {
                        helper.setText(R.id.text_1, "已收货");
                    } else {
                        helper.setText(R.id.text_1, "已收货" + "(" + remark + ")");
                    }
                    break;
            }

            // Logs the row view's current width and height under the tag "devtag" on every bind.
            Log.d("devtag"," width = "+view.getWidth() +"   height = "+view.getHeight());

        }
    }
}

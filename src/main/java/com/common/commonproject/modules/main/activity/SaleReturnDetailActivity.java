/*
 * Shows the full details of one return for the "id" passed in the intent. init sets up a toolbar
 * whose back image finishes the activity. When the id is present, it calls getData, whose
 * onSuccess copies the response's fields into the bound text views. setHorizontal then fills the
 * item table in the horizontal_ll container. Each of the container's first five children is a
 * column, and it receives one new text view per order entry, built by addChild.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.RefundDetailResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;

import java.util.List;

/**
 * 退货详情
 */

public class SaleReturnDetailActivity extends BaseActivity {
    @BindView(R.id.title_project)
    TextView title_project;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.office)
    TextView office;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.agency)
    TextView agency;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.project_address)
    TextView project_address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.saleman)
    TextView saleman;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.zhangtao)
    TextView zhangtao;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.horizontal_ll)
    LinearLayout parent;

    @BindView(R.id.place_order_time)
    TextView place_order_time;
    @BindView(R.id.sign_receipt)
    TextView sign_receipt;
    @BindView(R.id.give_time)
    TextView give_time;
    @BindView(R.id.order_num)
    TextView order_num;

    /**
     * Return id from the intent; -1 means none was passed and no request is sent.
     */
    private int mId;

    @Override
    protected int setLayout() {
        return R.layout.activity_sale_return_detail;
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

        mId = getIntent().getIntExtra("id",-1);
        // Without an id the screen shows its layout and toolbar with no data.
        if (mId == -1) return;

        getData();
    }

    /**
     * The listener gets the parsed response with a code and message. onFailure does nothing, so on
     * failure the views keep their layout defaults.
     */
    private void getData() {

        RetrofitHelper.getInstance().prodRefundDetail(mId)
                .compose(RxSchedulerUtils.<RefundDetailResponse>normalSchedulersTransformer())
        .subscribe(new DkSubscriber<>(this, getClass(), new DkListener<RefundDetailResponse>() {
            @Override
            public void onSuccess(RefundDetailResponse response, String code, String message) {

                // The project name fills both the title and the project-name field.
                title_project.setText(response.getProjectName());
                name.setText(response.getCustomerName());
                num.setText(response.getContractSn());
                office.setText(response.getDirectorTitle());
                area.setText(response.getAreaTitle());
                // Which field fills which view depends on the layout's ids: agency shows the
                // office title, and office shows the director title.
                agency.setText(response.getOfficeTitle());
                project_name.setText(response.getProjectName());
                project_address.setText(response.getProjectAddress());
                // Time strings go through DkTimeUtils.stringToDate before display, as do the order
                // and receive times below.
                time.setText(DkTimeUtils.stringToDate(response.getRefundTime()));
                saleman.setText(response.getName());
                // Example: with 3 order entries the text reads "共3种物料, 合计: ", and the money view
                // shows the total through getTwoNumStr2.
                total_amount.setText("共" + response.getOrderList().size() + "种物料, 合计: ");
                money.setText(DkWYUtils.getTwoNumStr2(response.getTotalPrice()));
                // Brand types 1 to 5 map to fixed labels. Any other value leaves zhangtao with the
                // text it already had.
                switch (response.getBrandType()) {
                    case 1:
                        zhangtao.setText("示例甲");
                        break;
                    case 2:
                        zhangtao.setText("示例乙");
                        break;
                    case 3:
                        zhangtao.setText("示例丙");
                        break;
                    case 4:
                        zhangtao.setText("示例丁");
                        break;
                    case 5:
                        zhangtao.setText("示例戊");
                        break;
                }
                customer_name.setText(response.getContactName());

                place_order_time.setText(DkTimeUtils.stringToDate(response.getOrderTime()));
                sign_receipt.setText(response.getSignReturn());
                give_time.setText(DkTimeUtils.stringToDate(response.getReceiveTime()));
                order_num.setText(response.getProdSn());


                // Runs after the header fields are set. It appends cells, so a second successful
                // response would add another set of rows rather than replace them.
                setHorizontal(response.getOrderList());
            }

            @Override
            public void onFailure(RefundDetailResponse response, String code, String message) {

            }
        }));
    }

    /**
     * Builds the table column by column, not row by row. Child i of parent gets one text per entry
     * in list order, so row k across all columns is entry k. Children after index 4 get nothing.
     */
    private void setHorizontal(List<RefundDetailResponse.OrderListBean> list){

        // An empty list adds nothing, and the list must not be null because size() is called on
        // it.
        if(list.size() == 0) return;
        LinearLayout currentView;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            currentView = (LinearLayout) parent.getChildAt(i);
            switch (i){
                case 0 :
                    for (RefundDetailResponse.OrderListBean bean:list){
                        addChild(currentView,bean.getNumber());
                    }
                    break;
                case 1 :
                    for (RefundDetailResponse.OrderListBean bean:list){
                        addChild(currentView,bean.getDescription());
                    }
                    break;
                case 2 :
                    for (RefundDetailResponse.OrderListBean bean:list){
                        // Quantity and price are shown by string concatenation, not through
                        // getTwoNumStr2 as the header total is.
                        addChild(currentView,bean.getQuantity()+"");
                    }
                    break;
                case 3 :
                    for (RefundDetailResponse.OrderListBean bean:list){
                        addChild(currentView,bean.getPrice()+"");
                    }
                    break;
                case 4 :
                    for (RefundDetailResponse.OrderListBean bean:list){
                        addChild(currentView,bean.getUnit());
                    }
                    break;
            }
        }
    }


    /**
     * Appends one text cell to a column. dip2px converts the margins from dp, giving each cell
     * 20dp above and 30dp to its right, which spaces both rows and columns.
     */
    private void addChild(LinearLayout currentView,String name) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DkUIUtils.dip2px(20);
        layoutParams.rightMargin = DkUIUtils.dip2px(30);

        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.tv_black_333333));
        // setTextSize with one argument takes scaled pixels (sp).
        textView.setTextSize(14);
        textView.setText(name);
        // A single line keeps every cell one line tall, so cells at the same index stay level
        // across columns.
        textView.setSingleLine();
        textView.setLayoutParams(layoutParams);


        currentView.addView(textView);
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter; the request is made directly in getData.
        return null;
    }
}

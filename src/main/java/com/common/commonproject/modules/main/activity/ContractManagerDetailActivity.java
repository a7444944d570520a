/*
 * Loads one contract by the id passed in the intent and fills the detail screen with it. init sets
 * up the toolbar, reads the id and, when one is present, starts the request in initData. On
 * success the response's attachment string is saved for the attachment button, and setData writes
 * every text field, the status label and the product table. setHorizontal builds the product table
 * by appending one TextView cell per product to each of the first four rows of a horizontal
 * layout. The attachment button parses the saved JSON only when tapped.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AccessoryImageBean;
import com.common.commonproject.bean.response.ContractManagerDetailResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;

import java.util.ArrayList;
import java.util.List;

public class ContractManagerDetailActivity extends BaseActivity {

    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.total_money)
    TextView total_money;
    @BindView(R.id.provider_company)
    TextView provider_company;
    @BindView(R.id.need_company)
    TextView need_company;
    @BindView(R.id.signature_name)
    TextView signature_name;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.quality_money)
    TextView quality_money;
    @BindView(R.id.product_type)
    TextView product_type;

    @BindView(R.id.horizontal_ll)
    LinearLayout parent;

    @BindView(R.id.accessory)
    RelativeLayout accessory;

    //没数据
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.horizontal_view)
    HorizontalScrollView horizontal_view;


    /**
     * Contract id from the intent, where -1 means none was given.
     */
    private int mId;
    /**
     * Raw JSON array of attachments from the last successful load. It stays empty until then,
     * which the attachment button treats as no attachments.
     */
    private String mFiles = "";

    private void setData(ContractManagerDetailResponse response) {
        // Concatenating with an empty string turns the amount into text, as with the other price
        // fields below.
        money.setText("" + response.getReturnPrice());

        // This listener is set only once data has arrived, so the return-money screen can't open
        // before the contract loads. It receives the same id.
        detail.setOnClickListener(v -> {
            Intent intent = new Intent(ContractManagerDetailActivity.this, ContractReturnMoneyActivity.class);
            intent.putExtra("id", mId);
            startActivity(intent);
        });
        name.setText(response.getTitle());
        num.setText(response.getNumber());
        date.setText(DkTimeUtils.stringToDate(response.getSignTime()));
        address.setText(response.getSignAddress());
        total_money.setText("" + response.getTotalPrice());
        provider_company.setText(response.getSupplyCompany());
        need_company.setText(response.getDemandCompany());
        signature_name.setText(response.getSignName());
        start_date.setText(DkTimeUtils.stringToDate(response.getStartTime()));
        end_date.setText(DkTimeUtils.stringToDate(response.getDeliveryTime()));
        quality_money.setText("" + response.getQualityPrice());
        product_type.setText(response.getProductCategory());

        setHorizontal(response.getProductDetailList());

        // Codes 1 to 3 match the three tabs of ContractManagerActivity. Any other code leaves the
        // status text as the layout defines it.
        switch (response.getStatus()) {
            case 1:
                status.setText("待回款");
                break;
            case 2:
                status.setText("已回款");
                break;
            case 3:
                status.setText("异常单");
                break;
            default:
                break;
        }


    }

    private void setHorizontal(List<ContractManagerDetailResponse.ProductDetailListBean> productDetailList) {
        // An empty list swaps the table for the no-data label and adds nothing to the rows.
        if (productDetailList.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
            horizontal_view.setVisibility(View.GONE);
            return;
        }

        // Each child of parent is one table row and must be a LinearLayout, or the cast fails. Row
        // 0 gets 1-based sequence numbers, and rows 1 to 3 get each product's title, type and
        // price. Any further row is left untouched.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Cells are appended to whatever the row already holds, not replaced; the single load
            // per screen keeps each row filled once.
            LinearLayout currentView = (LinearLayout) parent.getChildAt(i);
            switch (i) {
                case 0:
                    for (int y = 0; y < productDetailList.size(); y++) {
                        // For two products this adds "1" and "2". y + 1 is added first and then
                        // converted to text, which gives "2" rather than "11".
                        addChild(currentView, y + 1 + "");
                    }
                    break;
                case 1:
                    for (ContractManagerDetailResponse.ProductDetailListBean bean : productDetailList) {
                        addChild(currentView, bean.getProductTitle());
                    }
                    break;
                case 2:
                    for (ContractManagerDetailResponse.ProductDetailListBean bean : productDetailList) {
                        addChild(currentView, bean.getProductType());
                    }
                    break;
                case 3:
                    for (ContractManagerDetailResponse.ProductDetailListBean bean : productDetailList) {
                        addChild(currentView, bean.getProductPrice());
                    }
                    break;
            }
        }


    }

    private void addChild(LinearLayout currentView, String s) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin of 20dp spaces cells from the row above, and the right margin of 30dp
        // separates neighbouring cells in a row. dip2px converts dp to pixels.
        params.setMargins(0, DkUIUtils.dip2px(20), DkUIUtils.dip2px(30), 0);
        TextView view = new TextView(this);
        view.setTextColor(getResources().getColor(R.color.tv_black_333333));
        // The single-argument setTextSize takes scaled pixels, so this is 14sp.
        view.setTextSize(14);
        view.setText(s);
        // Keeps a long value from wrapping inside its cell.
        view.setSingleLine();
        view.setLayoutParams(params);
        currentView.addView(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_contract_manager_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("合同详情")
                .setBgColor(getResources().getColor(R.color.main_clolor))
                .setTitleColor(getResources().getColor(R.color.white))
                .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }
                }).bind();

        mId = getIntent().getIntExtra("id", -1);
        // Without an id the screen keeps only its toolbar: no request is sent and the attachment
        // button gets no listener.
        if (mId == -1)
            return;


        initData();

        // Set before the request returns, so a tap before loading finishes finds mFiles empty and
        // shows the no-attachment toast.
        accessory.setOnClickListener(v -> {
            if (mFiles.equals("")) {
                DkToastUtils.showToast("没有附件");
                return;
            }
            // fastjson turns the stored array into beans. Only each bean's getFile() value is
            // passed on, so a two-element array opens the viewer with two entries in the same
            // order.
            List<AccessoryImageBean> list = JSONObject.parseArray(mFiles, AccessoryImageBean.class);
            if (list == null)
                return;
            List<String> intentList = new ArrayList<>();
            for (AccessoryImageBean bean : list) {
                intentList.add(bean.getFile());
            }
            AccessoryActivity.startAccessoryActivity(this, "合同附件", intentList);
        });

    }

    /**
     * One request per screen. On success the files string is stored before setData runs. On
     * failure only a log line is written, and the screen keeps its layout defaults.
     */
    private void initData() {
        RetrofitHelper.getInstance()
                .contractDetail(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<ContractManagerDetailResponse>() {
                    @Override
                    public void onSuccess(ContractManagerDetailResponse response, String code, String message) {
                        Log.d("devlog", "  onSuccess ");
                        mFiles = response.getFiles();
                        setData(response);
                    }

                    @Override
                    public void onFailure(ContractManagerDetailResponse response, String code, String message) {
                        Log.d("devlog", "  onFailure ");
                    }
                }));
    }


    @Override
    public BasePresenter setPresenter() {
        // No presenter; the request is made directly in initData.
        return null;
    }
}

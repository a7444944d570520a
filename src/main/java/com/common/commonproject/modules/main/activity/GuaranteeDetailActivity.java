/*
 * Loads one guarantee document by the id passed in the intent and fills a read-only detail layout,
 * including a table of product lines built from a JSON string. The fetch runs in onResume, so the
 * screen refreshes every time it comes back to the front, such as after editing. A toolbar menu
 * offers edit and delete, and AuthUtils gates each of them; edit opens GuaranteeAddActivity with
 * the same id, and a confirmed delete calls the server and closes the screen on success. The
 * attachment and contract rows open their own screens using the file list and contract id kept
 * from the latest response.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.GuaranteeDetailJson;
import com.common.commonproject.bean.response.GuaranteeDetailResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.dialog.NormalTipDialog;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 担保书详情
 */

public class GuaranteeDetailActivity extends BaseActivity {

    @BindView(R.id.status)
    TextView status;//担保书单号状态
    @BindView(R.id.name)
    TextView name;//担保书名称
    @BindView(R.id.num)
    TextView num;//担保书编号
    @BindView(R.id.creditor)
    TextView creditor;//甲方公司
    @BindView(R.id.debtor)
    TextView debtor;//乙方公司
    @BindView(R.id.make_up)
    TextView make_up;//债权人构成
    @BindView(R.id.bondsman)
    TextView bondsman;//担保人名字
    @BindView(R.id.phone)
    TextView phone;//电话
    @BindView(R.id.product_name)
    TextView product_name;//产品名称
    @BindView(R.id.protect)
    TextView protect;//产品名
    @BindView(R.id.level)
    TextView level;//级别
    @BindView(R.id.brand)
    TextView brand;//品牌
    @BindView(R.id.total_volume)
    TextView total_volume;//合计体积
    @BindView(R.id.total_material)
    TextView total_material;//原材料费用
    @BindView(R.id.total_accessory)
    TextView total_accessory;//辅料费用
    @BindView(R.id.total_creditor)
    TextView total_creditor;//产品费用
    @BindView(R.id.deliver_address)
    TextView deliver_address;//交货地点
    @BindView(R.id.assign_consignee)
    TextView assign_consignee;//收货人
    @BindView(R.id.consignee_phone)
    TextView consignee_phone;//收货人电话
    @BindView(R.id.remark)
    TextView remark;//备注
    @BindView(R.id.time)
    TextView time;//时间
    @BindView(R.id.horizontal_view)
    HorizontalScrollView horizontal_view;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.horizontal_ll)
    LinearLayout parent;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.accessory)
    RelativeLayout accessory;
    @BindView(R.id.contract)
    RelativeLayout contract;

    /**
     * mId and mType come from the intent; mContractId and mFileList are overwritten by every
     * successful load and read later by the click listeners set in setData.
     */
    private int mId,mType,mContractId = 0;
    private List<String> mFileList = new ArrayList<>();
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_guarantee_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mId = getIntent().getIntExtra("id", -1);       //列表传进来的id
        mType = getIntent().getIntExtra("type", -1);                //state
        // A missing extra reads as -1, and init then returns before the toolbar and its edit menu
        // are set up.
        if (mId == -1 || mType == -1) {
            return;
        }
        ToolbarBuilder.with(mContext)
                .setTitle("担保书详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .setRightImageRes(R.mipmap.editor_icon, new ToolbarRightlistener() {
                    @Override
                    public void rightClick() {
                        // Opens the bottom popup with edit, delete and cancel choices.
                        popDeleteOrEditor();
                    }
                })
                .bind();
    }

    private void popDeleteOrEditor(){
        View contentView = LayoutInflater.from(GuaranteeDetailActivity.this).inflate(R.layout.pop_guarantee_detail, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(GuaranteeDetailActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(project_name,
                        Gravity.BOTTOM, 0, 0);

        contentView.findViewById(R.id.ele_book).setOnClickListener(v -> {
            //编辑
            boolean mHasAuth = AuthUtils.getAuth("担保书", "编辑");
            if(mHasAuth) {
                Intent intent = new Intent(this,GuaranteeAddActivity.class);
                if (mType == 1)intent.putExtra("type","add_guaratee");
                else intent.putExtra("type","ele_book");
                intent.putExtra("flag", true);
                intent.putExtra("id",mId);
                startActivity(intent);
            } else {
                DkToastUtils.showToast("暂无编辑权限");
            }
            // The popup is closed whether or not the user had the right.
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.delete_guaratee).setOnClickListener(v -> {
            //删除
            boolean mHasAuth = AuthUtils.getAuth("担保书", "删除");
            if(mHasAuth) {
                // Without the delete right only a toast is shown; with it, a confirmation dialog
                // comes first.
                deleteGuaratee();
            } else {
                DkToastUtils.showToast("暂无删除权限");
            }
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            popWindow.dissmiss();
        });
    }

    /**删除担保书
     */
    private void deleteGuaratee(){
        NormalTipDialog backDialog = new NormalTipDialog("确定要删除担保书吗？", "确认", new NormalTipDialog.DialogClick() {
            @Override
            public void leftClick() {
                //取消
            }
            @Override
            public void rightCLick() {
                //确认
                RetrofitHelper.getInstance().guaranteeDelete(mId)
                        .compose(RxSchedulerUtils.normalSchedulersTransformer())
                        .subscribe(new DkSubscriber(GuaranteeDetailActivity.this, GuaranteeDetailActivity.this.getClass(), new DkListener<String>() {
                            @Override
                            public void onSuccess(String response, String code, String message) {
                                // On success the screen closes, since the document it showed is
                                // gone; on failure the server's message is shown and the screen
                                // stays.
                                finish();
                            }

                            @Override
                            public void onFailure(String response, String code, String message) {
                                DkToastUtils.showToast(message);
                            }
                        }));
            }
        });
        // Shown through the framework fragment manager under the tag "FlowerTipDialog".
        backDialog.show(getFragmentManager(), "FlowerTipDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in init, means changes made in the edit screen appear when the user
        // comes back.
        initData();
    }

    private void initData() {
        RetrofitHelper.getInstance().guaranteeDetail(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<GuaranteeDetailResponse>() {
                    @Override
                    public void onSuccess(GuaranteeDetailResponse response, String code, String message) {
                        Log.d("devtag", "  onSuccess ");
                        // Kept for the attachment and contract click listeners, which read these
                        // fields at click time.
                        mFileList = response.getFileList();
                        mContractId = response.getContractId();
                        // A contract id of 0 means no linked contract, so its row is hidden.
                        if (mContractId == 0) contract.setVisibility(View.GONE);
                        setData(response);
                    }
                    @Override
                    public void onFailure(GuaranteeDetailResponse response, String code, String message) {
                        DkToastUtils.showToast(message);
                        Log.d("devtag", "  onFailure ");
                    }
                }));
    }

    private void setData(GuaranteeDetailResponse response) {
        // Statuses 2, 3 and 4 hide the toolbar's right icon, so the edit and delete menu stays
        // reachable only for status 1 (submitted) or a value this switch does not list.
        switch (response.getStatus()){
            case 1://已提交
                status.setText("已提交");
                break;
            case 2://已下单
                status.setText("已下单");
                ToolbarBuilder.with(mContext).getRightFrameView().setVisibility(View.GONE);
                break;
            case 3://草稿箱
                status.setText("草稿箱");
                ToolbarBuilder.with(mContext).getRightFrameView().setVisibility(View.GONE);
                break;
            case 4://已作废
                status.setText("已作废");
                ToolbarBuilder.with(mContext).getRightFrameView().setVisibility(View.GONE);
                break;
        }
        name.setText(response.getTitle());//担保书名称
        num.setText(response.getNumber());//担保书编号
        time.setText(DkTimeUtils.stringToDate(response.getCreateTime()));//时间
        creditor.setText(response.getCreditorName());//创建方名称
        debtor.setText(response.getDebtorName());//被创建方名称
        make_up.setText(response.getCreditorConstitute());//债权人构成
        product_name.setText(response.getTitle());//产品名称
        bondsman.setText(response.getGuaranteeName());//担保人
        phone.setText(response.getGuaranteePhone());//担保人电话
        protect.setText(response.getProductTitle());//产品名
        level.setText(response.getProductLevel());//级别
        brand.setText(response.getProductBrand());//品牌
        // The four amount fields are formatted with DkWYUtils.getTwoNumStr2 before display.
        total_volume.setText(DkWYUtils.getTwoNumStr2(response.getTotalVolume()));//合计体积
        total_material.setText(DkWYUtils.getTwoNumStr2(response.getMaterialPrice()));//材料费用
        total_accessory.setText(DkWYUtils.getTwoNumStr2(response.getIngredientPrice()));//辅料费用
        total_creditor.setText(DkWYUtils.getTwoNumStr2(response.getCreditorPrice()));//产品费用
        deliver_address.setText(response.getDeliverAddress());//交货地
        assign_consignee.setText(response.getDeliverName());//收货人
        consignee_phone.setText(response.getDeliverPhone());//收货人电话
        remark.setText(response.getRemark());//备注
        // Listeners are set again on each load and read mFileList and mContractId when clicked, so
        // they follow the latest response.
        accessory.setOnClickListener(v -> {
            //附件
            if(mFileList.size() == 0) {
                DkToastUtils.showToast("没有附件");
                return;
            }
            AccessoryActivity.startAccessoryActivity(GuaranteeDetailActivity.this, "担保书附件", mFileList);
        });
        contract.setOnClickListener(v -> {
            if(mContractId == 0) {
                DkToastUtils.showToast("mContractId == 0");
                return;
            }
            Intent intent = new Intent(GuaranteeDetailActivity.this, ContractManagerDetailActivity.class);
            intent.putExtra("id", mContractId);
            startActivity(intent);
        });

        project_name.setText(response.getProductTitle());

        // Builds the product table last, from the raw JSON string in the response.
        setHorizontal(response.getProductDetailJson());
    }

    /**
     * 填写产品列表
     * @param productDetailJson
     */
    private void setHorizontal(String productDetailJson) {
        // An empty string hides the title, the scroll view and its frame, and nothing is parsed.
        if(productDetailJson.equals("")){
            project_name.setVisibility(View.GONE);//项目分类
            horizontal_view.setVisibility(View.GONE);//滚动
            ll.setVisibility(View.GONE);//外边框
            return;
        }
        // Each parsed element becomes one row across the columns; an empty array returns before
        // any column is touched.
        List<GuaranteeDetailJson> list  = JSON.parseArray(productDetailJson,GuaranteeDetailJson.class);
        if(list.size() == 0)return;

        // parent holds one vertical LinearLayout per column, each with a heading at child 0; the
        // cast requires every child to be a LinearLayout.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //遍历每一列LinearLayout
            LinearLayout currentView = (LinearLayout) parent.getChildAt(i);
            // Each load replaces the rows of the last one; child 0 is the column's heading.
            currentView.removeViews(1, currentView.getChildCount() - 1);
            // Columns 0 to 4 show the row number counted from 1, the model, the price, the
            // quantity, and quantity times price. For example, a line with price 2.5 and num 4
            // puts 10 in column 4 before getTwoNumStr0 formats it. Any column past index 4 is
            // cleared and left empty.
            switch (i){
                case 0:
                    for (int y = 0; y < list.size(); y++) {
                        addChild(currentView,""+(y+1));
                    }
                    break;
                case 1:
                    for (GuaranteeDetailJson bean : list){
                        addChild(currentView,bean.getModel());
                    }
                    break;
                case 2:
                    for (GuaranteeDetailJson bean : list){
                        addChild(currentView,DkWYUtils.getTwoNumStr0(bean.getPrice()));
                    }
                    break;
                case 3:
                    for (GuaranteeDetailJson bean : list){
                        addChild(currentView,DkWYUtils.getTwoNumStr0(bean.getNum()));
                    }
                    break;
                case 4:
                    for (GuaranteeDetailJson bean : list){
                        addChild(currentView,DkWYUtils.getTwoNumStr0(bean.getNum() * bean.getPrice()));
                    }
                    break;
            }
        }
    }

    /**
     * Appends one single-line cell to a column; the 20 dp top margin spaces the rows and the 30 dp
     * right margin separates this column from the next.
     */
    private void addChild(LinearLayout currentView,String productTitle){
        //产品列表内容
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DkUIUtils.dip2px(20);
        layoutParams.rightMargin = DkUIUtils.dip2px(30);

        TextView text = new TextView(this);
        text.setTextColor(getResources().getColor(R.color.tv_black_333333));
        // TextView.setTextSize reads a bare float as sp, so this is 14 sp.
        text.setTextSize(14);
        text.setText(productTitle);
        text.setSingleLine();
        text.setLayoutParams(layoutParams);
        currentView.addView(text);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

}

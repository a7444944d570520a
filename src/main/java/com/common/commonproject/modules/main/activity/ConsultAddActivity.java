/*
 * Collects a sales project's customer, project and contact fields plus a list of product rows, and
 * either submits it through salesCreate or stores it as a draft through draftCreate or
 * draftUpdate. An "id" extra switches the screen to draft editing: the draft detail fills the
 * header and rows, and later saves go to draftUpdate with that id. Saving and submitting both
 * fetch user info first, then build one string map whose productJson is read from the row views of
 * ConsultAddAdapter. The customer and project type come from the search screen and a bottom
 * picker, and mId carries the picked customer id into every request.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.ConsultProject;
import com.common.commonproject.bean.response.EnquiryDraftDetailResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.CustomPopWindow;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建项目
 */
public class ConsultAddActivity extends BaseActivity {


    /**
     * Filled from the search screen result or a loaded draft. Save and submit treat the text 选择
     * here as no customer picked.
     */
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.project_name)
    EditText project_name;
    @BindView(R.id.project_address)
    TextView project_address;
    /**
     * Set only by popProjectArea or a loaded draft; its text is sent as oaType.
     */
    @BindView(R.id.project_area)
    TextView project_area;
    @BindView(R.id.linkman_name)
    EditText linkman_name;
    @BindView(R.id.profession)
    EditText profession;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.info)
    EditText info;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Adapter over dates. The row views, not its beans, hold what the user typed or picked, so
     * rows are read back with getViewByPosition when saving or submitting.
     */
    private ConsultAddAdapter mAdapter;
    /**
     * This is the customer id returned from the search screen, or the one of the loaded draft. It
     * stays -1 until a customer is picked.
     */
    private int mId = -1;

    /**
     * Given to the adapter as its data. In draft mode it starts empty and is filled from the draft
     * response; otherwise init seeds one blank row.
     */
    private List<EnquiryDraftDetailResponse.ProductTitleListBean> dates = new ArrayList<>();

    /*模块名字、产品品类*/
    private final String DATA[] = new String[]{"橡塑保温","复合风管", "壳宝外护", "爱耳声学", "玻璃棉", "静踏板", "深冷橡塑","柔性集成风管", "楼地面隔声", "抗震支架", "硅酸铝", "岩棉", "气凝胶", "其他"};

    //草稿箱是否需要更新：有id的时候是需要更新的
    private  boolean isUPdateDraft = false;
    /**
     * Id of the draft being edited, taken from the "id" extra. It is sent as enquiryDraftId and as
     * the draftUpdate argument. When creating, it stays -1 and isUPdateDraft is false, so it is
     * never sent.
     */
    private int mIdDraft =-1;

    @Override
    protected int setLayout() {
        // Sets the status bar colour before the layout id is handed back to BaseActivity.
        setStatusBar(getResources().getColor(R.color.bg_global));
        return R.layout.activity_consult_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // -1 means no draft id was passed, so the screen opens as a blank new project. Any other
        // value is treated as a draft to load and later update.
        int id = getIntent().getIntExtra("id",-1);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConsultAddAdapter(dates);
        recyclerview.setAdapter(mAdapter);
        // bindToRecyclerView hands the adapter its RecyclerView. getViewByPosition, which is used
        // to read the rows back, looks views up through it.
        mAdapter.bindToRecyclerView(recyclerview);
       if (id != -1)
       {
           // Both draft fields are set synchronously, before the request. A save made before the
           // detail arrives therefore still goes to draftUpdate rather than creating a new draft.
           isUPdateDraft = true;
           mIdDraft = id;
           initHttpDraft(id);
       }else {
           // A new form gets one blank row. It goes straight into dates, which the adapter was
           // given as its data.
           dates.add(new EnquiryDraftDetailResponse.ProductTitleListBean());
       }

    }

    /**
     * Fetches the draft by id and copies its header fields and product rows into the form. The
     * failure and error callbacks do nothing, so on failure the form stays as init left it, with
     * no rows in draft mode.
     */
    private void initHttpDraft(int id) {
        RetrofitHelper.getInstance().enquiryDraftDetail(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<EnquiryDraftDetailResponse>(ConsultAddActivity.this,getClass(),new DkListener<EnquiryDraftDetailResponse>() {
                    @Override
                    public void onSuccess(EnquiryDraftDetailResponse response, String code, String message) {
                        // phone is filled from contactPhone, where save writes it; contactMobile
                        // holds the account phone. The customer comes back with the draft too.
                        customer_name.setText(response.getCompanyName());
                        mId = response.getCustomerId();
                        project_name.setText(response.getProjectName());
                        project_address.setText(response.getProjectAddress());
                        // oaType holds the label picked in popProjectArea, so it is shown back as
                        // plain text.
                        project_area.setText(response.getOaType());
                        linkman_name.setText(response.getContactName());
                        profession.setText(response.getContactJob());
                        phone.setText(response.getContactPhone());
                        info.setText(response.getContactDepartment());

                        // A null list and an empty list both end with one blank row, so the form
                        // always has a row to read. Otherwise the saved rows are appended to the
                        // list, which is still empty at this point.
                        List<EnquiryDraftDetailResponse.ProductTitleListBean> listBean = response.getProductTitleList();
                        if (listBean == null)
                        {
                            mAdapter.addData(new EnquiryDraftDetailResponse.ProductTitleListBean());
                        }else {
                            if (listBean.size() == 0)
                            {
                                mAdapter.addData(new EnquiryDraftDetailResponse.ProductTitleListBean());
                            }else {
                                mAdapter.addData(listBean);
                            }

                        }

                    }

                    @Override
                    public void onFailure(EnquiryDraftDetailResponse response, String code, String message) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * One handler for leaving, saving a draft, submitting, adding and removing rows, and the two
     * header pickers.
     */
    @OnClick({R.id.back, R.id.drafts,R.id.submit,R.id.bottom_button,R.id.delete,R.id.customer_name,R.id.project_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The screen closes only on the confirm button. Nothing is saved, so unsaved input
                // is dropped.
                NormalTipDialog backDialog = new NormalTipDialog("确定离开吗？数据将不会被保存哦。", "确认",new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        //返回
                        finish();
                    }
                });

                backDialog.show(getFragmentManager(),"FlowerTipDialog");

                break;
            case R.id.drafts:
                //草稿箱

                String customer_nameText = customer_name.getText().toString().equals("选择")?"":customer_name.getText().toString();
                String project_nameText = project_name.getText().toString();
                String project_addressText = project_address.getText().toString();
                String project_areaText = project_area.getText().toString();
                String linkman_nameText = linkman_name.getText().toString();
                String professionText = profession.getText().toString();
                String phoneText = phone.getText().toString();
                String infoText = info.getText().toString();

                // titleFlag is true when any of the customer, project name, address, contact name,
                // job, phone or info fields has text. The area picker is not part of this check.
                boolean titleFlag = false;
                if (!customer_nameText.equals("") || !project_nameText.equals("") || !project_addressText.equals("") || !linkman_nameText.equals("") || !professionText.equals("")
                        || !phoneText.equals("") || !infoText.equals("") ) {
                    titleFlag = true;
                }

                boolean bottomFlag = false;

                //判断获取列表的信息
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    TextView name = (TextView) mAdapter.getViewByPosition(i, R.id.name);
                    EditText moudle = (EditText) mAdapter.getViewByPosition(i, R.id.moudle);
                    EditText num = (EditText) mAdapter.getViewByPosition(i, R.id.num);
                    EditText price = (EditText) mAdapter.getViewByPosition(i, R.id.price);
                    EditText remark = (EditText) mAdapter.getViewByPosition(i, R.id.remark);
                    if (!name.getText().toString().equals("选择") || !moudle.getText().toString().equals("") || !num.getText().toString().equals("") || !price.getText().toString().equals("") || !remark.getText().toString().equals("")) {
                        bottomFlag = true;
                        break;
                    }
                }
                // Saving is refused only when both the header and all rows are blank, so a draft
                // with just one field filled is accepted.
                if (!titleFlag && !bottomFlag)
                {
                    DkToastUtils.showToast("请先填写数据");
                    return;
                }




                // User info is fetched first because its phone is sent as contactMobile. The
                // header texts were captured above at click time, but the rows are read again
                // inside onSuccess, when the response arrives.
                RetrofitHelper.getInstance().getUserInfo()
                        .compose(BasePresenter.getTransformer())
                        .subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(),false, new DkListener<UserInfoBean>() {
                            @Override
                            public void onSuccess(UserInfoBean bean, String code, String message) {
                                //获取列表的信息
                                List<ConsultProject> list = new ArrayList<>();
                                // Each row becomes a ConsultProject built from its views' text. A
                                // row left unpicked is therefore saved with 选择 as its name.
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    TextView name = (TextView) mAdapter.getViewByPosition(i, R.id.name);
                                    EditText moudle = (EditText) mAdapter.getViewByPosition(i, R.id.moudle);
                                    EditText num = (EditText) mAdapter.getViewByPosition(i, R.id.num);
                                    EditText price = (EditText) mAdapter.getViewByPosition(i, R.id.price);
                                    EditText remark = (EditText) mAdapter.getViewByPosition(i, R.id.remark);

                                    ConsultProject project = new ConsultProject();
                                    project.setName(name.getText().toString());
                                    project.setModel(moudle.getText().toString());
                                    project.setNum(num.getText().toString());
                                    project.setPrice(price.getText().toString());
                                    project.setRemark(remark.getText().toString());
                                    list.add(project);
                                }

                                HashMap<String, String> map = new HashMap<>();
                                map.put("companyName", customer_nameText);
                                map.put("projectName", project_nameText);
                                map.put("projectAddress", project_addressText);
                                map.put("oaType", project_areaText);
                                map.put("contactName", linkman_nameText);
                                map.put("contactJob", professionText);
                                map.put("contactPhone", phoneText);
                                map.put("contactDepartment", infoText);
                                // The rows go as one JSON array string under productJson.
                                // Province, city and area are sent as empty strings.
                                map.put("productJson", JSON.toJSONString(list));
                                map.put("province","");
                                map.put("city","");
                                map.put("area","");
                                map.put("contactMobile", bean.phone);
                                // mId stays -1 until a customer is picked in the search screen or
                                // comes with the draft, so it is sent as "-1".
                                map.put("customerId", mId+"");



                                // isUPdateDraft picks the call. An existing draft also gets its id
                                // under enquiryDraftId and goes to draftUpdate; a new one goes to
                                // draftCreate.
                                if (isUPdateDraft)
                                {
                                    //更新草稿箱
                                    map.put("enquiryDraftId", mIdDraft+"");
                                    updateDraft(map);
                                }else {
                                    //新建草稿箱
                                    drafts(map);
                                }
                            }

                            @Override
                            public void onFailure(UserInfoBean bean, String code, String message) {
                                DkToastUtils.showToast("请检查网络");
                            }
                        }));

                break;

            case R.id.submit:

                // Submit goes through a confirm dialog. The required-field checks run only later,
                // in addInfo, after user info returns.
                NormalTipDialog flowerTipDialog = new NormalTipDialog("确定要提交吗？","确认",new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        //提交
                        submit();
                    }
                });
                flowerTipDialog.show(getFragmentManager(),"FlowerTipDialog");

                break;

            case R.id.bottom_button:
                // A blank bean renders with the 选择 name and empty inputs, because convert maps
                // null and zero values that way.
                mAdapter.addData(new EnquiryDraftDetailResponse.ProductTitleListBean());
                break;

            case R.id.delete:
                // Only the last row is removed, and never the only one, so the list always keeps a
                // row to read back.
                if (mAdapter.getData().size() > 1) {
                    mAdapter.remove(mAdapter.getData().size() - 1);
                } else {
                    DkToastUtils.showToast("不能删除更多");
                }
                break;

            case R.id.customer_name:
                // Request code 100 and a type extra of 100 go to the search screen.
                // onActivityResult matches the same 100 to take the chosen customer.
                Intent intent = new Intent(this,CalendarSearchActivity.class);
                intent.putExtra("type",100);
                startActivityForResult(intent,100);

                break;

            case R.id.project_area:

                popProjectArea();

                break;
        }
    }

    /**
     * 草稿箱编辑
     * @param map
     */
    private void updateDraft(HashMap<String, String> map) {
        // Sends the map to draftUpdate together with mIdDraft. Success closes the screen; failure
        // shows the server's message and keeps the form.
        RetrofitHelper.getInstance()
                .draftUpdate(map,mIdDraft)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<String>(mContext, getClass(),false, new DkListener<String>() {
                    @Override
                    public void onSuccess(String bean, String code, String message) {
                        DkToastUtils.showToast("更新草稿箱");
                        finish();
                    }

                    @Override
                    public void onFailure(String bean, String code, String message) {
                        DkToastUtils.showToast(message);
                    }

                }));
    }

    /**
     * Opens a bottom popup with five fixed project types. Each choice writes its label into
     * project_area and closes the popup. That label is what save and submit send as oaType, and
     * submit rejects the form while the field still reads 选择.
     */
    private void popProjectArea() {
        View view = LayoutInflater.from(ConsultAddActivity.this).inflate(R.layout.pop_project_area, null);
        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(ConsultAddActivity.this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(project_area, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.text1).setOnClickListener(v -> {
            project_area.setText("本地项目");
            popupWindow.dissmiss();
        });
        view.findViewById(R.id.text2).setOnClickListener(v -> {
            project_area.setText("局内跨地项目");
            popupWindow.dissmiss();
        });
        view.findViewById(R.id.text3).setOnClickListener(v -> {
            project_area.setText("跨局项目");
            popupWindow.dissmiss();
        });
        view.findViewById(R.id.text4).setOnClickListener(v -> {
            project_area.setText("公共资源");
            popupWindow.dissmiss();
        });
        view.findViewById(R.id.text5).setOnClickListener(v -> {
            project_area.setText("网络咨询项目");
            popupWindow.dissmiss();
        });
    }

    /**
     * Creates a new draft from the map. On success the screen closes; on failure a network message
     * is shown and the form stays.
     */
    private void drafts(HashMap<String, String> map) {
        RetrofitHelper.getInstance()
                .draftCreate(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<String>(mContext, getClass(),false, new DkListener<String>() {
                    @Override
                    public void onSuccess(String bean, String code, String message) {
                        DkToastUtils.showToast("保存草稿箱");
                        finish();
                    }

                    @Override
                    public void onFailure(String bean, String code, String message) {
                        DkToastUtils.showToast("请检查网络");
                    }

                }));
    }



    /**
     * Loads user info first, since addInfo needs its phone for contactMobile. A failed load shows
     * a network message and nothing is sent.
     */
    private void submit() {
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(),false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        addInfo(bean);
                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                        DkToastUtils.showToast("请检查网络");
                    }
                }));
    }

    /**
     * 新增项目
     * @param bean
     */
    private void addInfo(UserInfoBean bean) {

        // These values are read when user info comes back, not at the moment submit was confirmed.
        String customer_nameText = customer_name.getText().toString();
        String project_nameText = project_name.getText().toString();
        String project_addressText = project_address.getText().toString();
        String project_areaText = project_area.getText().toString();
        String linkman_nameText = linkman_name.getText().toString();
        String professionText = profession.getText().toString();
        String phoneText = phone.getText().toString();
        String infoText = info.getText().toString();

        // Uses the same placeholder rule as the draft path: 选择 becomes "", so the required check
        // below rejects a form with no picked customer.
        customer_nameText = customer_nameText.equals("选择")?"":customer_nameText;

        // Required fields are the customer, project name, address, a picked area, contact name and
        // phone. Job, info and the rows are not checked. Any miss shows a toast and sends nothing.
        if (!customer_nameText.equals("") && !project_nameText.equals("") && !project_addressText.equals("") && !project_areaText.equals("选择") && !linkman_nameText.equals("")
                && !phoneText.equals("")) {

            //获取列表的信息
            List<ConsultProject> list = new ArrayList<>();

            // Rows are read from their views the same way as in the draft path, so what is sent is
            // what is on screen.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TextView name = (TextView) mAdapter.getViewByPosition(i, R.id.name);
                EditText moudle = (EditText) mAdapter.getViewByPosition(i, R.id.moudle);
                EditText num = (EditText) mAdapter.getViewByPosition(i, R.id.num);
                EditText price = (EditText) mAdapter.getViewByPosition(i, R.id.price);
                EditText remark = (EditText) mAdapter.getViewByPosition(i, R.id.remark);
                Log.d("devtag", "     position = " + i+"   name = "+name.getText().toString());
                ConsultProject project = new ConsultProject();
                project.setName(name.getText().toString());
                project.setModel(moudle.getText().toString());
                project.setNum(num.getText().toString());
                project.setPrice(price.getText().toString());
                project.setRemark(remark.getText().toString());
                list.add(project);
            }

            // Uses the same keys as the draft map except enquiryDraftId.
            HashMap<String, String> map = new HashMap<>();
            map.put("projectName", project_nameText);
            map.put("projectAddress", project_addressText);
            map.put("oaType", project_areaText);
            map.put("contactName", linkman_nameText);
            map.put("contactJob", professionText);
            map.put("contactPhone", phoneText);
            map.put("contactDepartment", infoText);
            map.put("productJson", JSON.toJSONString(list));
            map.put("companyName", customer_nameText);
            map.put("province","");
            map.put("city","");
            map.put("area","");
            map.put("contactMobile", bean.phone);
            map.put("customerId", mId+"");

            RetrofitHelper.getInstance().salesCreate(map)
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<String>(ConsultAddActivity.this,getClass(),new DkListener<String>() {
                        @Override
                        public void onSuccess(String response, String code, String message) {
                            DkToastUtils.showToast("新建项目成功");
                            // The consult_add_update event, with an empty payload, is posted
                            // before finish so that EventBus subscribers elsewhere receive it.
                            EventBus.getDefault().post(new EBModel<>("consult_add_update",""));
                            finish();
                        }

                        @Override
                        public void onFailure(String response, String code, String message) {
                            DkToastUtils.showToast(message);
                        }
                    }));
        } else {
            DkToastUtils.showToast("请填写带*");
        }
    }


    /**
     * Binds each ProductTitleListBean to one row layout. Values only flow from bean to views;
     * typed text and the picked name are never copied back into the bean. That is why the activity
     * reads rows from their views.
     */
    private class ConsultAddAdapter extends BaseQuickAdapter<EnquiryDraftDetailResponse.ProductTitleListBean, BaseViewHolder> {


        public ConsultAddAdapter(@Nullable List<EnquiryDraftDetailResponse.ProductTitleListBean> data) {
            super(R.layout.consult_add_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnquiryDraftDetailResponse.ProductTitleListBean item) {

            TextView name = helper.getView(R.id.name);
            EditText moudle = helper.getView(R.id.moudle);
            EditText num = helper.getView(R.id.num);
            EditText price = helper.getView(R.id.price);
            EditText remark = helper.getView(R.id.remark);
            TextView text_num = helper.getView(R.id.text_num);
            // Null strings and zero numbers render as the 选择 placeholder or as empty. For example,
            // num 0 shows "" and num 12 shows "12", so a blank bean and a loaded zero look the
            // same.
            name.setText(item.getName() == null ? "选择" : item.getName());
            moudle.setText(item.getModel()== null  ? "" : item.getModel());
            num.setText(item.getNum() == 0 ? "" : item.getNum()+"");
            price.setText(item.getPrice() == 0 ? "" : item.getPrice()+"");
            remark.setText(item.getRemark() == null ? "" : item.getRemark());
            // The counter shows the remark length over 30; for example, 7 characters give 7/30. It
            // is set once here and kept current by the watcher below.
            text_num.setText(remark.getText().toString().length() + "/30");

            // The picker writes straight into this row's name view, which is later read back as
            // the product name.
            name.setOnClickListener(v -> {
                popName(name);
            });

            remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    text_num.setText(remark.getText().toString().length() + "/30");
                }
            });

        }

        /**
         * Opens a bottom popup 250dp high holding a cyclic wheel of the DATA categories, five
         * visible at once. Confirm copies the label at the wheel's current position into the given
         * name view; cancel only closes the popup.
         */
        private void popName(TextView name) {
            View view = LayoutInflater.from(ConsultAddActivity.this).inflate(R.layout.pop_consult_name, null);
            CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(ConsultAddActivity.this)
                    .setView(view)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true)
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, DkUIUtils.dip2px(250))
                    .create()
                    .showAtLocation(name, Gravity.BOTTOM, 0, 0);

            WheelPicker wheel = view.findViewById(R.id.wheel);
            wheel.setCyclic(true);
            wheel.setVisibleItemCount(5);
            wheel.setCurtain(true);
            wheel.setAtmospheric(true);

            // The wheel gets a list copy of DATA, so positions follow DATA's order. For example,
            // position 0 is DATA's first entry.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < DATA.length; i++) {
                list.add(DATA[i]);
            }
            wheel.setData(list);

            view.findViewById(R.id.cancel).setOnClickListener(v -> {
                popupWindow.dissmiss();
            });

            view.findViewById(R.id.confirm).setOnClickListener(v -> {
                name.setText(list.get(wheel.getCurrentItemPosition()));
                popupWindow.dissmiss();
            });
        }
    }

    /**
     * Returns no presenter; every request in this screen is made directly through RetrofitHelper.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are used, so backing out of the search screen keeps the current
        // customer and mId.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 100:
                // Request 100 is the customer search. Its content extra becomes the shown name,
                // and its id extra becomes mId, or -1 if missing.
                customer_name.setText(data.getStringExtra("content"));
                mId = data.getIntExtra("id",-1);
                break;

        }
    }
}

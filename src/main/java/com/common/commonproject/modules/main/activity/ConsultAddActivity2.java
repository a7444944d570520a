/*
 * A form screen for creating or editing a sales project, or saving one as a draft. init builds the
 * product and brand checkbox lists and the repeatable address, competitor and status rows, then
 * uses the intent extras to load an existing project, load a draft, or start blank. Submitting or
 * saving first fetches the user info for its phone number. It then reads every row's current text
 * from its views, encodes the lists as JSON strings in a flat string map, and calls the matching
 * create or update endpoint. Most successful saves post a "consult_add_update" EventBus event and
 * finish the activity.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.ConsultAddress;
import com.common.commonproject.bean.ConsultProjectBean;
import com.common.commonproject.bean.ConsultProjectStatus;
import com.common.commonproject.bean.ConsultRival;
import com.common.commonproject.bean.response.ConsultDetailResponse2;
import com.common.commonproject.bean.response.EnquiryDraftDetailResponse2;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DKDateUtil;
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
 * A single activity holds the form state: checkbox flags live in projectData and brandData, while
 * typed row text stays in the row views until a delete or a submission copies it out.
 */
public class ConsultAddActivity2 extends BaseActivity {
    /**
     * TYPE names the int intent extra that selects the mode. init also reads a String extra under
     * the same "type" key, so one intent carries either the int mode or a string category, never
     * both. When a string is present, getIntExtra falls back to -1 and the screen opens as a new
     * project.
     */
    public static final String TYPE = "type";
    public static final int PROJECT_MODIFY  = 1;
    public static final int DRAFT  = 2;

    /**
     * Product labels shown as checkboxes. The selected labels themselves are sent as productTag
     * JSON. setProductTag matches stored tags back by exact text, so renaming a label stops older
     * records from re-ticking it.
     */
    private static final String[] PROJECTS = {"橡塑保温", "复合风管", "壳宝外护", "爱耳声学", "玻璃棉",
            "静踏板", "深冷橡塑", "柔性集成风管", "楼地面隔声", "抗震支架", "硅酸铝", "岩棉", "气凝胶", "其他"};
    /**
     * Brand labels for the second checkbox grid. They are sent as brandTag and matched back by
     * exact text in setBrandTag.
     */
    private static final String[] BRAND = {"赢胜", "亚罗斯", "亚罗弗", "汉尚", "福姆斯", "为家", "点盾", "环冷", "其他"};
    /**
     * Options offered by statusPop for a status row. The chosen label is stored verbatim in the
     * row's status field.
     */
    private static final String[] STATUS = {"项目初级阶段", "争取入围品牌阶段", "安装公司招投标阶段", "对业主和安装攻关阶段",
            "洽谈落实阶段", "项目执行", "项目未完成", "停工", "品牌已入围"};
    /**
     * Options offered by companyPop for the company type of an address row. The chosen label is
     * sent verbatim as the row's type.
     */
    private static final String[] COMPANY = {"业主（甲方）", "安装公司（乙方）", "监理", "设计院", "管理公司", "机电顾问公司", "配套厂家", "公司安装队"};
    private ProjectAdapter mProjectAdapter;
    private ProjectStatusAdapter mProjectStatusAdapter;
    private RivalAdapter mRivalAdapter;
    private AddressAdapter mAddressAdapter;



    /**
     * One ConsultProjectBean per PROJECTS entry, in the same order. The selected flag is the only
     * state that a product click changes.
     */
    private List<ConsultProjectBean> projectData = new ArrayList<>();

    /**
     * One bean per BRAND entry. It is backed by the same ProjectAdapter class as the products, but
     * by a separate adapter instance.
     */
    private List<ConsultProjectBean> brandData = new ArrayList<>();
    /**
     * A second ProjectAdapter instance, so brand clicks and refreshes do not touch the product
     * grid.
     */
    private ProjectAdapter mBrandAdapter;

    /**
     * The address rows handed to AddressAdapter. saveAddress indexes this list with the positions
     * of mAddressAdapter.getData().
     */
    private List<ConsultDetailResponse2.AddressJsonListBean> addressData = new ArrayList<>();

    /**
     * The competitor rows handed to RivalAdapter. They start empty until init or
     * initProjectModify/initDraft adds rows.
     */
    private List<ConsultDetailResponse2.CompeteJsonListBean> rivalData = new ArrayList<>();

    /**
     * The status rows handed to ProjectStatusAdapter.
     */
    private List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusData = new ArrayList<>();


    /**
     * -1 means a brand-new project. The value decides whether submit calls updateProject and
     * whether drafts calls updateDrafts.
     */
    private int mType = -1;  // 1 modify 项目  2 草稿箱


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.customer_name)
    EditText customer_name;
    @BindView(R.id.project_name)
    EditText project_name;
    @BindView(R.id.project_address)
    EditText project_address;
    @BindView(R.id.image_customer_name)
    ImageView image_customer_name;

    @BindView(R.id.project_area)
    TextView project_area;
    @BindView(R.id.project_recycler)
    RecyclerView project_recycler;
    @BindView(R.id.brand_recycler)
    RecyclerView brand_recycler;
    @BindView(R.id.address_recycler)
    RecyclerView address_recycler;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.remark_text_num)
    TextView remark_text_num;
    @BindView(R.id.rival_recycler)
    RecyclerView rival_recycler;
    @BindView(R.id.project_status_recycler)
    RecyclerView project_status_recycler;
    @BindView(R.id.drafts)
    TextView drafts;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.rl_project_area)
    RelativeLayout rl_project_area;

    /**
     * Stays -1 unless onActivityResult or initDraft sets it. While it is -1, no customerId
     * parameter is sent.
     */
    private int mId = -1; // customerId

    /**
     * The "id" intent extra: the server id of the project (in PROJECT_MODIFY) or of the draft (in
     * DRAFT). updateProject sends it as "id", and updateDrafts sends it as "enquiryDraftId" and as
     * the path argument.
     */
    private int projectOrDraft = -1;


    /**
     * setBarWhite runs here, before the base class inflates the returned layout.
     */
    @Override
    protected int setLayout() {
        setBarWhite();

        return R.layout.activity_consult_add2;
    }


    /**
     * No presenter is used. Every request goes straight through RetrofitHelper inside this
     * activity.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * The init* calls must come first. The mode branch below, the load callbacks and onClick all
     * call addData on the adapters these calls create, so reordering would hit null adapters.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills projectData and brandData before initProject and initBrand wrap them, so the grids
        // render all options on first layout.
        initData();
        initProject();
        initBrand();
        initAddress();
        initRival();
        initProjectStatus();


        // -1 when the extra is absent. That sends control to the blank new-project branch whatever
        // the mode is.
        projectOrDraft = getIntent().getIntExtra("id",-1);
        mType = getIntent().getIntExtra(TYPE,-1);




        // Editing an existing project hides the draft button, so drafts() never runs in this mode.
        if (projectOrDraft != -1 && mType == PROJECT_MODIFY) {
            title_text.setText("修改项目");
            initProjectModify(projectOrDraft);
            drafts.setVisibility(View.GONE);
        }else if (projectOrDraft != -1 && mType == DRAFT){
            title_text.setText("新建项目");
            initDraft(projectOrDraft);
        }else {
            title_text.setText("新建项目");
            String type = getIntent().getStringExtra("type");
            if (!"公共资源".equals(type)) {
                mAddressAdapter.addData(new ConsultDetailResponse2.AddressJsonListBean());
                mRivalAdapter.addData(new ConsultDetailResponse2.CompeteJsonListBean());
                mProjectStatusAdapter.addData(new ConsultDetailResponse2.ProjectStatusJsonListBean());
            }
        }


        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the running character count, e.g. 12 typed characters gives "12/300".
                remark_text_num.setText(remark.getText().toString().length()+"/300");
            }
        });

        // The string category extra. It is null when the intent carried the int mode under the
        // same key.
        String type = getIntent().getStringExtra("type");

        // The public-resource category fixes the area label and disables its picker. It hides the
        // extra sections and the draft button, and it can prefill the project name from the
        // "project" extra.
        if ("公共资源".equals(type)) {
            project_area.setText("公共资源");
            rl_project_area.setEnabled(false);
            mLlMore.setVisibility(View.GONE);
            drafts.setVisibility(View.GONE);

            String project = getIntent().getStringExtra("project");
            if (!TextUtils.isEmpty(project)) {
                project_name.setText(project);
            }
        }else {
            mLlMore.setVisibility(View.VISIBLE);
        }

        // The third-factory category only presets the area text. onClick then refuses to open the
        // area picker for it.
        if ("第三工厂".equals(type)) {
            project_area.setText("第三工厂");
        }


        // User types 9 to 12 type the customer name freely, which leaves mId at -1. All other
        // users must pick a customer through CalendarSearchActivity, whose result arrives in
        // onActivityResult under request code 100.
        if (BaseApplication.userType >= 9 && BaseApplication.userType <= 12) {   // 9 10 11 12 可直接填写客户名
            customer_name.setFocusable(true);
            customer_name.setFocusableInTouchMode(true);
            customer_name.setOnClickListener(null);
            customer_name.setHint("请输入客户名称");
            image_customer_name.setVisibility(View.GONE);
        }else {
            // Making the field unfocusable stops the keyboard from opening, so a tap reaches the
            // click listener that launches the picker.
            customer_name.setFocusable(false);
            customer_name.setFocusableInTouchMode(false);
            customer_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,CalendarSearchActivity.class);
                    intent.putExtra("type",100);
                    startActivityForResult(intent,100);
                }
            });
            customer_name.setHint("选择");
            image_customer_name.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Loads an existing project and pours it into the form. Scalar fields go straight into the
     * views. Tags tick the matching checkboxes. Each JSON row list is parsed and appended, and an
     * empty row is added instead when parsing yields null, so every section ends up with at least
     * one row. mId is not set here, so an update sends customerId only if the user picks a
     * customer again.
     */
    private void initProjectModify(int id) {
        RetrofitHelper.getInstance().applicationList2(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<ConsultDetailResponse2>() {
                    @Override
                    public void onSuccess(ConsultDetailResponse2 response, String code, String message) {


                        customer_name.setText(response.getCompanyName());
                        project_name.setText(response.getProjectName());
                        project_address.setText(response.getProjectAddress());
                        project_area.setText(response.getOaType());
                        remark.setText(response.getProjectInfo());


                        // productTag arrives as a JSON array string; for example '["其他"]' parses
                        // to a one-element list that ticks the last product checkbox.
                        List<String> productTag = JSONObject.parseArray(response.getProductTag(), String.class);
                        if (productTag != null)
                        setProductTag(productTag);


                        // Brand tags already arrive as a list, so no parsing is needed.
                        List<String> brandTag = response.getBrandTagList();
                        if (brandTag != null)
                        setBrandTag(brandTag);



                        // addressJson is a JSON array string of row objects. Parsing it keeps each
                        // row's id, which submit later sends back so the server can match the
                        // rows.
                        List<ConsultDetailResponse2.AddressJsonListBean> addressList = JSONObject.parseArray(response.getAddressJson(), ConsultDetailResponse2.AddressJsonListBean.class);
                        if (addressList != null)
                        mAddressAdapter.addData(addressList);
                        else
                        mAddressAdapter.addData(new ConsultDetailResponse2.AddressJsonListBean());

                        List<ConsultDetailResponse2.CompeteJsonListBean> competeList = JSONObject.parseArray(response.getCompeteJson(), ConsultDetailResponse2.CompeteJsonListBean.class);
                        if (competeList != null)
                        mRivalAdapter.addData(competeList);
                        else
                        mRivalAdapter.addData(new ConsultDetailResponse2.CompeteJsonListBean());

                        List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusList = JSONObject.parseArray(response.getProjectStatusJson(), ConsultDetailResponse2.ProjectStatusJsonListBean.class);
                        if (projectStatusList != null)
                        mProjectStatusAdapter.addData(projectStatusList);
                        else
                        mProjectStatusAdapter.addData(new ConsultDetailResponse2.ProjectStatusJsonListBean());


                    }

                    @Override
                    public void onFailure(ConsultDetailResponse2 response, String code, String message) {
                        // Failure only shows the server message. The form stays open with whatever
                        // was already initialised.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Rebuilds both option lists in place with every flag false. The list instances are kept,
     * because the adapters are built around them.
     */
    private void initData() {
        projectData.clear();
        for (int i = 0; i < PROJECTS.length; i++) {
            projectData.add(new ConsultProjectBean(PROJECTS[i],false));
        }

        brandData.clear();
        for (int i = 0; i < BRAND.length; i++) {
            brandData.add(new ConsultProjectBean(BRAND[i],false));
        }

    }


    /**
     * Loads a saved draft the same way initProjectModify loads a project. It also restores mId, so
     * resubmitting keeps the linked customer.
     */
    private void initDraft(int id) {
        RetrofitHelper.getInstance().enquiryDraftDetail2(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<EnquiryDraftDetailResponse2>() {
                    @Override
                    public void onSuccess(EnquiryDraftDetailResponse2 response, String code, String message) {


                        customer_name.setText(response.getCompanyName());
                        mId = response.getCustomerId();
                        project_name.setText(response.getProjectName());
                        project_address.setText(response.getProjectAddress());
                        project_area.setText(response.getOaType());
                        remark.setText(response.getProjectInfo());


                        // Missing or unparsable tags leave every product unchecked.
                        List<String> productTag = JSONObject.parseArray(response.getProductTag(), String.class);
                        if (productTag != null)
                        setProductTag(productTag);


                        // Same null fallback as in initProjectModify: an empty row is added when
                        // the draft has no address list.
                        List<ConsultDetailResponse2.AddressJsonListBean> addressList = JSONObject.parseArray(response.getAddressJson(), ConsultDetailResponse2.AddressJsonListBean.class);
                        if (addressList != null)
                        mAddressAdapter.addData(addressList);
                        else
                        mAddressAdapter.addData(new ConsultDetailResponse2.AddressJsonListBean());

                        List<ConsultDetailResponse2.CompeteJsonListBean> competeList = JSONObject.parseArray(response.getCompeteJson(), ConsultDetailResponse2.CompeteJsonListBean.class);
                        if (competeList != null)
                        mRivalAdapter.addData(competeList);
                        else
                        mRivalAdapter.addData(new ConsultDetailResponse2.CompeteJsonListBean());

                        List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusList = JSONObject.parseArray(response.getProjectStatusJson(), ConsultDetailResponse2.ProjectStatusJsonListBean.class);
                        if (projectStatusList != null)
                        mProjectStatusAdapter.addData(projectStatusList);
                        else
                        mProjectStatusAdapter.addData(new ConsultDetailResponse2.ProjectStatusJsonListBean());


                    }

                    @Override
                    public void onFailure(EnquiryDraftDetailResponse2 response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }


    /**
     * Ticks every product whose label equals one of the given tags. The loop is nested, tag by
     * option. Unknown tags are ignored and repeats are harmless. Flags are only ever set here,
     * never cleared, and one notifyDataSetChanged redraws the icons through
     * ProjectAdapter.convert.
     */
    private void setProductTag(List<String> s) {
        for (String s1 : s) {
            for (ConsultProjectBean projectBean : projectData) {
                if (s1.equals(projectBean.getName())) {
                    projectBean.setSlelcted(true);
                }
            }
        }
        mProjectAdapter.notifyDataSetChanged();
    }

    /**
     * The brand counterpart of setProductTag, matching tags against brandData and refreshing
     * mBrandAdapter.
     */
    private void setBrandTag(List<String> list) {
        for (String s1 : list) {
            for (ConsultProjectBean projectBean : brandData) {
                if (s1.equals(projectBean.getName())) {
                    projectBean.setSlelcted(true);
                }
            }
        }
        mBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Three-column grid of product checkboxes. bindToRecyclerView lets getViewByPosition find the
     * row views that the click handler updates.
     */
    private void initProject() {
        project_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        if (mProjectAdapter == null) {
            mProjectAdapter = new ProjectAdapter(projectData);
            mProjectAdapter.bindToRecyclerView(project_recycler);
        }
        project_recycler.setAdapter(mProjectAdapter);

        // A click flips the bean's flag and swaps the icon directly on the visible row view,
        // without rebinding the row. submit and drafts later read the flags to build productTag.
        mProjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConsultProjectBean info = projectData.get(position);
            ImageView imageView = (ImageView)mProjectAdapter.getViewByPosition(position, R.id.click_select);
            if (info.isSlelcted()) {
                info.setSlelcted(false);
                imageView.setImageResource(R.mipmap.rect_icon);
            }else {
                info.setSlelcted(true);
                imageView.setImageResource(R.mipmap.rect_selected_icon);
            }
        });
    }

    /**
     * Brand grid, built the same way as the product grid.
     */
    private void initBrand() {
        brand_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        if (mBrandAdapter == null) {
            mBrandAdapter = new ProjectAdapter(brandData);
            mBrandAdapter.bindToRecyclerView(brand_recycler);
        }
        brand_recycler.setAdapter(mBrandAdapter);

        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConsultProjectBean info = brandData.get(position);
            ImageView imageView = (ImageView)mBrandAdapter.getViewByPosition(position, R.id.click_select);

            if (info.isSlelcted()) {
                info.setSlelcted(false);
                imageView.setImageResource(R.mipmap.rect_icon);
            }else {
                info.setSlelcted(true);
                imageView.setImageResource(R.mipmap.rect_selected_icon);
            }
        });
    }

    /**
     * A vertical list of address rows, with child clicks wired through AddressAdapter.convert.
     */
    private void initAddress() {
        address_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter(addressData);
            mAddressAdapter.bindToRecyclerView(address_recycler);
        }
        address_recycler.setAdapter(mAddressAdapter);

        mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the company-type picker. The chosen label is written only into this
                    // row's TextView, not into its bean.
                    case R.id.rl_company:
                        TextView company = (TextView) mAddressAdapter.getViewByPosition(position,R.id.company);
                        companyPop(company);
                        break;
                    // saveAddress copies every row's typed text into the beans first. remove and
                    // notifyDataSetChanged rebind rows from the beans, so without this step
                    // unsaved edits in the remaining rows would be lost. At least one row always
                    // remains.
                    case R.id.address_delete:
                        saveAddress();
                        if (adapter.getData().size() > 1) {
                            adapter.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            DkToastUtils.showToast("不能删除更多");
                        }
                        break;
                }
            }
        });
    }



    /**
     * Copies each visible address row's text into addressData at the same index, turning the
     * picker placeholder "选择" into an empty type. It relies on getViewByPosition returning a view
     * for each row.
     */
    private void saveAddress() {
        for (int i = 0; i < mAddressAdapter.getData().size(); i++) {
            String type = ((TextView)mAddressAdapter.getViewByPosition(i,R.id.company)).getText().toString();
            if (type.equals("选择")) {
                type = "";
            }
            String name = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.customer)).getText().toString();
            String address = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.project)).getText().toString();
            String desc = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.describe)).getText().toString();

            addressData.get(i).setType(type);
            addressData.get(i).setName(name);
            addressData.get(i).setAddress(address);
            addressData.get(i).setDesc(desc);
        }
    }

    /**
     * ButterKnife routes clicks on these ids here. The add buttons append an empty bean, and the
     * adapter draws it as a blank row.
     */
    @OnClick({R.id.address_add, R.id.back, R.id.submit, R.id.rl_project_area, R.id.rival_add, R.id.project_status_add,R.id.drafts, R.id.consult_add_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_add:  // 添加地址信息
                mAddressAdapter.addData(new ConsultDetailResponse2.AddressJsonListBean());
                break;
            case R.id.back:    // 返回
                // The right button leaves without saving anything. The left button only dismisses
                // the dialog.
                NormalTipDialog backDialog = new NormalTipDialog("确定离开吗？数据将不会被保存哦。", "确认", new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }
                    @Override
                    public void rightCLick() {
                        finish();
                    }
                });
                backDialog.show(getFragmentManager(), "FlowerTipDialog");
                break;
            case R.id.submit://提交
                // Submission runs only after the user confirms. submit then does its own
                // required-field check.
                NormalTipDialog flowerTipDialog = new NormalTipDialog("确定要提交吗？", "确认", new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {

                        submit();
                    }
                });
                flowerTipDialog.show(getFragmentManager(), "FlowerTipDialog");
                break;
            case R.id.rl_project_area:

                // The third-factory category keeps its preset area. For any other category the
                // area picker opens.
                String type = getIntent().getStringExtra("type");
                if (!"第三工厂".equals(type)) {
                    popProjectArea();
                }
                // 选择项目区域
                break;
            case R.id.rival_add:
                mRivalAdapter.addData(new ConsultDetailResponse2.CompeteJsonListBean());
                break;
            case R.id.project_status_add:  // 项目状态
                mProjectStatusAdapter.addData(new ConsultDetailResponse2.ProjectStatusJsonListBean());
                break;
            case R.id.drafts:
                drafts();
                break;
        }
    }

    /**
     * Saves the form as a draft without checking for required fields. It reads the top fields and
     * the placeholder-cleaned values, fetches the user info for the phone, builds the parameter
     * map from the flags and row views, then creates a new draft or updates the current one.
     */
    private void drafts() {
        String project_name = this.project_name.getText().toString();
        String customer_name = this.customer_name.getText().toString();
        if (customer_name.equals("选择")) {
            customer_name = "";
        }
        String project_address = this.project_address.getText().toString();
        String project_area = this.project_area.getText().toString();
        if (project_area.equals("选择")) {
            project_area = "";
        }

        // customer_name and project_area are reassigned above, so they cannot be captured by the
        // anonymous listener. These unchanged copies can.
        String pName = project_name;
        String cName = customer_name;
        String paddress = project_address;
        String parea = project_area;

        // User info is fetched on every save because contactMobile comes from it.
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<UserInfoBean>(mContext, this.getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        List<String> projectList = new ArrayList<>();
                        for (ConsultProjectBean projectBean : projectData) {
                            if (projectBean.isSlelcted()) {
                                projectList.add(projectBean.getName());
                            }
                        }

                        List<String> brandList = new ArrayList<>();
                        for (ConsultProjectBean brandBean : brandData) {
                            if (brandBean.isSlelcted()) {
                                brandList.add(brandBean.getName());
                            }
                        }

                        // Rows are rebuilt from the live views rather than from the beans, so text
                        // typed since the last delete is included. Draft rows carry no server ids.
                        List<ConsultAddress> addressList = new ArrayList<>();
                        for (int i = 0; i < mAddressAdapter.getData().size(); i++) {
                            ConsultAddress address = new ConsultAddress();
                            String type = ((TextView)mAddressAdapter.getViewByPosition(i,R.id.company)).getText().toString();
                            if (type.equals("选择")) {
                                type = "";
                            }
                            String name = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.customer)).getText().toString();
                            String afddress = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.project)).getText().toString();
                            String desc = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.describe)).getText().toString();
                            address.setType(type);
                            address.setName(name);
                            address.setAddress(afddress);
                            address.setDesc(desc);
                            addressList.add(address);
                        }

                        // Each competitor row maps its four text fields to name, address, good and
                        // bad.
                        List<ConsultRival> rivalList = new ArrayList<>();
                        for (int i = 0; i < mRivalAdapter.getData().size(); i++) {
                            ConsultRival rival = new ConsultRival();
                            String name = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.name)).getText().toString();
                            String adress = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.adress)).getText().toString();
                            String youshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.youshi)).getText().toString();
                            String lieshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.lieshi)).getText().toString();
                            rival.setName(name);
                            rival.setAddress(adress);
                            rival.setGood(youshi);
                            rival.setBad(lieshi);
                            rivalList.add(rival);
                        }


                        List<ConsultProjectStatus> projectStatusList = new ArrayList<>();
                        for (int i = 0; i < mProjectStatusAdapter.getData().size(); i++) {
                            ConsultProjectStatus projectStatus = new ConsultProjectStatus();
                            String status = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.status)).getText().toString();
                            String date = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.date)).getText().toString();
                            if (status.equals("选择")) {
                                status = "";
                            }
                            if (date.equals("选择")) {
                                date = "";
                            }

                            // An unset date falls back to DKDateUtil.getCurrentDate(), so every
                            // status row is sent with some date.
                            if (TextUtils.isEmpty(date)) {
                                date = DKDateUtil.getCurrentDate();
                            }

                            String desc = ((EditText)mProjectStatusAdapter.getViewByPosition(i,R.id.explain)).getText().toString();
                            projectStatus.setStatus(status);
                            projectStatus.setDate(date);
                            projectStatus.setDesc(desc);
                            projectStatusList.add(projectStatus);
                        }

                        // 组装参数
                        HashMap<String, String> params = new HashMap<>();
                        // A customerId is sent only when a customer was picked through
                        // CalendarSearchActivity or came with a draft. Typing a name freely leaves
                        // mId at -1.
                        if (mId != -1) {
                            params.put("customerId", mId + "");
                        }
                        // Unlike submit, a draft always sends every key, with empty strings
                        // included.
                        params.put("contactMobile", bean.phone);
                        params.put("province", "");
                        params.put("city", "");
                        params.put("area", "");
                        params.put("projectName", pName);
                        params.put("companyName", cName);
                        params.put("projectAddress", paddress);
                        params.put("oaType", parea);

                        params.put("productTag", JSON.toJSONString(projectList));
                        params.put("brandTag", JSON.toJSONString(brandList));
                        params.put("projectInfo", remark.getText().toString());
                        params.put("addressJson", JSON.toJSONString(addressList));
                        params.put("competeJson", JSON.toJSONString(rivalList));
                        params.put("projectStatusJson", JSON.toJSONString(projectStatusList));

                        // An open draft is updated in place. Any other mode creates a new draft,
                        // which in practice is a new project, because the draft button is hidden
                        // in PROJECT_MODIFY.
                        if (mType == DRAFT) {
                            updateDrafts(params);
                        } else {
                            createDrafts(params);
                        }
                    }
                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Sends the draft id both as a parameter and as the call argument. On success it finishes
     * without posting the EventBus event that createDrafts posts.
     */
    private void updateDrafts(HashMap<String, String> params) {
        params.put("enquiryDraftId", projectOrDraft +"");
        RetrofitHelper.getInstance().draftUpdate(params,projectOrDraft)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<String>(mContext, this.getClass(), false, new DkListener<String>() {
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
     * Creates a draft, then posts "consult_add_update" so any subscribers can refresh before this
     * screen closes.
     */
    private void createDrafts(HashMap<String, String> params) {
        RetrofitHelper.getInstance().draftCreate(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        DkToastUtils.showToast("新建草稿箱成功");
                        EventBus.getDefault().post(new EBModel("consult_add_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Validates, then builds and sends the project. The form passes only when it has a customer
     * name or a project name, at least one product and at least one brand. For example, an empty
     * customer, project "A", one product and no brand give title true, product true and brand
     * false, so only the toast is shown.
     */
    private void submit() {
        String project_name = this.project_name.getText().toString();
        String customer_name = this.customer_name.getText().toString();
        if (customer_name.equals("选择")) {
            customer_name = "";
        }
        String project_address = this.project_address.getText().toString();
        String project_area = this.project_area.getText().toString();
        if (project_area.equals("选择")) {
            project_area = "";
        }

        // Either name is enough. A customer left at the "选择" placeholder has already been turned
        // into "" above.
        boolean title = !customer_name.equals("") || !project_name.equals("");

        boolean product = false;
        for (ConsultProjectBean projectBean : projectData) {
            if (projectBean.isSlelcted()) {
                product = true;
            }
        }

        boolean brand = false;
        for (ConsultProjectBean brandBean : brandData) {
            if (brandBean.isSlelcted()) {
                brand = true;
            }
        }


        // These checks use only local values. The network call for user info happens only once
        // they pass.
        if (title && product && brand) {
            String pName = project_name;
            String cName = customer_name;
            String paddress = project_address;
            String parea = project_area;

            RetrofitHelper.getInstance().getUserInfo()
                    .compose(BasePresenter.getTransformer())
                    .subscribe(new DkSubscriber<UserInfoBean>(mContext, this.getClass(), false, new DkListener<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean bean, String code, String message) {
                            List<String> projectList = new ArrayList<>();
                            for (ConsultProjectBean projectBean : projectData) {
                                if (projectBean.isSlelcted()) {
                                    projectList.add(projectBean.getName());
                                }
                            }

                            List<String> brandList = new ArrayList<>();
                            for (ConsultProjectBean brandBean : brandData) {
                                if (brandBean.isSlelcted()) {
                                    brandList.add(brandBean.getName());
                                }
                            }

                            List<ConsultAddress> addressList = new ArrayList<>();
                            for (int i = 0; i < mAddressAdapter.getData().size(); i++) {
                                ConsultAddress address = new ConsultAddress();
                                String type = ((TextView)mAddressAdapter.getViewByPosition(i,R.id.company)).getText().toString();
                                if (type.equals("选择")) {
                                    type = "";
                                }
                                String name = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.customer)).getText().toString();
                                String afddress = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.project)).getText().toString();
                                String desc = ((EditText)mAddressAdapter.getViewByPosition(i,R.id.describe)).getText().toString();

                                // Rows loaded from the server keep their id, so an update can
                                // match them. Rows added in this session have an empty id, and
                                // none is sent for them.
                                if (!TextUtils.isEmpty(mAddressAdapter.getData().get(i).id)) {
                                    address.id = mAddressAdapter.getData().get(i).id;
                                }

                                address.setType(type);
                                address.setName(name);
                                address.setAddress(afddress);
                                address.setDesc(desc);
                                addressList.add(address);
                            }

                            List<ConsultRival> rivalList = new ArrayList<>();
                            for (int i = 0; i < mRivalAdapter.getData().size(); i++) {
                                ConsultRival rival = new ConsultRival();
                                String name = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.name)).getText().toString();
                                String adress = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.adress)).getText().toString();
                                String youshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.youshi)).getText().toString();
                                String lieshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.lieshi)).getText().toString();

                                if (!TextUtils.isEmpty(mRivalAdapter.getData().get(i).id)) {
                                    rival.id = mRivalAdapter.getData().get(i).id;
                                }

                                rival.setName(name);
                                rival.setAddress(adress);
                                rival.setGood(youshi);
                                rival.setBad(lieshi);
                                rivalList.add(rival);
                            }


                            List<ConsultProjectStatus> projectStatusList = new ArrayList<>();
                            for (int i = 0; i < mProjectStatusAdapter.getData().size(); i++) {
                                ConsultProjectStatus projectStatus = new ConsultProjectStatus();
                                String status = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.status)).getText().toString();
                                String date = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.date)).getText().toString();
                                if (!TextUtils.isEmpty(mProjectStatusAdapter.getData().get(i).id)) {
                                    projectStatus.id = mProjectStatusAdapter.getData().get(i).id;
                                }
                                if (status.equals("选择")) {
                                    status = "";
                                }
                                if (date.equals("选择")) {
                                    date = "";
                                }

                                if (TextUtils.isEmpty(date)) {
                                    date = DKDateUtil.getCurrentDate();
                                }

                                String desc = ((EditText)mProjectStatusAdapter.getViewByPosition(i,R.id.explain)).getText().toString();
                                projectStatus.setStatus(status);
                                projectStatus.setDate(date);
                                projectStatus.setDesc(desc);
                                projectStatusList.add(projectStatus);
                            }

                            // 组装参数
                            HashMap<String, String> params = new HashMap<>();


                            // Optional scalar fields are sent only when non-empty, unlike drafts,
                            // which sends empty strings.
                            if (!TextUtils.isEmpty(pName)) {
                                params.put("projectName", pName);
                            }
                            if (!TextUtils.isEmpty(cName)) {
                                params.put("companyName", cName);
                            }
                            if (mId != -1) {
                                params.put("customerId", mId + "");
                            }

                            if (!TextUtils.isEmpty(paddress)) {
                                params.put("projectAddress", paddress);
                            }
                            if (!TextUtils.isEmpty(parea)) {
                                params.put("oaType", parea);
                            }

                            params.put("productTag", JSON.toJSONString(projectList));
                            params.put("brandTag", JSON.toJSONString(brandList));
                            if (!TextUtils.isEmpty(remark.getText().toString())) {
                                params.put("projectInfo", remark.getText().toString());
                            }

                            // A non-zero "spread_id" extra links the new record to an existing
                            // project through projectId. 0 is the default and sends nothing.
                            int id = getIntent().getIntExtra("spread_id", 0);
                            if (id != 0) {
                                params.put("projectId", id + "");
                            }

                            // For spread-role users only the core fields and tags are sent. The
                            // row lists are built above but left out of the map, along with the
                            // phone and the region keys.
                            if (!AuthUtils.isSpreadRole()) {
                                params.put("contactMobile", bean.phone);
                                params.put("province", "");
                                params.put("city", "");
                                params.put("area", "");
                                params.put("addressJson", JSON.toJSONString(addressList));
                                params.put("competeJson", JSON.toJSONString(rivalList));
                                params.put("projectStatusJson", JSON.toJSONString(projectStatusList));
                            }


                            // PROJECT_MODIFY updates the loaded project. Both the new and the
                            // draft modes create a new project.
                            if (mType == PROJECT_MODIFY) {
                                updateProject(params);
                            } else {
                                createProject(params);
                            }
                        }
                        @Override
                        public void onFailure(UserInfoBean bean, String code, String message) {
                            DkToastUtils.showToast(message);
                        }
                    }));
        } else {
            DkToastUtils.showToast("请填写完整");
        }
    }




    /**
     * Updates the project named by projectOrDraft. RESULT_OK lets a caller that started this
     * screen for a result refresh, in addition to the EventBus event.
     */
    private void updateProject(HashMap<String, String> params) {
        params.put("id", projectOrDraft +"");
        RetrofitHelper.getInstance().salesUpdate(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        DkToastUtils.showToast("更新项目成功");
                        EventBus.getDefault().post(new EBModel("consult_add_update", ""));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Creates the project. Success posts the same refresh event as updateProject, but sets no
     * activity result.
     */
    private void createProject(HashMap<String, String> params) {
        RetrofitHelper.getInstance().salesCreate(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        DkToastUtils.showToast("新建项目成功");
                        EventBus.getDefault().post(new EBModel("consult_add_update", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    // 选择项目区域
    private void popProjectArea() {
        // Full-width bottom popup: -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout sizes.
        // Each option writes its label into project_area and dismisses the popup. That text is
        // then sent as oaType, with "选择" turned into an empty string.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_project_area, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(-1, -2)
                .create()
                .showAtLocation(project_area, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.text1).setOnClickListener(v -> {
            project_area.setText("本地项目");
            popWindow.dissmiss();
        });
        view.findViewById(R.id.text2).setOnClickListener(v -> {
            project_area.setText("局内跨地项目");
            popWindow.dissmiss();
        });
        view.findViewById(R.id.text3).setOnClickListener(v -> {
            project_area.setText("跨局项目");
            popWindow.dissmiss();
        });

        view.findViewById(R.id.text4).setOnClickListener(v -> {
            project_area.setText("公共资源");
            popWindow.dissmiss();
        });

        view.findViewById(R.id.text5).setOnClickListener(v -> {
            project_area.setText("网络咨询项目");
            popWindow.dissmiss();
        });
        view.findViewById(R.id.text6).setOnClickListener(v -> {
            project_area.setText("第三工厂");
            popWindow.dissmiss();
        });


        // The category decides which options are visible. The third-factory category sees only its
        // own option, and every other category sees the first five.
        String type = getIntent().getStringExtra("type");

        if ("第三工厂".equals(type)) {
            view.findViewById(R.id.text1).setVisibility(View.GONE);
            view.findViewById(R.id.text2).setVisibility(View.GONE);
            view.findViewById(R.id.text3).setVisibility(View.GONE);
            view.findViewById(R.id.text4).setVisibility(View.GONE);
            view.findViewById(R.id.text5).setVisibility(View.GONE);
            view.findViewById(R.id.text6).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.text1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text3).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text4).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text5).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text6).setVisibility(View.GONE);
        }



    }

    /**
     * A centred 270 by 300 dp popup listing the COMPANY options. The pick is written into tv, the
     * company TextView of the tapped address row, and reaches the bean only when saveAddress or a
     * submission reads it back.
     */
    private void companyPop(TextView tv) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_level, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(DkUIUtils.dip2px(270), DkUIUtils.dip2px(300))
                .create()
                .showAtLocation(project_name, Gravity.CENTER, 0, 0);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is copied from the array, so the click handler can read the chosen label by
        // position.
        List<String> levelList = new ArrayList<>();
        for (int i = 0; i < COMPANY.length; i++) {
            levelList.add(COMPANY[i]);
        }
        PopAdapter popAdapter = new PopAdapter(levelList);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv.setText(levelList.get(position));
                popWindow.dissmiss();
            }
        });
    }


    // 竞争对手
    private void initRival() {
        // Competitor rows, where the delete button is the only child click.
        rival_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mRivalAdapter == null) {
            mRivalAdapter = new RivalAdapter(rivalData);
            mRivalAdapter.bindToRecyclerView(rival_recycler);
        }
        rival_recycler.setAdapter(mRivalAdapter);

        mRivalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rival_delete:
                        // Saves the typed text first so that the rebind after removal keeps edits
                        // in the remaining rows. The last row cannot be deleted.
                        saveRival();
                        if (adapter.getData().size() > 1) {
                            adapter.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            DkToastUtils.showToast("不能删除更多");
                        }
                        break;
                }
            }
        });

    }


    /**
     * Copies each visible competitor row's four fields into the adapter's beans by position.
     */
    private void saveRival() {
        for (int i = 0; i < mRivalAdapter.getData().size(); i++) {
            String name = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.name)).getText().toString();
            String adress = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.adress)).getText().toString();
            String youshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.youshi)).getText().toString();
            String lieshi = ((EditText)mRivalAdapter.getViewByPosition(i,R.id.lieshi)).getText().toString();
            mRivalAdapter.getData().get(i).setName(name);
            mRivalAdapter.getData().get(i).setAddress(adress);
            mRivalAdapter.getData().get(i).setGood(youshi);
            mRivalAdapter.getData().get(i).setBad(lieshi);
        }
    }


    // 项目状态
    private void initProjectStatus() {
        // Status rows have three child clicks: pick a status, pick a date, delete.
        project_status_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mProjectStatusAdapter == null) {
            mProjectStatusAdapter = new ProjectStatusAdapter(projectStatusData);
            mProjectStatusAdapter.bindToRecyclerView(project_status_recycler);
        }
        project_status_recycler.setAdapter(mProjectStatusAdapter);

        mProjectStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_status:
                        TextView status = (TextView)adapter.getViewByPosition(position,R.id.status);
                        statusPop(status);
                        break;
                    case R.id.rl_date:
                        TextView date = (TextView)adapter.getViewByPosition(position,R.id.date);
                        operationDate(date);
                        break;
                    case R.id.project_status_delete:
                        // The same save-then-remove order as the other sections, keeping at least
                        // one row.
                        saveProjectStatus();
                        if (adapter.getData().size() > 1) {
                            adapter.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            DkToastUtils.showToast("不能删除更多");
                        }
                        break;
                }
            }
        });
    }




    /**
     * Copies each status row back into its bean, turning the "选择" placeholders into empty strings.
     * Unlike submission, an empty date is kept rather than replaced with the current date.
     */
    private void saveProjectStatus() {
        for (int i = 0; i < mProjectStatusAdapter.getData().size(); i++) {
            String status = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.status)).getText().toString();
            String date = ((TextView)mProjectStatusAdapter.getViewByPosition(i,R.id.date)).getText().toString();
            if (status.equals("选择")) {
                status = "";
            }
            if (date.equals("选择")) {
                date = "";
            }

            String explain = ((EditText)mProjectStatusAdapter.getViewByPosition(i,R.id.explain)).getText().toString();
            mProjectStatusAdapter.getData().get(i).setStatus(status);
            mProjectStatusAdapter.getData().get(i).setDate(date);
            mProjectStatusAdapter.getData().get(i).setDesc(explain);
        }
    }



    /**
     * The same centred popup as companyPop, filled from STATUS. The pick goes into the row's
     * status TextView.
     */
    private void statusPop(TextView tv) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_level, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(DkUIUtils.dip2px(270), DkUIUtils.dip2px(300))
                .create()
                .showAtLocation(project_name, Gravity.CENTER, 0, 0);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> levelList = new ArrayList<>();
        for (int i = 0; i < STATUS.length; i++) {
            levelList.add(STATUS[i]);
        }
        PopAdapter popAdapter = new PopAdapter(levelList);
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tv.setText(levelList.get(position));
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Shows a wheel date picker with five visible items and year, month and day labels. Cancel
     * only dismisses. Confirm writes year-month-day without zero padding, so month 3 and day 5 end
     * in "-3-5".
     */
    private void operationDate(TextView time) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_date, null);

        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view1)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(-1, -2)
                .create()
                .showAtLocation(time, Gravity.CENTER, 0, 0);

        WheelDatePicker wheel = view1.findViewById(R.id.wheel);
        wheel.setVisibleItemCount(5);//设置显示个数
        wheel.setCurtain(true);
        wheel.getTextViewYear().setText("年");
        wheel.getTextViewMonth().setText("月");
        wheel.getTextViewDay().setText("日");
        wheel.setSelectedItemTextColor(getResources().getColor(R.color.tv_black_333333));
        wheel.setAtmospheric(true);
        view1.findViewById(R.id.cancel).setOnClickListener(v -> popWindow.dissmiss());
        view1.findViewById(R.id.confirm).setOnClickListener(v -> {
            String content = wheel.getCurrentYear()+"-"+wheel.getCurrentMonth()+"-"+wheel.getCurrentDay();
            time.setText(content);
            popWindow.dissmiss();
        });
    }

    /**
     * Handles only results from the customer picker (request code 100). A cancelled pick leaves
     * both the name and mId unchanged. A result without an "id" sets mId to -1, so no customerId
     * is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            customer_name.setText(data.getStringExtra("content"));
            mId = data.getIntExtra("id", -1);
        }
    }





    /**
     * Shared by the product and brand grids. convert draws the checkbox icon from the bean's flag,
     * which is what notifyDataSetChanged relies on after setProductTag or setBrandTag.
     */
    private class ProjectAdapter extends BaseQuickAdapter<ConsultProjectBean, BaseViewHolder> {

        public ProjectAdapter(@Nullable List<ConsultProjectBean> data) {
            super(R.layout.item_consult_project, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultProjectBean item) {
            helper.setText(R.id.name, item.getName());
            ImageView click_select = (ImageView)helper.getView(R.id.click_select);
            if (item.isSlelcted()) {
                click_select.setImageResource(R.mipmap.rect_selected_icon);
            }else {
                click_select.setImageResource(R.mipmap.rect_icon);
            }
        }
    }

    /**
     * Draws an address row from its bean, showing "选择" for a null type and empty text for the
     * other null fields.
     */
    private class AddressAdapter extends BaseQuickAdapter<ConsultDetailResponse2.AddressJsonListBean, BaseViewHolder> {

        public AddressAdapter(@Nullable List<ConsultDetailResponse2.AddressJsonListBean> data) {
            super(R.layout.item_consult_address, data);


        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.AddressJsonListBean item) {
            // Registering these ids lets the child-click listener set in initAddress receive taps
            // on the company picker and the delete button.
            helper.addOnClickListener(R.id.rl_company);
            helper.addOnClickListener(R.id.address_delete);

            EditText describe = (EditText)helper.getView(R.id.describe);
            TextView text_num = (TextView)helper.getView(R.id.text_num);

            describe.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the description length against 30, e.g. "7/30" after seven characters.
                    text_num.setText(describe.getText().toString().length()+"/"+30);
                }
            });

            helper.setText(R.id.company, item.getType() == null ? "选择" : item.getType())
                    .setText(R.id.customer, item.getName() == null ? "" : item.getName())
                    .setText(R.id.project, item.getAddress() == null ? "" : item.getAddress())
                    .setText(R.id.describe, item.getDesc() == null ? "" : item.getDesc());
        }
    }

    /**
     * Draws a competitor row, with null fields shown as empty text. Only the delete button is
     * registered for child clicks.
     */
    private class RivalAdapter extends BaseQuickAdapter<ConsultDetailResponse2.CompeteJsonListBean, BaseViewHolder> {

        public RivalAdapter(@Nullable List<ConsultDetailResponse2.CompeteJsonListBean> data) {
            super(R.layout.item_consult_rival, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.CompeteJsonListBean item) {
            helper.addOnClickListener(R.id.rival_delete);
            helper.setText(R.id.name, item.getName()== null ? "" : item.getName())
                    .setText(R.id.adress, item.getAddress()== null ? "" : item.getAddress())
                    .setText(R.id.youshi, item.getGood() == null ? "" : item.getGood())
                    .setText(R.id.lieshi, item.getBad() == null ? "" : item.getBad());
        }
    }

    /**
     * Draws a status row, showing "选择" for a null status or date. submit and drafts turn that
     * placeholder back into an empty value.
     */
    private class ProjectStatusAdapter extends BaseQuickAdapter<ConsultDetailResponse2.ProjectStatusJsonListBean, BaseViewHolder> {

        public ProjectStatusAdapter(@Nullable List<ConsultDetailResponse2.ProjectStatusJsonListBean> data) {
            super(R.layout.item_consult_project_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.ProjectStatusJsonListBean item) {
            helper.addOnClickListener(R.id.rl_status);
            helper.addOnClickListener(R.id.project_status_delete);
            helper.addOnClickListener(R.id.rl_date);

            EditText explain = (EditText)helper.getView(R.id.explain);
            TextView text_num = (TextView)helper.getView(R.id.text_num);

            explain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The explanation counter counts against 30, like the address description.
                    text_num.setText(explain.getText().toString().length()+"/"+30);
                }
            });
            helper.setText(R.id.status, item.getStatus() == null ? "选择" : item.getStatus())
                    .setText(R.id.date, item.getDate() == null ? "选择" : item.getDate()+"")
                    .setText(R.id.explain, item.getDesc() == null ? "" : item.getDesc());
        }
    }

    /**
     * A plain one-line list used by companyPop and statusPop. Their click handlers read the label
     * from their own list by position.
     */
    private class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PopAdapter(@Nullable List<String> data) {
            super(R.layout.item_consult_pop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
        }
    }
}

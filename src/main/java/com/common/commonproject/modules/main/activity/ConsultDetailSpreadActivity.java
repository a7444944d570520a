/*
 * Shows the detail of one enquiry project and routes the user to the follow-up, allocation and
 * edit screens. init reads the enquiry id and a serialized enquiry bean from the intent, fills the
 * views from the bean, and asks for the follow-up list to decide the toolbar's right button. That
 * button either adds a visit or opens the visit records. Returning from those screens or from the
 * allocation button reaches onActivityResult. Depending on the request code, it patches the status
 * text, rebuilds the toolbar, or calls initData. initData fetches the full ConsultDetailResponse2,
 * keeps it in mResponse and redraws everything through setData.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.BindingProjectDetailBean;
import com.common.commonproject.bean.ConsultProjectBean;
import com.common.commonproject.bean.FollowRecordResponse;
import com.common.commonproject.bean.response.ConsultDetailResponse2;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultDetailSpreadActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.modify_time)
    TextView modify_time;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.project_address)
    TextView project_address;
    @BindView(R.id.sale_man)
    TextView sale_man;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.office)
    TextView office;
    @BindView(R.id.project_for_area)
    TextView project_for_area;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.project_situation)
    TextView project_situation;
    @BindView(R.id.address_title)
    TextView address_title;
    @BindView(R.id.address_recycler)
    RecyclerView address_recycler;
    @BindView(R.id.rival_title)
    TextView rival_title;
    @BindView(R.id.rival_recycler)
    RecyclerView rival_recycler;
    @BindView(R.id.project_status_title)
    TextView project_status_title;
    @BindView(R.id.project_status_recycler)
    RecyclerView project_status_recycler;
    @BindView(R.id.allot_person)
    TextView allot_person;
    @BindView(R.id.modify_time_rl)
    RelativeLayout modify_time_rl;
    @BindView(R.id.change_time_title)
    TextView change_time_title;
    @BindView(R.id.change_time_parent)
    LinearLayout change_time_parent;

    /**
     * Enquiry id from the "id" extra, or -1 when absent. It is sent as enquiryId to the
     * follow-list request, to applicationList2, and as "id" to every screen started from here.
     */
    private int mId;
    /**
     * Stays null until an initData request succeeds. The toolbar handlers built by judgeFollowData
     * read the customer id and status from it. onActivityResult uses its null state to choose
     * between a full reload and a toolbar refresh.
     */
    private ConsultDetailResponse2 mResponse;

    //地址
    private List<ConsultDetailResponse2.AddressJsonListBean> addressData = new ArrayList<>();
    /**
     * Created lazily in initAddress around addressData, so setData can run only after initAddress;
     * the same holds for the other two adapters.
     */
    private AddressAdapter mAddressAdapter;

    //竞争对手
    private List<ConsultDetailResponse2.CompeteJsonListBean> rivalData = new ArrayList<>();
    private RivalAdapter mRivalAdapter;

    //项目状态
    private List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusData = new ArrayList<>();
    private ProjectStatusAdapter mProjectStatusAdapter;
    /**
     * The three labels show the contact department, contact name and contact address from the
     * intent bean; setData does not touch them.
     */
    @BindView(R.id.tv_danwei_label1)
    TextView mTvDanweiLabel1;
    @BindView(R.id.tv_danwei_label2)
    TextView mTvDanweiLabel2;
    @BindView(R.id.tv_danwei_label3)
    TextView mTvDanweiLabel3;

    @Override
    protected int setLayout() {
        return R.layout.activity_consult_detail_spread;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The toolbar is bound before the id check, so even without an id the screen still has a title
     * and a back button that finishes it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        // A missing "id" extra yields -1, which makes init return right after the toolbar is
        // built, leaving the views as inflated.
        mId = getIntent().getIntExtra("id", -1);
        ToolbarBuilder.with(mContext)
                .setTitle("项目管理详情")
                .setTitleColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.main_clolor))
                .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }
                })
                .bind();
        if (mId == -1) {
            return;
        }
        // The bean passed as "data" prefills the views before any network detail exists; its
        // customerId and status are captured by the toolbar click handlers below.
        final BindingProjectDetailBean.EnquiryBean enquiryBean=(BindingProjectDetailBean.EnquiryBean)getIntent().getSerializableExtra("data");
        name.setText(""+enquiryBean.projectName);
        // Status codes 1 to 5 map to fixed labels; any other code leaves the status text as the
        // layout set it.
        switch (enquiryBean.status) {
            case 1:
                status.setText("待分配");
                break;
            case 2:
                status.setText("已分配");
                break;
            case 3:
                if (BaseApplication.userType == 3) {
                    status.setText("待拜访");
                } else {
                    status.setText("待拜访");
                }
                break;
            case 4:
                if (BaseApplication.userType == 3) {
                    status.setText("已拜访");
                } else {
                    status.setText("已拜访");
                }
                break;
            case 5:
                if (BaseApplication.userType == 3) {
                    status.setText("拜访结束");
                } else {
                    status.setText("拜访结束");
                }
                break;
        }
        num.setText(""+enquiryBean.enquirySn);
        // Create and update times go through DkTimeUtils.stringToDate; the "" prefix turns a null
        // result into the text "null" rather than throwing.
        time.setText(""+ DkTimeUtils.stringToDate(enquiryBean.createTime));
        modify_time.setText(""+DkTimeUtils.stringToDate(enquiryBean.updateTime));
        customer_name.setText(""+enquiryBean.companyName);
        project_address.setText(""+enquiryBean.projectAddress);
        // Salesman and office have no field in the enquiry bean, so they start blank until setData
        // fills the salesman from the detail response.
        sale_man.setText("");
        area.setText(""+enquiryBean.area);
        office.setText("");
        project_for_area.setText(""+enquiryBean.oaType);
        // productTag arrives as a JSON-array-like string. For ["A","B"] the first replace gives
        // ["A; B"], the second drops the leading [" and the third drops the trailing "], leaving
        // A; B.
        product.setText(""+enquiryBean.productTag.replace("\",\"","; ").replace("[\"","").replace("\"]",""));
        project_situation.setText(""+enquiryBean.projectInfo);
        mTvDanweiLabel1.setText(""+enquiryBean.contactDepartment);
        mTvDanweiLabel2.setText(""+enquiryBean.contactName);
        mTvDanweiLabel3.setText(""+enquiryBean.contactAddress);

        // Page 1 with 20 rows per page; only whether the returned list is empty matters here.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("enquiryId", "" + mId);
        map1.put("pageIndex", "1");
        map1.put("pageSize", "20");
        RetrofitHelper.getInstance().flowFollowList(map1).compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<FollowRecordResponse>(this, getClass(), new DkListener<FollowRecordResponse>() {
            @Override
            public void onSuccess(FollowRecordResponse response, String code, String message) {
                // A null or empty list means no visit exists yet, so the right button offers to
                // add one. Otherwise it opens the record list.
                if (response.getList() == null || response.getList().size() == 0) { //没有拜访记录
                    ToolbarBuilder.with(mContext)
                            .setRightText(BaseApplication.userType == 3 ? "新增拜访" : "新增拜访", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailSpreadActivity.this, AddFollowActivity.class);
                                    intent.putExtra("id", mId);
                                    intent.putExtra("customerId",enquiryBean.customerId);
                                    // Request code 200 makes onActivityResult refresh after a
                                    // visit is added.
                                    startActivityForResult(intent, 200);
                                }
                            })
                            .bind();
                } else {
                    ToolbarBuilder.with(mContext)
                            .setRightText(BaseApplication.userType == 3 ? "拜访记录" : "拜访记录", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailSpreadActivity.this, FollowRecordActivity.class);
                                    intent.putExtra("id", mId);
                                    intent.putExtra("customerId", enquiryBean.customerId);
                                    // Status comes from the intent bean here, whereas the handlers
                                    // in judgeFollowData take it from mResponse.
                                    intent.putExtra("status", enquiryBean.status);
                                    startActivity(intent);
                                }
                            })
                            .bind();
                }
            }

            @Override
            public void onFailure(FollowRecordResponse response, String code, String message) {
                // On failure only the message is toasted, so the toolbar keeps no right button
                // from this request.
                DkToastUtils.showToast(message);
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {

    }

    /**
     * Detail data is fetched again here when request 300 returns, or 200 before any detail was
     * stored. Success shows it and stores the response in mResponse for the toolbar handlers.
     */
    private void initData() {
        // applicationList2 returns the full detail for mId; the callbacks run on the thread chosen
        // by normalSchedulersTransformer before they touch views.
        RetrofitHelper.getInstance().applicationList2(mId).compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<ConsultDetailResponse2>(this, getClass(), new DkListener<ConsultDetailResponse2>() {
            @Override
            public void onSuccess(ConsultDetailResponse2 response, String code, String message) {
                mResponse = response;
                // The three init calls must run before setData, because setData calls replaceData
                // and getData on the adapters they create.
                initAddress();
                initRival();
                initProjectStatus();
                setData(response);
                // For flow status 3 or 4 the right button is chosen again from the follow-up list.
                // For other statuses it keeps whatever was bound earlier.
                if (response.getFlowStatus() == 3 || response.getFlowStatus() == 4) { //待拜访或者已拜访
                    judgeFollowData();
                }
            }

            @Override
            public void onFailure(ConsultDetailResponse2 response, String code, String message) {
                DkToastUtils.showToast(message);
            }
        }));
    }

    private void setData(ConsultDetailResponse2 response) {
        name.setText(response.getProjectName());
        num.setText(response.getEnquirySn());
        time.setText(response.getCreateTime());
        // A null or empty update time hides the whole modify-time row instead of showing an empty
        // value.
        if (response.getUpdateTime() == null || response.getUpdateTime().equals("")) {
            modify_time_rl.setVisibility(View.GONE);
        } else {
            modify_time_rl.setVisibility(View.VISIBLE);
            modify_time.setText(response.getUpdateTime());
        }
        customer_name.setText(response.getCompanyName());
        project_address.setText(response.getProjectAddress());
        sale_man.setText(response.getSalesmanName());
        // Regions are joined with "; ", so ["East","North"] shows East; North. A single region is
        // shown as is. An empty list enters the loop zero times and shows an empty string.
        if (response.getRegionList() == null) {
            area.setText("");
        } else if (response.getRegionList().size() == 1) {
            area.setText(response.getRegionList().get(0));
        } else {
            StringBuffer areaString = new StringBuffer();
            for (int i = 0; i < response.getRegionList().size(); i++) {
                if (i == response.getRegionList().size() - 1) {
                    areaString.append(response.getRegionList().get(i));
                } else {
                    areaString.append(response.getRegionList().get(i) + "; ");
                }
            }
            area.setText(areaString.toString());
        }
        project_for_area.setText(response.getOaType());
        // Product tags use the same joining as regions: null shows nothing, one tag is shown
        // alone, more are separated by "; ".
        if (response.getProductTagList() == null) {
            product.setText("");
        } else if (response.getProductTagList().size() == 1) {
            product.setText(response.getProductTagList().get(0));
        } else {
            StringBuffer productString = new StringBuffer();
            for (int i = 0; i < response.getProductTagList().size(); i++) {
                if (i == response.getProductTagList().size() - 1) {
                    productString.append(response.getProductTagList().get(i));
                } else {
                    productString.append(response.getProductTagList().get(i) + "; ");
                }
            }
            product.setText(productString.toString());
        }
        project_situation.setText(response.getProjectInfo());
        // With no edit records both the title and the container are hidden; otherwise one inflated
        // row per record is listed.
        if (response.getEditRecordList() == null || response.getEditRecordList().size() == 0) {
            change_time_title.setVisibility(View.GONE);
            change_time_parent.setVisibility(View.GONE);
        } else {
            change_time_title.setVisibility(View.VISIBLE);
            change_time_parent.setVisibility(View.VISIBLE);
            // Clearing the container first keeps rows from piling up when setData runs again after
            // a reload.
            change_time_parent.removeAllViews();
            for (ConsultDetailResponse2.EnquiryEditRecordResponse timeItem : response.getEditRecordList()) {
                // Inflating with a null parent leaves the view without layout params. addView
                // gives it the parent's default params, which is why it runs before
                // getLayoutParams is cast to MarginLayoutParams.
                View view = LayoutInflater.from(this).inflate(R.layout.item_change_time, null);
                change_time_parent.addView(view);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // A 10 dp bottom margin spaces the rows; dip2px converts it to pixels for this
                // screen's density.
                params.bottomMargin = DkUIUtils.dip2px(10);
                view.setLayoutParams(params);

                TextView change_time = (TextView) view.findViewById(R.id.change_time);
                TextView change_man = (TextView) view.findViewById(R.id.change_man);

                // Edit times are formatted to seconds with stringToDateSecond, unlike the
                // day-level stringToDate used for the other dates.
                change_time.setText(DkTimeUtils.stringToDateSecond(timeItem.getUpdateTime()));
                change_man.setText(timeItem.getName());
            }
        }
        // A non-empty list replaces the adapter contents. An empty or null one hides the section
        // title and empties the adapter's own list, then notifies it so stale rows disappear.
        if (response.getAddressJsonList() != null && response.getAddressJsonList().size() > 0) {
            address_title.setVisibility(View.VISIBLE);
            mAddressAdapter.replaceData(response.getAddressJsonList());
        } else {
            address_title.setVisibility(View.GONE);
            mAddressAdapter.getData().clear();
            mAddressAdapter.notifyDataSetChanged();
        }

        if (response.getCompeteJsonList() != null && response.getCompeteJsonList().size() > 0) {
            rival_title.setVisibility(View.VISIBLE);
            mRivalAdapter.replaceData(response.getCompeteJsonList());
        } else {
            rival_title.setVisibility(View.GONE);
            mRivalAdapter.getData().clear();
            mRivalAdapter.notifyDataSetChanged();
        }

        if (response.getProjectStatusJsonList() != null && response.getProjectStatusJsonList().size() > 0) {
            project_status_title.setVisibility(View.VISIBLE);
            mProjectStatusAdapter.replaceData(response.getProjectStatusJsonList());
        } else {
            project_status_title.setVisibility(View.GONE);
            mProjectStatusAdapter.getData().clear();
            mProjectStatusAdapter.notifyDataSetChanged();
        }
        // Unlike init, statuses 3 to 5 use visit wording for userType 3 and follow-up wording for
        // other user types.
        switch (response.getFlowStatus()) {
            case 1:
                status.setText("待分配");
                break;
            case 2:
                status.setText("已分配");
                break;
            case 3:
                if (BaseApplication.userType == 3) {
                    status.setText("待拜访");
                } else {
                    status.setText("待跟进");
                }
                break;
            case 4:
                if (BaseApplication.userType == 3) {
                    status.setText("已拜访");
                } else {
                    status.setText("已跟进");
                }
                break;
            case 5:
                if (BaseApplication.userType == 3) {
                    status.setText("拜访结束");
                } else {
                    status.setText("跟进结束");
                }
                break;
        }
    }

    /**
     * The allocation button opens the edit screen for userType 3 and the allocation screen for
     * everyone else, each with its own request code.
     */
    @OnClick({R.id.allocation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allocation:
                if (BaseApplication.userType == 3) {
                    Intent addIntent = new Intent(this, ConsultAddActivity2.class);
                    addIntent.putExtra("id", mId);
                    addIntent.putExtra("type", 1);
                    // Request code 300 leads to a full reload through initData when the edit
                    // screen returns RESULT_OK.
                    startActivityForResult(addIntent, 300);
                } else {
                    Intent intent = new Intent(this, AllocationActivity.class);
                    intent.putExtra("id", mId);
                    // Request code 100 only changes the status text on return; no data is fetched
                    // again.
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    /**
     * Repeats the follow-list request made in init, but its click handlers read the customer id
     * and status from mResponse at tap time rather than from the intent bean.
     */
    private void judgeFollowData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("enquiryId", "" + mId);
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        RetrofitHelper.getInstance().flowFollowList(map).compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<FollowRecordResponse>(this, getClass(), new DkListener<FollowRecordResponse>() {
            @Override
            public void onSuccess(FollowRecordResponse response, String code, String message) {
                if (response.getList() == null || response.getList().size() == 0) { //没有拜访记录
                    ToolbarBuilder.with(mContext)
                            .setRightText(BaseApplication.userType == 3 ? "新增拜访" : "新增拜访", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailSpreadActivity.this, AddFollowActivity.class);
                                    intent.putExtra("id", mId);
                                    intent.putExtra("customerId", mResponse.getCustomerId());
                                    // The add-visit screen is started with request code 200 again,
                                    // so each new visit leads back to another refresh.
                                    startActivityForResult(intent, 200);
                                }
                            })
                            .bind();
                } else {
                    ToolbarBuilder.with(mContext)
                            .setRightText(BaseApplication.userType == 3 ? "拜访记录" : "拜访记录", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailSpreadActivity.this, FollowRecordActivity.class);
                                    intent.putExtra("id", mId);
                                    intent.putExtra("customerId", mResponse.getCustomerId());
                                    intent.putExtra("status", mResponse.getStatus());
                                    startActivity(intent);
                                }
                            })
                            .bind();
                }
            }

            @Override
            public void onFailure(FollowRecordResponse response, String code, String message) {
                DkToastUtils.showToast(message);
            }
        }));
    }

    /**
     * Runs on every successful initData: the layout manager is replaced each time, but the adapter
     * is built once, so addressData stays the list it wraps.
     */
    private void initAddress() {
        address_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter(addressData);
        }
        address_recycler.setAdapter(mAddressAdapter);
    }

    private void initRival() {
        rival_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mRivalAdapter == null) {
            mRivalAdapter = new RivalAdapter(rivalData);
        }
        rival_recycler.setAdapter(mRivalAdapter);
    }

    private void initProjectStatus() {
        project_status_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mProjectStatusAdapter == null) {
            mProjectStatusAdapter = new ProjectStatusAdapter(projectStatusData);
        }
        project_status_recycler.setAdapter(mProjectStatusAdapter);
    }

    /**
     * Shows a ConsultProjectBean's name in item_consult_project.
     */
    private class ProjectAdapter extends BaseQuickAdapter<ConsultProjectBean, BaseViewHolder> {

        public ProjectAdapter(@Nullable List<ConsultProjectBean> data) {
            super(R.layout.item_consult_project, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultProjectBean item) {
            helper.setText(R.id.name, item.getName());
        }
    }

    /**
     * Maps an address entry into item_consult_detail_address: type into the name view, name into
     * product_type, address into product_num and desc into describe.
     */
    private class AddressAdapter extends BaseQuickAdapter<ConsultDetailResponse2.AddressJsonListBean, BaseViewHolder> {

        public AddressAdapter(@Nullable List<ConsultDetailResponse2.AddressJsonListBean> data) {
            super(R.layout.item_consult_detail_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.AddressJsonListBean item) {
            helper
                    .setText(R.id.name, item.getType())
                    .setText(R.id.product_type, item.getName())
                    .setText(R.id.product_num, item.getAddress())
                    .setText(R.id.describe, item.getDesc());
        }
    }

    /**
     * Fills item_consult_detail_rival with a competitor's name, address and its good and bad
     * points.
     */
    private class RivalAdapter extends BaseQuickAdapter<ConsultDetailResponse2.CompeteJsonListBean, BaseViewHolder> {

        public RivalAdapter(@Nullable List<ConsultDetailResponse2.CompeteJsonListBean> data) {
            super(R.layout.item_consult_detail_rival, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.CompeteJsonListBean item) {
            helper
                    .setText(R.id.name, item.getName())
                    .setText(R.id.address, item.getAddress())
                    .setText(R.id.good, item.getGood())
                    .setText(R.id.bad, item.getBad());
        }
    }

    /**
     * Shows each project-status entry's status, its date formatted by DkTimeUtils.stringToDate,
     * and its description.
     */
    private class ProjectStatusAdapter extends BaseQuickAdapter<ConsultDetailResponse2.ProjectStatusJsonListBean, BaseViewHolder> {

        public ProjectStatusAdapter(@Nullable List<ConsultDetailResponse2.ProjectStatusJsonListBean> data) {
            super(R.layout.item_consult_detail_project_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.ProjectStatusJsonListBean item) {
            helper
                    .setText(R.id.name, item.getStatus())
                    .setText(R.id.date, DkTimeUtils.stringToDate(item.getDate()))
                    .setText(R.id.explain, item.getDesc());
        }
    }

    /**
     * Only RESULT_OK is handled; any other result code, such as a cancel, leaves the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100: //分配页面返回
                        // After allocation the label is set locally to the assigned status;
                        // mResponse and the lists are not refreshed.
                        status.setText("已分配");
                        break;
                    case 200: //拜访跟进页面页面返回
                        // mResponse is null while no detail has been loaded, so the first return
                        // from adding a visit triggers a full load. Later returns only rebuild the
                        // toolbar button.
                        if (mResponse == null) {
                            initData();
                        } else {
                            judgeFollowData();
                        }
                        break;
                    case 300:
                        // Returning from the edit screen reloads the detail, recreating the lists
                        // and status through setData.
                        initData();
                        break;
                }
                break;
        }
    }
}

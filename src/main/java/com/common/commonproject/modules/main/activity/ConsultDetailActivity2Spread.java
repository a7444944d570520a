/*
 * Shows the detail page for one project enquiry, whose id arrives in the "id" intent extra. init
 * builds a toolbar that depends on BaseApplication.userType, sets up three list adapters and then
 * calls initData. initData fetches the detail record, and setData copies it into the bound views.
 * For flow status 3 or 4, judgeFollowData then checks for follow records and rebinds the toolbar's
 * right-hand button. Screens started from here report back through onActivityResult using request
 * codes 100, 200 and 300, and each code leads to a local status change, a follow-list recheck or a
 * full refetch.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * 项目管理详情
 */

public class ConsultDetailActivity2Spread extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Header fields that setData writes straight from the detail response.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.sale_man)
    TextView sale_man;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.project_address)
    TextView project_address;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.project_situation)
    TextView project_situation;

    @BindView(R.id.address_recycler)
    RecyclerView address_recycler;
    @BindView(R.id.rival_recycler)
    RecyclerView rival_recycler;


    /**
     * setData hides modify_time_rl when the update time is null or empty. change_time_parent gets
     * one inflated row per edit record, and its title is hidden together with it when there are no
     * records.
     */
    @BindView(R.id.modify_time)
    TextView modify_time;
    @BindView(R.id.modify_time_rl)
    RelativeLayout modify_time_rl;
    @BindView(R.id.change_time_title)
    TextView change_time_title;
    @BindView(R.id.change_time_parent)
    LinearLayout change_time_parent;


    /**
     * The allocation button's visibility comes from the flow status switch and the userType check
     * in setData, and later from onActivityResult. Taps on it go to onClick.
     */
    @BindView(R.id.allot_person)
    TextView allot_person;
    @BindView(R.id.allot_rl)
    RelativeLayout allot_rl;
    @BindView(R.id.allocation)
    TextView allocation;
    @BindView(R.id.customer_text)
    TextView customer_text;
    @BindView(R.id.project_for_area)
    TextView project_for_area;
    @BindView(R.id.project_address_text)
    TextView project_address_text;
    @BindView(R.id.project_status_title)
    TextView project_status_title;
    @BindView(R.id.project_status_recycler)
    RecyclerView project_status_recycler;
    @BindView(R.id.project_situation_text)
    TextView project_situation_text;
    @BindView(R.id.address_title)
    TextView address_title;
    @BindView(R.id.rival_title)
    TextView rival_title;
    @BindView(R.id.office)
    TextView office;


    //顶部标题栏
    @BindView(R.id.iv_toolbar_left)
    ImageView iv_toolbar_left;
    @BindView(R.id.tv_toolbar_left)
    TextView tv_toolbar_left;
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @BindView(R.id.iv_toolbar_right)
    ImageView iv_toolbar_right;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.iv_line)
    View iv_line;
    @BindView(R.id.fl_toobar_left)
    FrameLayout fl_toobar_left;
    @BindView(R.id.fl_toobar_right)
    FrameLayout fl_toobar_right;
    @BindView(R.id.tv_danwei_label1)
    TextView tv_danwei_label1;
    @BindView(R.id.tv_danwei_label2)
    TextView tv_danwei_label2;
    @BindView(R.id.tv_danwei_label3)
    TextView tv_danwei_label3;


    /**
     * Holds -1 when the "id" extra is missing. In that case init stops before any adapter is
     * created or request is sent.
     */
    private int mId;
    /**
     * Stays null until the first successful detail fetch. For that reason the userType 3 toolbar
     * click checks it before reading the customer id and status.
     */
    private ConsultDetailResponse2 mResponse;

    /**
     * Backing lists handed to each adapter at construction. setData later replaces or clears the
     * adapter's data instead of touching these lists directly.
     */
    private List<ConsultDetailResponse2.AddressJsonListBean> addressData = new ArrayList<>();
    private AddressAdapter mAddressAdapter;

    private List<ConsultDetailResponse2.CompeteJsonListBean> rivalData = new ArrayList<>();
    private RivalAdapter mRivalAdapter;

    private List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusData = new ArrayList<>();
    private ProjectStatusAdapter mProjectStatusAdapter;


    /**
     * Layout resource this screen supplies to BaseActivity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_consult_detail_spread;
    }

    /**
     * Registers for event bus events, reads the id and builds the toolbar. Users of type 3 get a
     * right-hand "拜访记录" button that opens the follow record list. Other users get only the back
     * arrow, until judgeFollowData may add a right button.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        mId = getIntent().getIntExtra("id", -1);

        if (BaseApplication.userType == 3) {
            ToolbarBuilder.with(mContext).setTitle("项目管理详情").setTitleColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.main_clolor))
                    .setRightText("拜访记录", new ToolbarRightlistener() {
                        @Override
                        public void rightClick() {
                            // The button exists before any data arrives, so a tap before the fetch
                            // succeeds, or without an id, only shows a toast.
                            if (mId == -1 || mResponse == null) {
                                DkToastUtils.showToast("网络错误");
                            } else {
                                Intent intent = new Intent(ConsultDetailActivity2Spread.this, FollowRecordActivity.class);
                                intent.putExtra("id", mId);
                                intent.putExtra("customerId", mResponse.getCustomerId());
                                intent.putExtra("status", mResponse.getStatus());
                                startActivity(intent);
                            }

                        }
                    }).setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                        @Override
                        public void leftClick() {
                            finish();
                        }
                    }).bind();
        } else {
            ToolbarBuilder.with(mContext).setTitle("项目管理详情").setTitleColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.main_clolor))
                    .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                        @Override
                        public void leftClick() {
                            finish();
                        }
                    }).bind();
        }


        // With no id the adapters stay null and setData is never reached, so the screen shows only
        // the toolbar.
        if (mId == -1) {
            return;
        }

        // These calls must come before initData, because setData calls methods on all three
        // adapters and would fail on a null adapter.
        initAddress();
        initRival();
        initProjectStatus();


        initData();
    }

    /**
     * Requests the detail for mId through applicationList2, with threading applied by
     * normalSchedulersTransformer. A success stores the response and fills the views.
     * onActivityResult calls this again for request code 300, so the page refreshes with the
     * edited data.
     */
    private void initData() {
        RetrofitHelper.getInstance().applicationList2(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ConsultDetailResponse2>(this, getClass(), new DkListener<ConsultDetailResponse2>() {
                    @Override
                    public void onSuccess(ConsultDetailResponse2 response, String code, String message) {
                        mResponse = response;
                        setData(mResponse);
                        // Follow records are only looked up for flow status 3 (待拜访) or 4 (已拜访).
                        // Other statuses keep whatever toolbar init built.
                        if (response.getFlowStatus() == 3 || response.getFlowStatus() == 4) {
                            judgeFollowData();
                        }

                    }

                    @Override
                    public void onFailure(ConsultDetailResponse2 response, String code, String message) {
                        // On failure the server message is shown as a toast and the views keep
                        // their earlier contents.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Fills every section from one response. Each list section is cleared when its data is empty,
     * so calling this again after a refetch leaves no stale rows.
     */
    private void setData(ConsultDetailResponse2 response) {

        name.setText(response.getProjectName());
        num.setText(response.getEnquirySn());
        time.setText(response.getCreateTime());
        // A null or empty update time hides the whole modify time row instead of showing a blank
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
        // Region names are joined with "; " and no trailing separator. For example, ["A","B","C"]
        // becomes "A; B; C". A null list gives "", and an empty list also gives "" because the
        // loop never runs.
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
        // Product tags are joined by the same rule as regions, so one tag is shown as is and a
        // null list shows nothing.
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

        // Edit records are shown as inflated rows, not a RecyclerView. removeAllViews runs first
        // so a refetch does not append duplicate rows.
        if (response.getEditRecordList() == null || response.getEditRecordList().size() == 0) {
            change_time_title.setVisibility(View.GONE);
            change_time_parent.setVisibility(View.GONE);
        } else {
            change_time_title.setVisibility(View.VISIBLE);
            change_time_parent.setVisibility(View.VISIBLE);
            change_time_parent.removeAllViews();
            for (ConsultDetailResponse2.EnquiryEditRecordResponse timeItem : response.getEditRecordList()) {
                // The row is inflated with no parent, so it has no layout params yet.
                View view = LayoutInflater.from(this).inflate(R.layout.item_change_time, null);
                // addView must come before getLayoutParams: LinearLayout gives the child default
                // LinearLayout.LayoutParams, which are MarginLayoutParams, so the cast works.
                // Reading the params before this would return null.
                change_time_parent.addView(view);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.bottomMargin = DkUIUtils.dip2px(10);
                view.setLayoutParams(params);

                TextView change_time = (TextView) view.findViewById(R.id.change_time);
                TextView change_man = (TextView) view.findViewById(R.id.change_man);
                // Each record's update time is converted to display text by
                // DkTimeUtils.stringToDateSecond, and each row is given a 10dp bottom margin.
                change_time.setText(DkTimeUtils.stringToDateSecond(timeItem.getUpdateTime()));
                change_man.setText(timeItem.getName());
            }
        }


        // When a list is null or empty, its title is hidden and the adapter's data is cleared and
        // redrawn. Otherwise replaceData swaps in the new list. The rival and project status
        // sections below follow the same pattern.
        if (response.getAddressJsonList() == null || response.getAddressJsonList().size() <= 0) {
            address_title.setVisibility(View.GONE);
            mAddressAdapter.getData().clear();
            mAddressAdapter.notifyDataSetChanged();
        } else {
            address_title.setVisibility(View.VISIBLE);
            mAddressAdapter.replaceData(response.getAddressJsonList());
        }

        if (response.getCompeteJsonList() == null || response.getCompeteJsonList().size() <= 0) {
            rival_title.setVisibility(View.GONE);
            mRivalAdapter.getData().clear();
            mRivalAdapter.notifyDataSetChanged();
        } else {
            rival_title.setVisibility(View.VISIBLE);
            mRivalAdapter.replaceData(response.getCompeteJsonList());
        }

        if (response.getProjectStatusJsonList() == null || response.getProjectStatusJsonList().size() <= 0) {
            project_status_title.setVisibility(View.GONE);
            mProjectStatusAdapter.getData().clear();
            mProjectStatusAdapter.notifyDataSetChanged();
        } else {
            project_status_title.setVisibility(View.VISIBLE);
            mProjectStatusAdapter.replaceData(response.getProjectStatusJsonList());
        }


        // Maps flow status to a label: 1 待分配, 2 已分配, 3 待拜访, 4 已拜访, 5 拜访结束. Statuses 1 to 4 hide
        // the allocation button. Status 5 leaves its visibility as it was, and any other value
        // changes neither the label nor the button. Both userType branches set the same text.
        switch (response.getFlowStatus()) {
            case 1:
                status.setText("待分配");
                allocation.setVisibility(View.GONE);
                break;
            case 2:
                status.setText("已分配");
                allocation.setVisibility(View.GONE);
                break;
            case 3:
                if (BaseApplication.userType == 3) {
                    status.setText("待拜访");
                } else {
                    status.setText("待拜访");
                }
                allocation.setVisibility(View.GONE);
                break;
            case 4:
                if (BaseApplication.userType == 3) {
                    status.setText("已拜访");
                } else {
                    status.setText("已拜访");
                }
                allocation.setVisibility(View.GONE);
                break;
            case 5:
                if (BaseApplication.userType == 3) {
                    status.setText("拜访结束");
                } else {
                    status.setText("拜访结束");
                }
                break;
        }

        // Whatever the status, users of type 3 end up with the allocation button hidden after
        // setData.
        if (BaseApplication.userType == 3) {
            allocation.setVisibility(View.GONE);
        }
    }


    /**
     * Users of type 3 open ConsultAddActivity2 with type 1 under request code 300, which triggers
     * a refetch on success. Other users open AllocationActivity under request code 100. Both
     * results arrive in onActivityResult.
     */
    @OnClick({R.id.allocation})
    public void onClick(View view) {
        if (view.getId() == R.id.allocation) {

            if (BaseApplication.userType == 3) {
                Intent addIntent = new Intent(ConsultDetailActivity2Spread.this, ConsultAddActivity2.class);
                addIntent.putExtra("id", mId);
                addIntent.putExtra("type", 1);
                startActivityForResult(addIntent, 300);
            } else {
                Intent intent = new Intent(ConsultDetailActivity2Spread.this, AllocationActivity.class);
                intent.putExtra("id", mId);
                startActivityForResult(intent, 100);
            }

        }
    }

    /**
     * No presenter is used; all requests go through RetrofitHelper directly in this class.
     */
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
     * Renders one address entry per row: the type goes into the name view, the name into
     * product_type, the address into product_num, and the description into describe.
     */
    private class AddressAdapter extends BaseQuickAdapter<ConsultDetailResponse2.AddressJsonListBean, BaseViewHolder> {

        public AddressAdapter(@Nullable List<ConsultDetailResponse2.AddressJsonListBean> data) {
            super(R.layout.item_consult_detail_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.AddressJsonListBean item) {
            helper.setText(R.id.name, item.getType())
                    .setText(R.id.product_type, item.getName())
                    .setText(R.id.product_num, item.getAddress())
                    .setText(R.id.describe, item.getDesc());

        }
    }

    /**
     * Renders one competitor per row with its name, address, strengths (good) and weaknesses
     * (bad).
     */
    private class RivalAdapter extends BaseQuickAdapter<ConsultDetailResponse2.CompeteJsonListBean, BaseViewHolder> {

        public RivalAdapter(@Nullable List<ConsultDetailResponse2.CompeteJsonListBean> data) {
            super(R.layout.item_consult_detail_rival, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.CompeteJsonListBean item) {
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.address, item.getAddress())
                    .setText(R.id.good, item.getGood())
                    .setText(R.id.bad, item.getBad());

        }
    }

    /**
     * Renders one project status entry per row. The date string is converted to display text by
     * DkTimeUtils.stringToDate before it is set.
     */
    private class ProjectStatusAdapter extends BaseQuickAdapter<ConsultDetailResponse2.ProjectStatusJsonListBean, BaseViewHolder> {

        public ProjectStatusAdapter(@Nullable List<ConsultDetailResponse2.ProjectStatusJsonListBean> data) {
            super(R.layout.item_consult_detail_project_status, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse2.ProjectStatusJsonListBean item) {
            helper.setText(R.id.name, item.getStatus())
                    .setText(R.id.date, DkTimeUtils.stringToDate(item.getDate()))
                    .setText(R.id.explain, item.getDesc());

        }
    }

    /**
     * Main thread subscriber for EBModel events, registered by ebRegister in init. Its body is
     * empty, so received events have no effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
    }

    /**
     * Results other than RESULT_OK are ignored. Code 100 (allocation) sets the label to 已分配
     * locally, without a refetch, and shows the allocation button only for userType 3. Code 200
     * (new follow record) reruns judgeFollowData so the toolbar can switch to the record list.
     * Code 300 (edit) reloads the whole detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            status.setText("已分配");
            if (BaseApplication.userType == 3) {
                allocation.setVisibility(View.VISIBLE);
            } else {
                allocation.setVisibility(View.GONE);
            }
        } else if (requestCode == 200) {
            judgeFollowData();
        } else if (requestCode == 300) {
            initData();
        }
    }

    /**
     * Fetches the first page of follow records for this enquiry (pageIndex 1, pageSize 20) only to
     * check whether any exist. A null or empty list makes the right button "新增拜访", which opens
     * AddFollowActivity under code 200. Any record makes it "拜访记录", which opens
     * FollowRecordActivity. Either way the right button set in init is rebound.
     */
    private void judgeFollowData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("enquiryId", "" + mId);
        map.put("pageIndex", "" + 1);
        map.put("pageSize", "" + 20);
        RetrofitHelper.getInstance().flowFollowList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<FollowRecordResponse>(this, getClass(), new DkListener<FollowRecordResponse>() {
                    @Override
                    public void onSuccess(FollowRecordResponse response, String code, String message) {
                        if (response.getList() == null || response.getList().size() == 0) {
                            ToolbarBuilder.with(mContext).setRightText("新增拜访", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailActivity2Spread.this, AddFollowActivity.class);
                                    intent.putExtra("id", mId);
                                    // mResponse is set here: this method runs either after a
                                    // successful detail fetch or after a code 200 result, and that
                                    // result can only come from this button.
                                    intent.putExtra("customerId", mResponse.getCustomerId());
                                    startActivityForResult(intent, 200);
                                }
                            }).bind();
                        } else {
                            ToolbarBuilder.with(mContext).setRightText("拜访记录", new ToolbarRightlistener() {
                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent(ConsultDetailActivity2Spread.this, FollowRecordActivity.class);
                                    intent.putExtra("id", mId);
                                    intent.putExtra("customerId", mResponse.getCustomerId());
                                    intent.putExtra("status", mResponse.getStatus());

                                    startActivity(intent);
                                }
                            }).bind();
                        }
                    }

                    @Override
                    public void onFailure(FollowRecordResponse response, String code, String message) {
                        // A failed lookup only shows a toast and leaves the toolbar as it was.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Sets up the address list. The null check keeps an existing adapter, and its data, if this
     * runs again, while the layout manager is recreated on every call.
     */
    private void initAddress() {
        //地址
        address_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter(addressData);
        }
        address_recycler.setAdapter(mAddressAdapter);
    }

    /**
     * Sets up the competitor list the same way as the address list, reusing any adapter that
     * already exists.
     */
    private void initRival() {
        //竞争对手
        rival_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mRivalAdapter == null) {
            mRivalAdapter = new RivalAdapter(rivalData);
        }
        rival_recycler.setAdapter(mRivalAdapter);
    }

    /**
     * Sets up the project status list by the same pattern. setData later fills it through
     * replaceData, or clears it.
     */
    private void initProjectStatus() {
        //项目状态
        project_status_recycler.setLayoutManager(new LinearLayoutManager(this));
        if (mProjectStatusAdapter == null) {
            mProjectStatusAdapter = new ProjectStatusAdapter(projectStatusData);
        }
        project_status_recycler.setAdapter(mProjectStatusAdapter);
    }

    /**
     * Renders a ConsultProjectBean's name into the name view of the item_consult_project row
     * layout.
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
}

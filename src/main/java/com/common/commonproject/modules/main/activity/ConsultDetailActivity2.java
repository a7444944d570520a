/*
 * Shows the full detail of one project record, named by the integer intent extra "id", and lets
 * the user open the visit, add-visit, allocation or edit screens from it. init builds the toolbar
 * from BaseApplication.userType, creates the three list adapters and only then calls initData.
 * When the detail request succeeds, the response is kept in mResponse and setData fills every view
 * from it. After that, judgeFollowData queries the follow records and rebinds the toolbar's
 * right-hand action. onActivityResult uses the request codes 100, 200 and 300 to decide whether to
 * patch the status, refresh the toolbar or reload everything.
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
import com.common.commonproject.utils.AuthUtils;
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

public class ConsultDetailActivity2 extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.project_address)
    TextView project_address;
    @BindView(R.id.sale_man)
    TextView sale_man;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.project_for_area)
    TextView project_for_area;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.project_situation)
    TextView project_situation;
    @BindView(R.id.address_recycler)
    RecyclerView address_recycler;
    @BindView(R.id.rival_recycler)
    RecyclerView rival_recycler;
    @BindView(R.id.project_status_recycler)
    RecyclerView project_status_recycler;
    @BindView(R.id.allocation)
    TextView allocation;

    /**
     * Holds the "id" extra, or -1 when the extra is absent. The same value is sent as the record
     * id to both requests and to every screen this activity starts.
     */
    private int mId;
    /**
     * Starts empty and becomes the AddressAdapter's backing list; setData later replaces or clears
     * the adapter's data. rivalData and projectStatusData work the same way.
     */
    private List<ConsultDetailResponse2.AddressJsonListBean> addressData = new ArrayList<>();
    private AddressAdapter mAddressAdapter;

    private List<ConsultDetailResponse2.CompeteJsonListBean> rivalData = new ArrayList<>();
    private RivalAdapter mRivalAdapter;

    private List<ConsultDetailResponse2.ProjectStatusJsonListBean> projectStatusData = new ArrayList<>();
    private ProjectStatusAdapter mProjectStatusAdapter;

    /**
     * Stays null until the first successful detail request. The toolbar listeners read the
     * customer id and status from it, so the first right-click handler checks it before use.
     */
    private ConsultDetailResponse2 mResponse;

    @BindView(R.id.address_title)
    TextView address_title;

    @BindView(R.id.rival_title)
    TextView rival_title;

    @BindView(R.id.project_status_title)
    TextView project_status_title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.modify_time_rl)
    RelativeLayout modify_time_rl;
    @BindView(R.id.modify_time)
    TextView modify_time;

    @BindView(R.id.change_time_title)
    TextView change_time_title;
    @BindView(R.id.change_time_parent)
    LinearLayout change_time_parent;
    @BindView(R.id.office)
    TextView office;
    @BindView(R.id.allot_person)
    TextView allot_person;


    @Override
    protected int setLayout() {
        return R.layout.activity_consult_detail2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        ebRegister();

        mId = getIntent().getIntExtra("id", -1);

        // Only user types 3 and 4 get a right-hand visit-record button at once, and type 4 changes
        // only the title. For every user type, a successful load later rebinds the right-hand
        // action through judgeFollowData.
        if (BaseApplication.userType == 3 || BaseApplication.userType == 4) {

            String title = "项目管理详情";

            if (BaseApplication.userType == 4) {

                title = "项目分配详情";
            }

            ToolbarBuilder
                    .with(mContext)
                    .setTitle(title)
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.main_clolor))
                    .setRightText("拜访记录", new ToolbarRightlistener() {
                        @Override
                        public void rightClick() {

                            // A tap can come before the detail request finishes, or after it
                            // fails. In that case mResponse is still null, so the tap shows a
                            // network-error toast instead of starting the next screen.
                            if (mId == -1 || mResponse == null) {

                                DkToastUtils.showToast("网络错误");

                                return;
                            }

                            Intent intent = new Intent(ConsultDetailActivity2.this, FollowRecordActivity.class);

                            intent.putExtra("id", mId);

                            intent.putExtra("customerId", mResponse.getCustomerId());

                            intent.putExtra("status", mResponse.getStatus());

                            startActivity(intent);
                        }
                    })
                    .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                        @Override
                        public void leftClick() {

                            finish();
                        }

                    })
                    .bind();

        } else {

            ToolbarBuilder
                    .with(mContext)
                    .setTitle("项目分配详情")
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.main_clolor))
                    .setLeftImage(R.mipmap.back_rectangle, new ToolbarLeftlistener() {
                        @Override
                        public void leftClick() {

                            finish();
                        }

                    })
                    .bind();
        }

        // Without an id, the adapters stay null, but setData is then never reached, so nothing
        // dereferences them.
        if (mId == -1) {

            return;
        }

        initAddress();

        initRival();

        initProjectStatus();

        initData();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private void initData() {

        // Loads the record by mId. On success the response is stored before setData, so later
        // toolbar clicks see it. judgeFollowData runs only after that, which means its click
        // handlers can read mResponse without a null check.
        RetrofitHelper.getInstance().applicationList2(mId)
                .compose(RxSchedulerUtils.<ConsultDetailResponse2>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ConsultDetailResponse2>(this, getClass(), new DkListener<ConsultDetailResponse2>() {
                    @Override
                    public void onSuccess(ConsultDetailResponse2 response, String code, String message) {

                        mResponse = response;

                        setData(mResponse);

                        judgeFollowData();

                    }

                    @Override
                    public void onFailure(ConsultDetailResponse2 response, String code, String message) {

                        DkToastUtils.showToast(message);
                    }
                }));

    }

    /**
     * Runs on every successful load, including the reload after request code 300. Each optional
     * section therefore sets both its shown and hidden states and clears old rows, instead of
     * assuming a fresh layout.
     */
    private void setData(ConsultDetailResponse2 response) {

        name.setText(response.getProjectName());

        num.setText(response.getEnquirySn());

        time.setText(response.getCreateTime());

        // An update time that is null or an empty string hides the whole modify-time row. Any
        // other value shows the row with the raw string.
        if (response.getUpdateTime() == null || response.getUpdateTime().equals("")) {

            modify_time_rl.setVisibility(View.GONE);

        } else {

            modify_time_rl.setVisibility(View.VISIBLE);

            modify_time.setText(response.getUpdateTime());
        }

        customer_name.setText(response.getCompanyName());

        project_address.setText(response.getProjectAddress());

        sale_man.setText(response.getSalesmanName());

        // Joins the region names with "; " and puts no separator after the last one. For example,
        // ["North", "East", "West"] gives "North; East; West". A null list shows an empty text,
        // and an empty list also ends as "" because the loop never runs. Product and brand tags
        // below use the same rule.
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

        if (response.getBrandTagList() == null) {

            brand.setText("");

        } else if (response.getBrandTagList().size() == 1) {

            brand.setText(response.getBrandTagList().get(0));

        } else {

            StringBuffer brandString = new StringBuffer();

            for (int i = 0; i < response.getBrandTagList().size(); i++) {

                if (i == response.getBrandTagList().size() - 1) {

                    brandString.append(response.getBrandTagList().get(i));

                } else {

                    brandString.append(response.getBrandTagList().get(i) + "; ");

                }

            }

            brand.setText(brandString.toString());
        }

        project_situation.setText(response.getProjectInfo());

        // A null or empty edit-record list hides both the title and the container. Otherwise one
        // inflated row is added per record, each showing the edit time formatted by
        // DkTimeUtils.stringToDateSecond and the editor name.
        if (response.getEditRecordList() == null || response.getEditRecordList().size() == 0) {

            change_time_title.setVisibility(View.GONE);

            change_time_parent.setVisibility(View.GONE);

        } else {

            change_time_title.setVisibility(View.VISIBLE);

            change_time_parent.setVisibility(View.VISIBLE);

            // Clears the rows from an earlier load, so a reload does not duplicate them.
            change_time_parent.removeAllViews();

            for (ConsultDetailResponse2.EnquiryEditRecordResponse timeItem : response.getEditRecordList()) {

                // The row is inflated with a null parent, so it has no layout params until addView
                // gives it the container's defaults. The LinearLayout container's defaults are
                // MarginLayoutParams, which is why the cast and the 10dp bottom margin come after
                // addView.
                View view = LayoutInflater.from(this).inflate(R.layout.item_change_time, null);

                change_time_parent.addView(view);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                params.bottomMargin = DkUIUtils.dip2px(10);

                view.setLayoutParams(params);

                TextView change_time = view.findViewById(R.id.change_time);

                TextView change_man = view.findViewById(R.id.change_man);

                change_time.setText(DkTimeUtils.stringToDateSecond(timeItem.getUpdateTime()));

                change_man.setText(timeItem.getName());
            }

        }

        // A non-empty list replaces the adapter data and shows the section title. Otherwise the
        // adapter's current list is cleared in place and the adapter is notified, so rows from an
        // earlier load disappear. The rival and status sections follow the same pattern.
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

        // With the edit permission, the allocation button is shown labeled as a modify action. For
        // flowStatus 1, a user who also holds the allocate permission sees the same button
        // relabeled to allocate, because the switch below runs later. This method never hides the
        // button.
        boolean mHasAuth = AuthUtils.getAuth("项目管理", "编辑");

        if (mHasAuth) {

            allocation.setVisibility(View.VISIBLE);

            allocation.setText("修改");
        }

        // Maps flowStatus to the status label. For 3, 4 and 5 the wording depends on whether
        // userType is 3. Values outside 1–5 leave the status text as it was.
        switch (response.getFlowStatus()) {

            case 1:

                status.setText("待分配");

                boolean auth = AuthUtils.getAuth("项目管理", "分配");

                if (auth) {

                    allocation.setText("分配项目");

                    allocation.setVisibility(View.VISIBLE);
                }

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
     * The same button opens different screens. User type 3 opens ConsultAddActivity2 with type 1
     * under request code 300, which reloads the whole record when it returns. Every other type
     * opens AllocationActivity under request code 100.
     */
    @OnClick({R.id.allocation})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.allocation:

                if (BaseApplication.userType == 3) {

                    Intent addIntent = new Intent(this, ConsultAddActivity2.class);

                    addIntent.putExtra("id", mId);

                    addIntent.putExtra("type", 1);

                    startActivityForResult(addIntent, 300);

                } else {

                    Intent intent = new Intent(this, AllocationActivity.class);

                    intent.putExtra("id", mId);

                    startActivityForResult(intent, 100);
                }

                break;
        }
    }


    /**
     * Asks for the first page of up to 20 follow records for this record, and uses only whether
     * the list is empty. An empty list binds an add-visit action started for result 200. Otherwise
     * it binds the visit-record action. Either way, the right-hand toolbar text is bound again on
     * each call.
     */
    private void judgeFollowData() {

        HashMap<String, String> map = new HashMap<>();

        map.put("enquiryId", mId + "");

        map.put("pageIndex", "1");

        map.put("pageSize","20");


        RetrofitHelper.getInstance().flowFollowList(map)
                .compose(RxSchedulerUtils.<FollowRecordResponse>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<FollowRecordResponse>(this, getClass(), new DkListener<FollowRecordResponse>() {
                    @Override
                    public void onSuccess(FollowRecordResponse response, String code, String message) {

                        if (response.getList() == null || response.getList().size() == 0) {

                            ToolbarBuilder
                                    .with(mContext)
                                    .setRightText("新增拜访", new ToolbarRightlistener() {
                                        @Override
                                        public void rightClick() {

                                            // mResponse is set here, because this handler is bound
                                            // only after a detail load has succeeded.
                                            Intent intent = new Intent(ConsultDetailActivity2.this, AddFollowActivity.class);

                                            intent.putExtra("id", mId);

                                            intent.putExtra("customerId", mResponse.getCustomerId());

                                            startActivityForResult(intent, 200);

                                        }
                                    })
                                    .bind();

                        } else {

                            ToolbarBuilder
                                    .with(mContext)
                                    .setRightText("拜访记录", new ToolbarRightlistener() {
                                        @Override
                                        public void rightClick() {

                                            Intent intent = new Intent(ConsultDetailActivity2.this, FollowRecordActivity.class);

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
     * The null check keeps one adapter across calls, and the adapter is built over the addressData
     * field. initRival and initProjectStatus do the same for their lists.
     */
    private void initAddress() {

        address_recycler.setLayoutManager(new LinearLayoutManager(this));

        if (mAddressAdapter == null) {

            mAddressAdapter = new AddressAdapter(addressData);
        }

        address_recycler.setAdapter(mAddressAdapter);

    }

    /**
     * Each row binds four text views. The bean's type goes to R.id.name, its name to
     * R.id.product_type, its address to R.id.product_num and its desc to R.id.describe.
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

    private void initRival() {

        rival_recycler.setLayoutManager(new LinearLayoutManager(this));

        if (mRivalAdapter == null) {

            mRivalAdapter = new RivalAdapter(rivalData);
        }

        rival_recycler.setAdapter(mRivalAdapter);
    }

    /**
     * Binds a competitor's name, address, good points and bad points into four text views of the
     * rival item layout.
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
     * Binds only the bean's name into R.id.name of the consult-project item layout.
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

    private void initProjectStatus() {

        project_status_recycler.setLayoutManager(new LinearLayoutManager(this));

        if (mProjectStatusAdapter == null) {

            mProjectStatusAdapter = new ProjectStatusAdapter(projectStatusData);
        }

        project_status_recycler.setAdapter(mProjectStatusAdapter);
    }

    /**
     * The row date is formatted with DkTimeUtils.stringToDate, while the edit-record rows in
     * setData use stringToDateSecond.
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
     * -1 is Activity.RESULT_OK, so canceled or failed returns are ignored. Code 100 sets the
     * status label locally without reloading. Code 200 only rebinds the toolbar through
     * judgeFollowData. Code 300 reruns initData, which repeats setData and judgeFollowData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != -1) {

            return;
        }

        if (requestCode == 100) {
            //分配

            status.setText("已分配");

        } else if (requestCode == 200) {
            //跟进

            judgeFollowData();

        } else if (requestCode == 300) {
            //分配更改

            initData();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EBModel while the activity is
     * registered with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {

    }

}

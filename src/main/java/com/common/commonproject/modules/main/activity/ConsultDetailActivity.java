/*
 * Shows the detail of one project record, fetched by the "id" intent extra, filling header text
 * views and a product list, and choosing toolbar actions and status labels by
 * BaseApplication.userType. init registers on the event bus, builds the toolbar and, only when an
 * id is present, sets up the list and calls initData. initData stores the response in mResponse,
 * which toolbar click handlers read later, and for flow status 3 calls judgeFollowData, which
 * swaps the toolbar's right action depending on whether any follow entries exist. Results from the
 * allocation screen (request 100) and the add screen (request 200), plus an event bus flag,
 * refresh parts of the view.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.FollowRecordResponse;
import com.common.commonproject.bean.response.ConsultDetailResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.source)
    TextView source;

    @BindView(R.id.customer_name)
    TextView customer_name;

    @BindView(R.id.product_name1)
    TextView project_name;

    @BindView(R.id.project_address)
    TextView project_address;

    @BindView(R.id.project_area)
    TextView project_area;

    @BindView(R.id.linkman)
    TextView linkman;

    @BindView(R.id.linkman_phone)
    TextView linkman_phone;

    @BindView(R.id.linkman_post)
    TextView linkman_post;

    @BindView(R.id.linkman_branch)
    TextView linkman_branch;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.allocation)
    TextView allocation;

    @BindView(R.id.allot_person)
    TextView allot_person;

    @BindView(R.id.allot_rl)
    RelativeLayout allot_rl;

    /**
     * Created in init only when mId is not -1; initData adds rows to it on every successful load.
     */
    private ConsultDetailInnnerAdapter mAdapter;
    /**
     * Holds -1 when the intent carries no "id" extra, and that value stops init before any list
     * setup or request.
     */
    private int mId;

    /**
     * Stays null until the first successful detail load; the toolbar click handlers read customer
     * id and status from it.
     */
    private ConsultDetailResponse mResponse;

    @Override
    protected int setLayout() {
        return R.layout.activity_consult_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with ebUnRegister in onDestroy so eventBusRegiset receives posts only while this
        // activity exists.
        ebRegister();
        mId = getIntent().getIntExtra("id", -1);
        // userType 3 gets a right-hand action that opens the record list at once; other user types
        // get no right action unless judgeFollowData adds one.
        if (BaseApplication.userType == 3) {
            ToolbarBuilder.with(mContext)
                    .setTitle("项目管理详情")
                    .setTitleColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.main_clolor))
                    .setRightText("拜访记录", new ToolbarRightlistener() {
                        @Override
                        public void rightClick() {
                            // The toolbar is bound before the detail request returns, so a tap
                            // before the response arrives (mResponse still null) only shows a
                            // toast.
                            if (mId != -1 && mResponse != null) {
                                Intent intent = new Intent(ConsultDetailActivity.this, FollowRecordActivity.class);
                                intent.putExtra("id", mId);
                                intent.putExtra("customerId", mResponse.getCustomerId());
                                intent.putExtra("status", mResponse.getStatus());
                                startActivity(intent);
                            } else {
                                DkToastUtils.showToast("网络错误");
                            }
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
            ToolbarBuilder.with(mContext)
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
        // Without an id the screen keeps only its toolbar: no adapter is attached and no request
        // is sent.
        if (mId == -1) return;

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConsultDetailInnnerAdapter(R.layout.item_consult_detail_inner);
        recycler_view.setAdapter(mAdapter);

        initData();
    }

    /**
     * Asks for the first page of 20 follow entries only to learn whether any exist. A null or
     * empty list binds an "add" right action, otherwise a "records" right action. Calling
     * ToolbarBuilder.with again rebinds the right text, replacing whatever init set. The right
     * label's wording depends on userType 3.
     */
    private void judgeFollowData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("enquiryId", "" + mId);
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        RetrofitHelper.getInstance().flowFollowList(map)
                .compose(RxSchedulerUtils.< FollowRecordResponse >normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<FollowRecordResponse>() {
                    @Override
                    public void onSuccess(FollowRecordResponse response, String code, String message) {
                        if (response.getList() == null || response.getList().size() == 0) {
                            ToolbarBuilder.with(mContext)
                                    .setRightText(BaseApplication.userType == 3 ? "新增拜访" : "新增跟进", new ToolbarRightlistener() {
                                        @Override
                                        public void rightClick() {
                                            Intent intent = new Intent(ConsultDetailActivity.this, AddFollowActivity.class);
                                            intent.putExtra("id", mId);
                                            intent.putExtra("customerId", mResponse.getCustomerId());
                                            // Request code 200 makes onActivityResult run
                                            // judgeFollowData again, so after an entry is added
                                            // the button can switch from "add" to "records".
                                            startActivityForResult(intent, 200);
                                        }
                                    })
                                    .bind();
                        } else {
                            ToolbarBuilder.with(mContext)
                                    .setRightText(BaseApplication.userType == 3 ? "拜访记录" : "跟进记录", new ToolbarRightlistener() {
                                        @Override
                                        public void rightClick() {
                                            Intent intent = new Intent(ConsultDetailActivity.this, FollowRecordActivity.class);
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
     * Only calls super; the detail is not reloaded on resume. Refreshes come from the event bus
     * flag and onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // Reacts only to the "consult_allocation_update" flag and reloads the whole detail; other
        // flags are ignored.
        if (ebPostModel.getFlag().equals("consult_allocation_update")) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    /**
     * Loads the detail for mId, then refreshes the header views, the product rows and, for flow
     * status 3, the toolbar's follow action. A failure only shows the server message and leaves
     * earlier data on screen.
     */
    private void initData() {
        RetrofitHelper.getInstance().applicationList(mId)
                .compose(RxSchedulerUtils.<ConsultDetailResponse>normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<ConsultDetailResponse>() {
                    @Override
                    public void onSuccess(ConsultDetailResponse response, String code, String message) {
                        mResponse = response;
                        setData(response);
                        // Clearing first keeps repeated loads, such as those triggered by the
                        // event bus, from appending duplicate rows.
                        mAdapter.setNewData(null);
                        // A null product list leaves the table empty.
                        if (response.getProductList() != null) {
                        // Price is not part of the skip test, so a product with empty name, model
                        // and remark, num 0 and price "100" is still dropped.
                        for (ConsultDetailResponse.ProductListBean bean : response.getProductList()) {
                            // skip products with no content at all
                            if ((bean.getName() == null || bean.getName().equals(""))
                                    && (bean.getModel() == null || bean.getModel().equals(""))
                                    && (bean.getRemark() == null || bean.getRemark().equals(""))
                                    && bean.getNum() == 0) {
                                continue;
                            }
                            mAdapter.addData(bean);
                        }
                        }

                        // Only flow status 3 checks the follow list; for other statuses the right
                        // action set in init stays as it was.
                        if (response.getFlowStatus() == 3) {//待跟进拜访
                            judgeFollowData();
                        }
                    }

                    @Override
                    public void onFailure(ConsultDetailResponse response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Copies the response fields into the header views; null nested objects and unknown codes
     * leave the matching views untouched.
     */
    private void setData(ConsultDetailResponse response) {
        name.setText(response.getProjectName());
        num.setText(response.getEnquirySn());
        time.setText(response.getCreateTime());

        // For userType 3, source 1 shows the flow person and source 2 hides the whole row, while
        // any other source leaves the row as it is. Other user types always show the flow person.
        if (BaseApplication.userType == 3) {
            if (response.getSource() == 1) {
                allot_person.setText(response.getFlow());
            } else if (response.getSource() == 2) {
                allot_rl.setVisibility(View.GONE);
            }
        } else {
            allot_person.setText(response.getFlow());
        }


        // Source and customer name come from the nested customer detail and are skipped entirely
        // when it is null.
        if (response.getCustomerDetailResponse() != null) {
            source.setText(response.getCustomerDetailResponse().getSource());
            customer_name.setText(response.getCustomerDetailResponse().getName());
        }

        project_name.setText(response.getProjectName());
        project_address.setText(response.getProjectAddress());
        // The area view is filled from getOaType.
        project_area.setText(response.getOaType());

        linkman.setText(response.getContactName());
        linkman_post.setText(response.getContactJob());
        linkman_phone.setText(response.getContactMobile());
        linkman_branch.setText(response.getContactDepartment());


        // Flow status codes 1 to 5 map to labels, some worded by userType 3. Only status 1 shows
        // the allocation button, which opens AllocationActivity with request code 100. Statuses 2
        // to 4 hide it, status 5 leaves its visibility as it was, and any other code changes
        // neither label nor button.
        switch (response.getFlowStatus()) {
            case 1:
                status.setText("待分配");
                allocation.setVisibility(View.VISIBLE);
                allocation.setOnClickListener(v -> {
                    Intent intent = new Intent(ConsultDetailActivity.this, AllocationActivity.class);
                    intent.putExtra("id", mId);
                    startActivityForResult(intent, 100);
                });
                break;
            case 2:
                status.setText("已分配");
                allocation.setVisibility(View.GONE);
                break;
            case 3:
                if (BaseApplication.userType == 3) {
                    status.setText("待拜访");
                } else {
                    status.setText("待跟进");
                }
                allocation.setVisibility(View.GONE);
                break;
            case 4:
                if (BaseApplication.userType == 3) {
                    status.setText("已拜访");
                } else {
                    status.setText("已跟进");
                }
                allocation.setVisibility(View.GONE);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. Request 100 marks the record allocated locally without a
        // reload, and request 200 re-queries the follow list to update the toolbar.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 100) {
                    status.setText("已分配");
                    allocation.setVisibility(View.GONE);
                    return;
                }
                if (requestCode == 200) {
                    judgeFollowData();
                }
                break;
        }
    }

    /**
     * Each product row shows "--" for a null or empty name, model, price or remark and for num 0;
     * for example num 3 is shown as "3", while num 0 shows "--".
     */
    private class ConsultDetailInnnerAdapter extends BaseQuickAdapter<ConsultDetailResponse.ProductListBean, BaseViewHolder> {
        public ConsultDetailInnnerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultDetailResponse.ProductListBean item) {
            helper
                    .setText(R.id.name, item.getName() != null && !item.getName().equals("") ? item.getName() : "--")
                    .setText(R.id.product_type, item.getModel() != null && !item.getModel().equals("") ? item.getModel() : "--")
                    .setText(R.id.product_num, item.getNum() == 0 ? "--" : item.getNum() + "")
                    .setText(R.id.product_price, item.getPrice() != null && !item.getPrice().equals("") ? item.getPrice() : "--")
                    .setText(R.id.product_describe, item.getRemark() != null && !item.getRemark().equals("") ? item.getRemark() : "--");
        }
    }

    /**
     * Returns null, so this screen runs without a presenter and makes its requests directly
     * through RetrofitHelper.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}

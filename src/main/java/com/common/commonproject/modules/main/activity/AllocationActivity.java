/*
 * Lets the user pick one or more people from a server-fetched list and assign them to the enquiry
 * whose id arrives in the launching intent. init wires the toolbar, the confirm button, the list
 * with its click handler and the search box, then loads the list with an empty keyword; every
 * later search reload also goes through getPeopleHttp. The selection lives in two parallel lists,
 * adapter positions and row objects. The click handler keeps them index-aligned, and each reload
 * remaps them so that picks survive a search. Confirm joins the chosen user ids and posts them
 * through comfirm, which on success broadcasts an EventBus update, returns RESULT_OK and closes.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.common.commonproject.bean.FlowAllotBean;
import com.common.commonproject.bean.response.PeopleResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class AllocationActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.comfirm)
    TextView comfirm;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private AllocationAdapter mAdapter;
    private List<PeopleResponse.DataBean> mDatas = new ArrayList<>();
    /**
     * True means single choice. init sets it from the user type, and it stays false (multi choice)
     * for any type other than 5.
     */
    private boolean isOnlyOneClick = false;
    /**
     * Parallel to selectedIntegerList: entry j in both lists refers to the same pick, so every add
     * or remove must touch both lists at the same index.
     */
    private List<PeopleResponse.DataBean> selectedDataList = new ArrayList<>();
    /**
     * Adapter positions of the picks; a reload sets an entry to -1 when that user is missing from
     * the new list.
     */
    private List<Integer> selectedIntegerList = new ArrayList<>();
    @BindView(R.id.selected)
    TextView selected;
    @BindView(R.id.names)
    TextView names;

    @Override
    protected int setLayout() {
        setStatusBar(getResources().getColor(R.color.bg_global));
        return R.layout.activity_allocation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();
        // A missing or zero id returns before any listener, adapter or load is set up, which
        // leaves an empty screen whose only working action is cancel.
        mId = getIntent().getIntExtra("id",0);
        if(mId==0){
            return;
        }
        TextView tvToolbarCenter = (TextView) findViewById(R.id.tv_toolbar_center);
        // Type 4 allows many picks and type 5 allows one; any other type keeps multi choice and
        // the default title.
        switch (BaseApplication.userType) {
            case 4://可多选
                isOnlyOneClick = false;
                tvToolbarCenter.setText("销售员(可多选)");
                break;
            case 5://单选
                isOnlyOneClick = true;
                tvToolbarCenter.setText("项目分配(单选)");
                break;
        }
        // Builds the byUserIds value by joining user ids with commas and no trailing comma, so
        // picks with ids 12 and 15 give "12,15". The check uses selectedIntegerList but the ids
        // come from selectedDataList, which the parallel-list rule keeps the same size.
        comfirm.setOnClickListener(v -> {
            if (selectedIntegerList.size() == 0) {
                DkToastUtils.showToast("请选择");
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedDataList.size(); i++) {
                    if (i == (selectedDataList.size() - 1)) {
                        sb.append(selectedDataList.get(i).getUserId());
                    } else {
                        sb.append(selectedDataList.get(i).getUserId() + ",");
                    }
                }
                FlowAllotBean flowAllotBean = new FlowAllotBean();
                flowAllotBean.setEnquiryId(mId);
                flowAllotBean.setByUserIds(sb.toString());
                comfirm(flowAllotBean);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AllocationAdapter(mDatas);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi choice toggles. A position that is already picked is removed from both
                // lists at the same index and unmarked; otherwise it is appended and marked. With
                // picks [2,5], tapping 2 leaves [5], and tapping 7 next gives [5,7].
                if (!isOnlyOneClick) {//多选
                    boolean isRepeate = false;
                    for (int i = 0; i < selectedIntegerList.size(); i++) {
                        if (position == selectedIntegerList.get(i)) {
                            selectedIntegerList.remove(i);
                            selectedDataList.remove(i);
                            mDatas.get(position).setSelect(false);
                            isRepeate = true;
                            break;
                        }
                    }
                    if (isRepeate) {

                    } else {
                        selectedIntegerList.add(position);
                        selectedDataList.add(mDatas.get(position));
                        mDatas.get(position).setSelect(true);
                    }

                } else//单选
                {
                    // Single choice first clears the flag on every picked row, skipping -1 entries
                    // whose user is not in the current list. Tapping the picked row again empties
                    // the selection, and tapping another row replaces it, so at most one pick
                    // remains.
                    if (selectedIntegerList.size() > 0) {
                        for (Integer select : selectedIntegerList) {
                            if (select == -1)
                                continue;
                            mDatas.get(select).setSelect(false);
                        }
                        if (selectedIntegerList.get(0) == position) {
                            selectedIntegerList.clear();
                            selectedDataList.clear();
                        } else {
                            selectedIntegerList.clear();
                            selectedDataList.clear();
                            selectedIntegerList.add(position);
                            selectedDataList.add(mDatas.get(position));
                            mDatas.get(position).setSelect(true);
                        }
                    } else {
                        selectedIntegerList.add(position);
                        selectedDataList.add(mDatas.get(position));
                        mDatas.get(position).setSelect(true);
                    }
                }
                // A full refresh redraws the flag of every row that changed; the header then shows
                // the pick count and the nicknames joined by " / ".
                mAdapter.notifyDataSetChanged();
                selected.setText("已选(" + selectedIntegerList.size() + "): ");
                if (selectedDataList.size() == 0) {
                    names.setText("");
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedDataList.size(); i++) {
                        if (i == (selectedDataList.size() - 1)) {
                            sb.append(selectedDataList.get(i).getNickName());
                        } else {
                            sb.append(selectedDataList.get(i).getNickName() + " / ");
                        }
                    }
                    names.setText(sb.toString());
                }
            }
        });
        getPeopleHttp("");
        // The keyboard action reruns the query with the trimmed text; returning false lets the
        // system go on with its default handling of the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            getPeopleHttp(et_search.getText().toString().trim());
            return false;
        });
    }
    @BindView(R.id.error)
    TextView error;

    /**
     * Sends the enquiry id and the joined user ids as string form fields.
     */
    private void comfirm(FlowAllotBean flowAllotBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("enquiryId", "" + flowAllotBean.getEnquiryId());
        params.put("byUserIds", "" + flowAllotBean.getByUserIds());
        RetrofitHelper.getInstance().flowAllot(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<String>(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        Log.d("devuser", "  onSuccess ");
                        DkToastUtils.showToast("分配成功");
                        // Lets other screens that listen for this key refresh their allocation
                        // data before this one closes.
                        EventBus.getDefault().post(new EBModel<>("consult_allocation_update", ""));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        Log.d("devuser", "  onFailure ");
                        DkToastUtils.showToast("分配失败");
                        finish();
                    }
                }));
    }

    /**
     * Loads the candidate list filtered by keyword, sending an empty keyword on the first load.
     * Success shows the list, and any error hides it behind the error text.
     */
    private void getPeopleHttp(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);

        RetrofitHelper.getInstance().peopleList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<PeopleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        judgeShowError(true);
                    }

                    @Override
                    public void onNext(PeopleResponse response) {
                        judgeShowError(false);
                        //重置选择过的角标
                        for (int j = 0; j < selectedIntegerList.size(); j++) {
                            selectedIntegerList.set(j, -1);
                        }
                        for (int i = 0; i < response.getData().size(); i++) {
                            for (int y = 0; y < selectedDataList.size(); y++) {
                                if (response.getData().get(i).getUserId() == selectedDataList.get(y).getUserId()) {
                                    selectedIntegerList.set(y, i);
                                    response.getData().get(i).setSelect(true);
                                }
                            }
                        }
                        // The rows come fresh from the server, so their flags are set in the loop
                        // above rather than carried over from the old rows.
                        mAdapter.replaceData(response.getData());
                    }
                });
    }

    private void judgeShowError(boolean isShowError) {
        if (isShowError) {
            error.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            error.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Binds one candidate row: name, count of unassigned items, an area line, avatar and a
     * selected flag.
     */
    private class AllocationAdapter extends BaseQuickAdapter<PeopleResponse.DataBean, BaseViewHolder> {
        public AllocationAdapter(@Nullable List<PeopleResponse.DataBean> data) {
            super(R.layout.item_allocation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PeopleResponse.DataBean item) {
            // The area line is the first region if there is one, then a role label for type 5,
            // then the phone number appended with no separator.
            StringBuilder sb = new StringBuilder();
            if (item.getRegionList().size() > 0) {
                sb.append(item.getRegionList().get(0));
            }
            switch (BaseApplication.userType) {
                case 3:
                    break;
                case 5:
                    sb.append(" | 区域经理");
                    break;
            }
            sb.append(item.getPhone());
            if (item.isSelect()) {
                helper.getView(R.id.flag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.flag).setVisibility(View.GONE);
            }
            helper.setText(R.id.name, item.getNickName()).setText(R.id.need_allocation, item.getEnquiryCount() + "单未分配")
                    .setText(R.id.area, sb.toString());
            // The avatar is loaded only when present, with R.mipmap.dheader passed to the loader
            // as well.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                GlideUtils.setImageHeader(AllocationActivity.this, item.getAvatar(), (ImageView) helper.getView(R.id.header), R.mipmap.dheader);
            }
        }
    }

    private int mId;
    /**
     * Cancel closes the screen without setting a result.
     */
    @OnClick({R.id.cancel_operation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_operation:
                finish();
                break;
        }
    }
}

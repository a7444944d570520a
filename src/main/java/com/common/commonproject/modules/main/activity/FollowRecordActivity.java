/*
 * Lists the visit records for the enquiry id passed as "id", opening a record's detail on tap and
 * letting the user add one. init sets up VistorRecordAdapter over mDatas, shows an empty view
 * until data arrives and calls getHttpData, which fetches the first page and replaces the
 * adapter's data. The add button starts AddFollowActivity with the enquiry and customer ids for a
 * result, and an OK result runs getHttpData again so a saved record appears.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.FollowRecordResponse;
import com.common.commonproject.bean.VisitorRecordBean;
import com.common.commonproject.modules.client_manager.FollowDetailActivity;
import com.common.commonproject.modules.main.adapter.VistorRecordAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拜访记录
 */
public class FollowRecordActivity extends BaseActivity {

    private List<VisitorRecordBean> mDatas = new ArrayList<>();
    private VistorRecordAdapter mAdapter;

    /**
     * Enquiry id sent as enquiryId in the list request; mCustomerId is only passed on to
     * AddFollowActivity.
     */
    private int mId;
    private int mCustomerId;

    @BindView(R.id.add)
    ImageView mTvAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int setLayout() {
        setBarWhite();

        return R.layout.activity_follow_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mId = getIntent().getIntExtra("id", -1);
        mCustomerId = getIntent().getIntExtra("customerId", -1);
        // A missing id only shows a toast; setup and loading still run, requesting enquiryId -1.
        if (mId == -1) {
            DkToastUtils.showToast("mId == -1");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VistorRecordAdapter(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the detail screen takes the
                // followId as a string.
                VisitorRecordBean listBean = mAdapter.getData().get(position);
                FollowDetailActivity.startThis(mContext, listBean.getFollowId() + "");
            }
        });
        recyclerview.setAdapter(mAdapter);
        // Set before the request, so the list shows 暂无数据 until records arrive and also when the
        // response list is empty.
        mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        getHttpData();

        // A status extra of 5 hides the add button; a missing status defaults to 0 and keeps it
        // visible.
        if (getIntent().getIntExtra("status", 0) == 5) {
            mTvAdd.setVisibility(View.GONE);
        } else {
            mTvAdd.setVisibility(View.VISIBLE);
        }

        title.setText("拜访记录");
    }

    @OnClick({R.id.add, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, AddFollowActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("customerId", mCustomerId);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getHttpData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("enquiryId", mId + "");
        // Only page 1 with a page size of 20 is requested; this screen asks for no later pages.
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        RetrofitHelper.getInstance()
                .flowFollowList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<FollowRecordResponse>(this, getClass(), new DkListener<FollowRecordResponse>() {
                    @Override
                    public void onSuccess(FollowRecordResponse response, String code, String message) {
                        //请求成功
                        Log.d("alice", "  onSuccess ");

                        // replaceData replaces the whole list, so reloading after an add does not
                        // duplicate rows.
                        mAdapter.replaceData(response.getList());

                    }

                    // Failure is only logged; the list keeps whatever it showed before.
                    @Override
                    public void onFailure(FollowRecordResponse response, String code, String message) {
                        //请求失败
                        Log.d("alice", "  onFailure ");
                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result reloads, while cancelling the add screen
        // leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        getHttpData();
    }
}

/*
 * Displays the per-user breakdown of the cumulative record that ProjectsDataStatisticsActity
 * passes under KEY_DATA. init reads the extra first and then builds the toolbar and list, so
 * initView can hand mData.itemList to TotalStatisticsAdapter.
 */
package com.common.commonproject.modules.projectsdatastistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class TotalStatisticsActivity extends BaseActivity {

    /**
     * Extra key under which the caller stores a Serializable ProjectStatisticsResponse.
     */
    public static final String KEY_DATA = "key_data";
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private TotalStatisticsAdapter mAdapter;
    private ProjectStatisticsResponse mData;

    @Override
    protected int setLayout() {
        return R.layout.activity_total_statistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initData must come before initView, since initView reads mData.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mData = (ProjectStatisticsResponse) intent.getSerializableExtra(KEY_DATA);
        }
    }

    private void initView() {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("项目总数统计")
                .bind();

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TotalStatisticsAdapter();
        mRecycler.setAdapter(mAdapter);

        // Without the extra, the list stays empty instead of failing on a null record.
        if (mData != null) {
            mAdapter.setNewData(mData.itemList);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}

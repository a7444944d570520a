/*
 * Shows the full sales-visit ranking passed in by the caller and opens a detail screen for a
 * tapped row. init reads the list, the date label and the date type from the launching Intent,
 * shows the date, and fills a SalesStatisticsAdapter with the list. A click forwards the stored
 * date type and the tapped item to NewStatisticsCharactorAct under the same extra keys. No
 * presenter is created, so all data comes from the Intent.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.NewStatisticsCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;

public class SalesVisitMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private SalesStatisticsAdapter mAdapter;
    /**
     * Kept from the Intent so that onItemClick can pass the same period on to the detail screen.
     */
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this).setTitle("销售拜访统计").bind();

        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be an ArrayList of ItemListBean; if it is absent,
            // getSerializableExtra returns null and the adapter is given null.
            ArrayList<SalesVisitDataBossResposne.ItemListBean> mDatas = (ArrayList<SalesVisitDataBossResposne.ItemListBean>) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            // Null if the launcher did not put date_type, and that null is then forwarded on each
            // click.
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            tvDate.setText(date);
            mRecycler.setLayoutManager(new LinearLayoutManager(SalesVisitMoreActivity.this));
            mAdapter = new SalesStatisticsAdapter();
            mAdapter.setNewData(mDatas);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        }

    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null, so no presenter is attached to this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; mRecycler and tvDate stay null until
        // this line has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(SalesVisitMoreActivity.this, NewStatisticsCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        // The detail screen receives the tapped row's bean under key_data, the same key this
        // screen was launched with.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

/*
 * Shows a ranked list of sales visit statistics passed in through the launching Intent and opens a
 * detail screen for a tapped row. init reads the item list from key_data, the date label from
 * key_date and the DATE_TYPE from date_type. It then fills a SalesStatisticsAdapter and registers
 * this activity as its click listener. onItemClick sends the stored DATE_TYPE and the clicked item
 * on to SalesVisitCharactorAct under the same keys. No presenter is created.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.more;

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
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.character.SalesVisitCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;

public class SalesVisitMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView
        , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private SalesStatisticsAdapter mAdapter;
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("销售拜访统计")
                .bind();

        Intent intent = getIntent();

        if (intent != null) {
            // The caller must store an ArrayList of ItemListBean under key_data; that list becomes
            // the adapter data as it is.
            ArrayList<SalesVisitDataBossResposne.ItemListBean> mDatas = (ArrayList<SalesVisitDataBossResposne.ItemListBean>) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            // mDateType is kept so that onItemClick can pass the same date range to the detail
            // screen.
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            tvDate.setText(date);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SalesStatisticsAdapter();
            mAdapter.setNewData(mDatas);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        }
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, SalesVisitCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        // Only the clicked ItemListBean is sent as an extra, so the detail screen gets one row,
        // not the whole list.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

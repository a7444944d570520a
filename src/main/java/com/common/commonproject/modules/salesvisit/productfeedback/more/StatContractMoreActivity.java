/*
 * Shows the full contract statistics list for one period and opens a detail screen when an item is
 * tapped. init reads a StatContractBean from key_data, the date label from key_date and the
 * DATE_TYPE from date_type. It then binds the bean's itemList through MaterialContactAdapter, with
 * this activity as the click listener. onItemClick passes the stored DATE_TYPE and the tapped
 * ItemListBean to ProductStatContractCharactorAct. No presenter is created.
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
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.character.ProductStatContractCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class StatContractMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView
        , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private MaterialContactAdapter mAdapter;
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_stat_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("回笼")
                .bind();

        Intent intent = getIntent();

        if (intent != null) {
            // Unlike SalesVisitMoreActivity, key_data here holds the whole StatContractBean rather
            // than a list. The caller must always supply it, because its itemList is read
            // directly.
            StatContractBean mDatas = (StatContractBean) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            // Stored so that each tapped row opens its detail with the same date range.
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            tvDate.setText(date);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new MaterialContactAdapter();
            mAdapter.setNewData(mDatas.itemList);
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
        Intent intent = new Intent(this, ProductStatContractCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        // Only the tapped ItemListBean is forwarded, under key_data, together with the date_type
        // of this screen.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

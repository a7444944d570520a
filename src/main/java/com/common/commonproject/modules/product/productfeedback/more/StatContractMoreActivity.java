/*
 * Shows the full list of contract repayment items for a period, passed in by the launching screen.
 * init reads a StatContractBean under key_data, the date text under key_date and the period under
 * date_type. It gives the bean's itemList to a MaterialContactAdapter. A tap on a row opens
 * ProductStatContractCharactorAct with the period and the tapped item. There is no presenter and
 * no network call.
 */
package com.common.commonproject.modules.product.productfeedback.more;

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
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.ProductStatContractCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class StatContractMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Assigned only when the intent is present, and onItemClick reads items from it.
     */
    private MaterialContactAdapter mAdapter;
    /**
     * Kept only to pass the period on to the detail screen.
     */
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
            // key_data must hold a StatContractBean, because setNewData below reads its itemList,
            // and a missing extra throws NullPointerException there.
            StatContractBean mDatas = (StatContractBean) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");

            tvDate.setText(date);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new MaterialContactAdapter();
            // Only the item list is shown; the bean's other fields are not used here.
            mAdapter.setNewData(mDatas.itemList);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns no presenter, because everything shown comes from the intent extras.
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
        // The clicked ItemListBean goes out under key_data, the same key this screen read the
        // whole bean from.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

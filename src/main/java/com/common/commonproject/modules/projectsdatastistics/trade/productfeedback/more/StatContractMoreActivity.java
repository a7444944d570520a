/*
 * Shows the full contract ranking from a StatContractBean passed in by the caller and opens
 * ProductStatContractCharactorAct for a tapped row. init reads the bean, the date label and the
 * date type from the Intent extras, shows the date, and binds the bean's itemList to a
 * MaterialContactAdapter. A click forwards the stored date type and the tapped ItemListBean under
 * the same keys the screen was launched with.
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
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.ProductStatContractCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class StatContractMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private MaterialContactAdapter mAdapter;
    /**
     * Saved from the Intent so that every row click passes the same period to the detail screen.
     */
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_stat_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this).setTitle("回笼").bind();

        Intent intent = getIntent();
        if (intent != null) {
            // Here key_data holds the whole bean rather than a list, and itemList is taken from it
            // below.
            StatContractBean mDatas = (StatContractBean) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            tvDate.setText(date);
            mRecycler.setLayoutManager(new LinearLayoutManager(StatContractMoreActivity.this));
            mAdapter = new MaterialContactAdapter();
            // mDatas is dereferenced directly, so the launcher has to supply key_data, or this
            // line throws a NullPointerException.
            mAdapter.setNewData(mDatas.itemList);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        }

    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is supplied; the screen works only from its Intent extras.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after super.onCreate; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(StatContractMoreActivity.this, ProductStatContractCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        // Sends the single tapped row's bean, not the whole StatContractBean this screen received.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

/*
 * Lists the delivery-amount records passed in from DeliverAmountFrag, one per row, under the date
 * text the fragment showed. startThis packs the list, the date text and the date type into the
 * launching Intent. init reads them back by the same string keys and hands the list to the
 * adapter.
 */
package com.common.commonproject.modules.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.DeliverAmountBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 发货量查看更多
 */

public class DeliverAmountMoreActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private DeliverAmountAdapter mAdapter;
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_deliver;
    }

    /**
     * The extra keys written here must match the literal keys that init reads.
     */
    public static void startThis(Context context, ArrayList<DeliverAmountBean> mMaterials, String date, DATE_TYPE mDateType) {
        Intent intent = new Intent(context, DeliverAmountMoreActivity.class);
        intent.putExtra("KEY_DATA_MATERIAL", mMaterials);
        intent.putExtra("KEY_DATE", date);
        intent.putExtra("KEY_TYPE", mDateType);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this).setTitle("发货量").bind();
        Intent intent = getIntent();
        if (null != intent) {
            // The list travels as a Serializable extra and is cast back to a list of records.
            List<DeliverAmountBean> mDatas = (ArrayList<DeliverAmountBean>) intent.getSerializableExtra("KEY_DATA_MATERIAL");
            String date = intent.getStringExtra("KEY_DATE");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("KEY_TYPE");
            tvDate.setText(date);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new DeliverAmountAdapter();
            mAdapter.setNewData(mDatas);
            mRecycler.setAdapter(mAdapter);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter; this screen only displays the data it was handed.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

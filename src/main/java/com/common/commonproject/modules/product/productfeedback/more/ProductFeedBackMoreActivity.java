/*
 * Shows the full list of quality feedback materials that the launching screen passes in, under the
 * date text it was given. init reads three intent extras: the material list under key_data, the
 * date text under key_date and the period under date_type. It hands the list to a
 * MaterialFeedBackAdapter. A tap on a row opens ProductFeedBackCharactorAct with that period and
 * the tapped Material. The screen has no presenter, and the list is never reloaded.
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
import com.common.commonproject.bean.Material;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.ProductFeedBackCharactorAct;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;

public class ProductFeedBackMoreActivity extends BaseActivity implements ProductFeedBackMoreContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created only inside the intent check in init, and onItemClick depends on it.
     */
    private MaterialFeedBackAdapter mAdapter;
    /**
     * Kept only so it can be passed on unchanged to the detail screen.
     */
    private DATE_TYPE mDateType;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("质量反馈")
                .bind();

        Intent intent = getIntent();
        if (intent != null) {
            // An unchecked cast; the caller must store an ArrayList of Material under key_data.
            ArrayList<Material> mDatas = (ArrayList<Material>) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            // Null if the caller left out date_type, and then null is passed on at click time.
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");

            tvDate.setText(date);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new MaterialFeedBackAdapter();
            mAdapter.setNewData(mDatas);
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is attached, because all data comes from the intent.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ProductFeedBackCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        // The detail screen gets a single Material under the same key_data key that this screen
        // reads as a whole list.
        intent.putExtra("key_data", mAdapter.getItem(position));
        startActivity(intent);
    }
}

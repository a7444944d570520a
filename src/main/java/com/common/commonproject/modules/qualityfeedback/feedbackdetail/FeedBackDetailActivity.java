/*
 * Read-only detail screen for one feedback record. The record arrives serialized in the launching
 * intent under KEY_FEEDBACK_DETAIL, and initData must read it before initView fills the text
 * fields and the image grid from it. The record's status and type decide which sections are shown.
 * Tapping a grid image opens a dot-indicator preview of all the images, starting at the one
 * tapped. No presenter is created.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.utils.SplitItemDecoration;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.previewlibrary.GPreviewBuilder;
import com.rd.utils.DensityUtils;

import java.util.List;

public class FeedBackDetailActivity extends BaseActivity implements FeedBackDetailContract.IView {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_deal_dealresult)
    TextView tvDealDealresult;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tagProductName)
    TextView tagProductdName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.cons_middle)
    ConstraintLayout consMiddle;
    private FeedBackDetailAdapter mAdapter;
    public static final String KEY_FEEDBACK_DETAIL = "key_feedback_detail";
    private FeedBackResponseBean.ListBean mItem;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // initData runs first because initView dereferences mItem. An intent without the extra
        // leaves mItem null, and initView then throws.
        initData();

        initView();
    }

    private void initView() {
        ToolbarBuilder.with(this).setTitleColor(getResources().getColor(R.color.white))
                .setLeftListener(this::finish)
                .setBgColor(getResources().getColor(R.color.main_clolor)).setTitle(getTitle().toString()).bind();
        ivToolbarLeft.setColorFilter(Color.WHITE);

        // Status 1 means pending: the handling section consMiddle is hidden and the deal time and
        // result are left unset. Any other status shows them and is labelled as processed.
        boolean isToProcessed = 1 == mItem.getStatus();
        consMiddle.setVisibility(isToProcessed ? View.GONE : View.VISIBLE);
        tvStatus.setText(isToProcessed ? "待处理" : "已处理");
        if (!isToProcessed) {
            tvDealTime.setText(mItem.getDealTime());
            tvDealDealresult.setText(mItem.getDealResult());
        }
        tvNumber.setText(mItem.getNumber());

        tvCreateTime.setText(mItem.getCreateTime());
        // Type 1 is labelled as issue feedback and hides both the product tag and the title. Any
        // other type is labelled as quality feedback and shows both.
        tvType.setText(1 == mItem.getType() ? "问题反馈" : "质量反馈");

        tagProductdName.setVisibility(1 == mItem.getType() ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(1 != mItem.getType() ? View.VISIBLE : View.GONE);

        List<FeedBackResponseBean.ListBean.MaterialBean> materialList = mItem.getMaterialList();
        if (materialList != null) {
            if (materialList.size() > 0) {
                // Only the first material's title is shown. A null or empty material list leaves
                // tvTitle unchanged.
                tvTitle.setText(materialList.get(0).getTitle());
            }
        }

        tvContent.setText(mItem.getContent());

        // Three images per row, separated by a 10dp split decoration.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycler.addItemDecoration(new SplitItemDecoration(DensityUtils.dpToPx(10)));

        mAdapter = new FeedBackDetailAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(mItem.getFileModelList());
        // The preview gets the adapter's whole data list and the tapped position, so it opens on
        // the tapped image and can move through the rest.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<FeedBackResponseBean.ListBean.FileModelListBean> data = mAdapter.getData();
            GPreviewBuilder.from(this)
                    .setData(data)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        });

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mItem = (FeedBackResponseBean.ListBean) intent.getSerializableExtra(KEY_FEEDBACK_DETAIL);
        }
    }

    /**
     * Returns null: this screen works only from the intent data and makes no calls that would need
     * a presenter.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_modify)
    public void onViewClicked() {

    }
}

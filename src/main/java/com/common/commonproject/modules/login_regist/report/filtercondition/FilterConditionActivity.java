/*
 * Shows a filter form for a report and decides which of five condition rows to show from the
 * report name in the launching Intent. init reads the name first, then sets the toolbar title and
 * row visibility from it. Views and the shared click handler are wired by ButterKnife in onCreate,
 * and the screen uses no presenter.
 */
package com.common.commonproject.modules.login_regist.report.filtercondition;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 报表筛选条件页面
 */
public class FilterConditionActivity extends BaseActivity {

    @BindView(R.id.tv_select_start_time)
    TextView tvSelectStartTime;
    @BindView(R.id.cons_1)
    ConstraintLayout cons1;
    @BindView(R.id.tv_select_end_time)
    TextView tvSelectEndTime;
    @BindView(R.id.cons_2)
    ConstraintLayout cons2;
    @BindView(R.id.et_client_1)
    EditText etClient1;
    @BindView(R.id.cons_3)
    ConstraintLayout cons3;
    @BindView(R.id.et_client_2)
    EditText etClient2;
    @BindView(R.id.cons_4)
    ConstraintLayout cons4;
    @BindView(R.id.et_namager)
    EditText etNamager;
    @BindView(R.id.cons_5)
    ConstraintLayout cons5;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Report name from the "key_item_name" extra, used both as toolbar title and to pick the rows;
     * stays null when the Intent lacks it.
     */
    private String itemTypeName;

    @Override
    protected int setLayout() {
        return R.layout.activity_filter_condition;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // Must run before initView, which reads itemTypeName.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            itemTypeName = intent.getStringExtra("key_item_name");
        }
    }

    private void initView() {
        ToolbarBuilder.with(this).setTitle(itemTypeName).bind();
        // The guard is required because a switch on a null String throws NullPointerException;
        // null, empty or unmatched names leave every row as the layout defines it.
        if (!TextUtils.isEmpty(itemTypeName)) {
            // 根据报表类型显示对应的筛选条件
            switch (itemTypeName) {
                // Example: "销售报表" shows cons1 and cons2 and hides cons3 to cons5.
                case "销售报表":
                    cons1.setVisibility(View.VISIBLE);
                    cons2.setVisibility(View.VISIBLE);
                    cons3.setVisibility(View.GONE);
                    cons4.setVisibility(View.GONE);
                    cons5.setVisibility(View.GONE);
                    break;
                case "销售台账":
                    cons1.setVisibility(View.VISIBLE);
                    cons2.setVisibility(View.VISIBLE);
                    cons3.setVisibility(View.VISIBLE);
                    cons4.setVisibility(View.GONE);
                    cons5.setVisibility(View.GONE);
                    break;
                // The reverse split: cons1 to cons3 are hidden and only cons4 and cons5 are shown.
                case "应收账款":
                    cons1.setVisibility(View.GONE);
                    cons2.setVisibility(View.GONE);
                    cons3.setVisibility(View.GONE);
                    cons4.setVisibility(View.VISIBLE);
                    cons5.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to the three clickable views.
        ButterKnife.bind(this);
    }

    /**
     * Receives clicks from the start time, end time and commit views; view.getId() tells them
     * apart.
     */
    @OnClick({R.id.tv_select_start_time, R.id.tv_select_end_time, R.id.tv_commit})
    public void onViewClicked(View view) {
    }
}

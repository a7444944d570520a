/*
 * Shows sales visit counts per organization at three nested levels, driven by the static
 * levelType. Level 0 shows the response passed in the intent as is. Levels 1 and 2 fetch data
 * through the presenter, using the date map plus the tapped organization's id. Tapping a row
 * raises levelType and opens a new instance one level down, and leaving a screen lowers it again.
 * The calendar button rebuilds the date range and refetches at the current level.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SalesVisitCharactorAct extends BaseActivity implements ProductFeedBackCharactorContract.IView, BaseQuickAdapter.OnItemClickListener, ToolbarRightlistener {
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.textView47)
    TextView tvCount;
    @BindView(R.id.textView59)
    TextView tvMostFollow;
    @BindView(R.id.textView38)
    TextView tvDate;
    @BindView(R.id.rootView)
    View mRootView;
    private DATE_TYPE mDateType;
    private HashMap<String, Object> mDateMap;
    private SalesVisitDataBossResposne mDate;
    private SalesVisitCharactorAdapter mAdapter;
    private int mCurrentUserId = -100;
    private int mOrganizationId;
    private ProductFeedBackCharacterP mPresenter;
    private String[] mStartDate;
    private String[] mEndDate;
    /**
     * Static, so it is shared by every instance. It counts the drill-down depth from 0 to 2 and
     * must stay in step with the back stack, through onItemClick, onBackPressed and the toolbar
     * back action.
     */
    static int levelType = 0;

    public static final String KEY_DATA_PERSON = "KEY_DATA_PERSON";
    public static final String KEY_ORGANIZATION_ID = "key_organizationId";
    public static final String KEY_ORGANIZATION_NAME = "key_organization_name";

    @Override
    protected int setLayout() {
        return R.layout.activity_product_feedback_character;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvCount.setTypeface(tf);
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("销售拜访统计")
                .setRightImage(R.mipmap.icon_calendar, this)
                .setLeftListener(() -> {
                    if (levelType > 0) {
                        levelType--;
                    }
                    finish();
                });

        Intent intent = getIntent();
        if (intent != null) {
            String date = intent.getStringExtra("key_date");
            mDateMap = (HashMap<String, Object>) intent.getSerializableExtra("key_date_map");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            // The label is built from today's date, not from the key_date extra: year-month-day,
            // year-month, or the current quarter number.
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        break;
                    case month:
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        break;
                    case season:
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        break;
                }
                tvDate.setText(date);
            }
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SalesVisitCharactorAdapter();
            mAdapter.setOnItemClickListener(this);
            mRecycler.setAdapter(mAdapter);
            mPresenter = new ProductFeedBackCharacterP(this);
            String title = null;
            String fromName = null;
            // Level 0 uses the data already in the intent and makes no request. Deeper levels send
            // mDateMap, narrowed to the tapped organization, to the presenter.
            if (levelType == 0) {
                mDate = (SalesVisitDataBossResposne) intent.getSerializableExtra("key_data");
                setOnGetDataSuccess(mDate);
                title = "局/局长";
                fromName = "销售局长拜访统计表";
            } else {
                mOrganizationId = intent.getIntExtra(KEY_ORGANIZATION_ID, -1);
                String stringExtra = intent.getStringExtra(KEY_ORGANIZATION_NAME);
                // This writes into the map taken from the intent. onItemClick passes it on, and
                // the next level overwrites organizationId with its own value.
                mDateMap.put("organizationId", mOrganizationId);
                mPresenter.getDatas(levelType, mDateMap);
                switch (levelType) {
                    // Level 1 lists regions and level 2 lists salespeople. The table name is taken
                    // from the tapped organization's title.
                    case 1:
                        title = "区域/经理";
                        fromName = String.format("%s拜访统计表", stringExtra);
                        break;
                    case 2:
                        title = "销售员";
                        fromName = String.format("%s拜访统计表", stringExtra);
                        break;
                }
            }

            tvFormName.setText(fromName);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    }

    @Override
    public void setOnGetDataSuccess(SalesVisitDataBossResposne salesVisitDataBossResposne) {
        // A null response changes nothing on screen.
        if (salesVisitDataBossResposne != null) {
            tvCount.setText("" + salesVisitDataBossResposne.count);
            tvMostFollow.setText(salesVisitDataBossResposne.mostFollow);
            ArrayList<SalesVisitDataBossResposne.ItemListBean> mDates = salesVisitDataBossResposne.itemList;
            // An empty itemList is handed to the adapter as null.
            mAdapter.setNewData(mDates.size() > 0 ? mDates : null);
        }
    }

    @Override
    public void setOnGetDataFailed(String message) {
        DkToastUtils.showToast(message);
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
    public void onBackPressed() {
        super.onBackPressed();
        // Lowering the depth here keeps the next screen's levelType equal to its own level once
        // this one is gone.
        if (levelType > 0) {
            levelType--;
        }
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SalesVisitDataBossResposne.ItemListBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Level 2 is the deepest, so taps there open nothing.
        if (levelType >= 2) {
            return;
        }
        // The increment must happen before startActivity, because the new instance reads levelType
        // in init to choose its request.
        levelType++;
        Intent intent = new Intent(this, SalesVisitCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        intent.putExtra("key_organizationId", item.organizationId);
        intent.putExtra("key_date_map", mDateMap);
        intent.putExtra("key_date", tvDate.getText());
        intent.putExtra("key_organization_name", item.organizationTitle);
        startActivity(intent);

    }

    @Override
    public void rightClick() {
        DKDatePicker.DATE_MODE dateMode=null;
        HashMap<String, Object> map = new HashMap<>();
        switch (mDateType) {
            case day:
                dateMode = DKDatePicker.DATE_MODE.year_month_day;
                break;
            case month:
                dateMode = DKDatePicker.DATE_MODE.year_month;
                break;
            case season:
                dateMode = DKDatePicker.DATE_MODE.season;
                break;
        }
        DKDatePicker dkDatePicker = new DKDatePicker(this, dateMode);
        dkDatePicker.setOnDatePickedListener((date) -> {
            // Day and month picks use the picked string as both start and end. A quarter pick
            // turns index "0" to "3" into the current year plus that quarter's bounds from the
            // arrays.
            switch (mDateType) {
                case day:
                case month:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    break;
                case season:
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    map.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    map.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));
                    break;
            }
            // mOrganizationId comes from the intent at levels 1 and 2 and stays 0 at level 0. The
            // request goes out at the current levelType.
            map.put("organizationId", mOrganizationId);
            mPresenter.getDatas(levelType, map);
        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(mRootView, Gravity.CENTER);
    }
}

/*
 * Shows a drill-down table of project counts per organization, tracked by a static levelType
 * shared by all instances. Level 0 shows data passed in the intent. Deeper levels fetch data
 * through ProductFeedBackCharacterP, using a date map plus an organizationId. Tapping a row at
 * level 0 or 1 increments levelType and starts another instance of this activity for that
 * organization. Leaving through back or the toolbar's left button decrements it, so the counter
 * follows the depth of the stack.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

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
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class NewStatisticsCharactorAct extends BaseActivity implements ProductFeedBackCharactorContract.IView, BaseQuickAdapter.OnItemClickListener, ToolbarRightlistener {

    public final static String KEY_ORGANIZATION_ID = "key_organizationId";
    public final static String KEY_ORGANIZATION_NAME = "key_organization_name";
    public final static String KEY_DATA_PERSON   = "KEY_DATA_PERSON";
    /**
     * Because the field is static, its value outlives each instance and every screen in the stack
     * reads the same counter. The increment in onItemClick and the decrements on exit must stay
     * paired, or a later screen opens at the wrong level.
     */
    static int levelType = 0;//拜访统计层级类型(0代表销售局长,1区域经理,2销售员)
    private int mOrganizationId;
    private int mCurrentUserId = -100;

    @Override
    protected int setLayout() {
        return R.layout.activity_new_statistics_character;
    }

    @BindView(R.id.textView38)
    TextView tvDate;
    @BindView(R.id.textView47)
    TextView tvCount;
    @BindView(R.id.textView59)
    TextView tvMostFollow;
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.rootView)
    View mRootView;

    private NewStatisticsCharactorAdapter mAdapter;
    private ProductFeedBackCharacterP mPresenter;
    /**
     * Start and end dates per quarter, loaded from resources only for the season type; rightClick
     * indexes both arrays by the picked quarter.
     */
    private String[] mStartDate, mEndDate;
    /**
     * Request parameters carried over from the previous screen. Each level adds its organizationId
     * and any picked dates, and passes the same map on.
     */
    private HashMap<String, Object> mDateMap;

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvCount.setTypeface(tf);
        NewStatisticsCharactorAct act = this;
        ToolbarBuilder.with(this)
                .setTitle("项目新增统计")
                .setRightImage(R.mipmap.icon_calendar, this)
                .setLeftListener(() -> {
                    if (levelType > 0) {
                        --levelType;
                    }
                    act.finish();
                });

        Intent intent = getIntent();
        // Without an intent, init stops here, before the list and presenter are set up.
        if (null == intent)
            return;
        String dateStr = intent.getStringExtra("key_date");
        mDateMap = (HashMap<String, Object>) intent.getSerializableExtra("key_date_map");
        mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
        // For each type, the label shows the current period: today's date, this month, or the
        // quarter number from DKDateUtil. Any key_date value from the intent is replaced whenever
        // a type is given.
        if (null != mDateType) {
            switch (mDateType) {
                case day:
                    dateStr = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    break;
                case month:
                    dateStr = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    break;
                case season:
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    dateStr = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                    break;
            }
            tvDate.setText(dateStr);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewStatisticsCharactorAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        mPresenter = new ProductFeedBackCharacterP(this);
        String organizationUser = null;
        String tvName = null;
        // Level 0 renders the response handed over in the intent without making a request. Levels
        // 1 and 2 add the organization id from the intent to mDateMap and ask the presenter for
        // data.
        if (levelType == 0) {
            mDate = (ProjectStatisticsResponse) intent.getSerializableExtra("key_data");
            setOnGetDataSuccess(mDate);
            organizationUser = "局/局长";
            tvName = "销售局长项目新增统计表";
        } else {
            // Falls back to -1 when the extra is absent.
            mOrganizationId = intent.getIntExtra(KEY_ORGANIZATION_ID, -1);
            String organizationName = intent.getStringExtra(KEY_ORGANIZATION_NAME);
            // Relies on the key_date_map extra, which onItemClick always supplies, because put is
            // called on the map directly.
            mDateMap.put("organizationId", mOrganizationId);
            mPresenter.getDatas(levelType, mDateMap);
            switch (levelType) {
                case 1:
                    organizationUser = "区域/经理";
                    tvName = String.format("%s拜访统计表", organizationName);
                    break;
                case 2:
                    organizationUser = "销售员";
                    tvName = String.format("%s拜访统计表", organizationName);
                    break;
            }
        }
        tvFormName.setText(tvName);
        if (!TextUtils.isEmpty(organizationUser))
            tvTitle.setText(organizationUser);

    }

    /**
     * Holds the level-0 response. setOnGetDataSuccess declares a local list with the same name.
     */
    private ProjectStatisticsResponse mDate;

    @Override
    public void setOnGetDataSuccess(ProjectStatisticsResponse data) {
        if (null != data) {
            tvCount.setText("" + data.tradeCount);
            tvMostFollow.setText(data.mostProject);
        }
        ArrayList<ProjectStatisticsResponse.ItemListBean> mDate = null == data ? null : data.itemList;
        mAdapter.setNewData(null != mDate && mDate.size() > 0 ? mDate : null);
    }

    @Override
    public void setOnGetDataFailed(String errMsg) {
        DkToastUtils.showToast(errMsg);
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
        if (levelType > 0) {
            --levelType;
        }
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProjectStatisticsResponse.ItemListBean item = mAdapter.getItem(position);
        if (null == item) {
            return;
        }
        //销售员级别再也不往下钻了
        if (levelType >= 2) {
            return;
        }
        // The increment happens before the start, so the new instance reads the deeper level in
        // its init.
        ++levelType;
        Intent intent = new Intent(this, NewStatisticsCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        intent.putExtra(KEY_ORGANIZATION_ID, item.organizationId);
        // The next level adds its own organizationId to this map. Dates picked here are
        // written back into mDateMap, so the latest picked period is what gets passed on.
        intent.putExtra("key_date_map", mDateMap);
        // The label text is passed along, but the next screen replaces it whenever date_type is
        // set.
        intent.putExtra("key_date", tvDate.getText());
        intent.putExtra(KEY_ORGANIZATION_NAME, item.organizationTitle);
        startActivity(intent);
    }
    private DATE_TYPE mDateType;//时间类型（日，月，季度）

    @Override
    public void rightClick() {
        DKDatePicker.DATE_MODE mode = null;
        // A fresh parameter map for each pick. After the request it is merged into mDateMap, so
        // later drill-downs carry the picked dates.
        HashMap<String, Object> map = new HashMap<>();
        switch (mDateType) {
            case day:
                mode = DKDatePicker.DATE_MODE.year_month_day;
                break;
            case month:
                mode = DKDatePicker.DATE_MODE.year_month;
                break;
            case season:
                mode = DKDatePicker.DATE_MODE.season;
                break;
        }

        DKDatePicker dkDatePicker = new DKDatePicker(NewStatisticsCharactorAct.this, mode);
        // For day and month, the picked string is used as both the start and the end date. For
        // season, the string is parsed as a 0-based quarter index into the start and end arrays,
        // with the current year as prefix. For example, "1" takes the second entry of each array
        // and shows 第二季度, since "一二三四".charAt(1) is 二.
        dkDatePicker.setOnDatePickedListener((date) -> {
            switch (mDateType) {
                case day:
                case month:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    tvDate.setText(date);
                    break;
                case season:
                    int nY = Calendar.getInstance().get(Calendar.YEAR);
                    map.put("startDate", String.format("%s-%s", nY, mStartDate[Integer.valueOf(date)]));
                    map.put("endDate", String.format("%s-%s", nY, mEndDate[Integer.valueOf(date)]));
                    tvDate.setText(String.format("第%s季度", "一二三四".charAt(Integer.valueOf(date))));
                    break;
            }
            // Added on every pick. At level 0, mOrganizationId stays 0, because it is read from
            // the intent only at deeper levels.
            map.put("organizationId", mOrganizationId);
            mPresenter.getDatas(levelType, map);
            // mDateMap can be null at level 0 when no key_date_map extra was passed; creating it
            // here gives the merge a target.
            if (null == mDateMap) {
                mDateMap = new HashMap<>();
            }
            mDateMap.putAll(map);

        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        // The picker is shown centered over the activity's root view.
        dkDatePicker.show(mRootView, Gravity.CENTER);
    }



}

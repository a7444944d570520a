/*
 * Shows 回签 statistics for one level of a sales hierarchy, with three rounded totals and a per-row
 * list, and lets the user drill down by tapping a row. init reads the period text, its
 * granularity, the parent row and the level from the launching intent, formats the period label
 * and asks ProductStatContractCharacterP for data. The presenter answers through
 * setOnGetDataSuccess or setOnGetDataFailed. Tapping a row opens this same activity one level
 * lower, and the toolbar calendar button picks a new period and repeats the request with the same
 * level parameters, so mDate and mDateType are shared by all three paths.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ReturnBossStatBean;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 回签 角色统计
 */
public class ProductStatContractCharactorAct extends BaseActivity implements ProductStatContractCharactorContract.IView, BaseQuickAdapter.OnItemClickListener, ToolbarRightlistener {

    /**
     * Anchor view the date picker popup is shown over in rightClick.
     */
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_num1)
    TextView mTvNum1;
    @BindView(R.id.tv_num2)
    TextView mTvNum2;
    @BindView(R.id.tv_num3)
    TextView mTvNum3;
    /**
     * List of child rows; item taps go to onItemClick.
     */
    private MaterialStatContractCharactorAdapter mAdapter;
    /**
     * Granularity of the period (day, month or season), taken from the intent and used both to
     * format the label and to choose the picker mode.
     */
    private DATE_TYPE mDateType;
    /**
     * Period text sent to the presenter: the raw date for day and month, the quarter label after a
     * season pick.
     */
    String mDate;
    private int mCurrentUserId = -100;
    private int mCurrentUserType = -100;
    /**
     * Intent key under which the tapped row is passed to the next level; that row's titleId
     * filters the next level's request.
     */
    public static final String KEY_DATA_PERSON = "KEY_DATA_PERSON";
    private ReturnBossStatBean.ItemListBean mDataPerson;
    private ProductStatContractCharacterP mPresenter;
    /**
     * Quarter boundary strings, loaded in init only when the date type is season and indexed by
     * quarter 0 to 3 in rightClick.
     */
    private String[] mStartDate;
    private String[] mEndDate;
    /**
     * Hierarchy level: 1 directors, 2 regional managers, 3 salespeople; any other value sends no
     * request.
     */
    int mType;

    @Override
    protected int setLayout() {
        return R.layout.activity_product_stat_contract;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is handed to the base class; init builds mPresenter itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loads the DIN font from assets for the three total figures.
        String mFontAssets = "DINPro-Medium.otf";
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mFontAssets);
        mTvNum1.setTypeface(tf);
        mTvNum2.setTypeface(tf);
        mTvNum3.setTypeface(tf);
        setBarWhite();
        //使用toolbar
        if (BaseApplication.mBrandType == 0) {
            ToolbarBuilder.with(this).setTitle("回签详情").setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 1) {
            ToolbarBuilder.with(this).setTitle("赢胜回签详情").setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 2) {
            ToolbarBuilder.with(this).setTitle("亚罗斯回签详情").setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 3) {
            ToolbarBuilder.with(this).setTitle("湖北赢胜回签详情").setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 4) {
            ToolbarBuilder.with(this).setTitle("广东赢胜回签详情").setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 5) {
            ToolbarBuilder.with(this).setTitle("能点云回签详情").setRightImage(R.mipmap.icon_calendar, this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.mDate = intent.getStringExtra("key_date");
            this.mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            this.mDataPerson = (ReturnBossStatBean.ItemListBean) intent.getSerializableExtra(KEY_DATA_PERSON);
            this.mType = intent.getIntExtra("type", 0);
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        // A day like yyyy-MM-dd splits into three parts and is shown as
                        // yyyy年MM月dd日; any other shape is shown unchanged.
                        String[] str = mDate.split("-");
                        if (str.length == 3)
                            tvDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        else tvDate.setText(mDate);
                        break;
                    case month:
                        // A month yyyy-MM splits into two parts and is shown as yyyy年MM月.
                        String[] str2 = mDate.split("-");
                        if (str2.length == 2)
                            tvDate.setText(str2[0] + "年" + str2[1] + "月");
                        else tvDate.setText(mDate);
                        break;
                    case season:
                        // quarter boundaries used by the date picker
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        tvDate.setText(mDate);
                        break;
                }
            }
            // Role type passed to getDatas goes 5, 4, 3 as the level goes 1, 2, 3; levels 2 and 3
            // filter by the parent row's titleId, so mDataPerson must be present for them.
            mPresenter = new ProductStatContractCharacterP(this);
            if (mType == 1) {
                mPresenter.getDatas(mDateType, 5, 0, 0, mDate, BaseApplication.mBrandType);
                String title = "局/局长";
                String fromName = "营销局长回签表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            } else if (mType == 2) {
                mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate, BaseApplication.mBrandType);
                String title = "区域/经理";
                String fromName = "区域经理回签表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            } else if (mType == 3) {
                mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate, BaseApplication.mBrandType);
                String title = "销售员";
                String fromName = "销售员回签表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            }
        }
        // The adapter is created after the request is sent, so the success callback relies on the
        // response arriving after init finishes.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialStatContractCharactorAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void setOnGetDataSuccess(ReturnBossStatBean characterResponse) {
        List<ReturnBossStatBean.ItemListBean> mDates = characterResponse.itemList;
        // An empty list is passed as null so the adapter holds no data.
        mAdapter.setNewData(mDates.size() > 0 ? mDates : null);
        // Math.round turns a total such as 1234.5 into 1235; prefixing "" makes it text for
        // setText.
        mTvNum1.setText("" + Math.round(characterResponse.totalPrice));
        mTvNum2.setText("" + Math.round(characterResponse.hasReturnPrice));
        mTvNum3.setText("" + Math.round(characterResponse.returnPrice));
    }

    @Override
    public void setOnGetDataFailed(String message) {
        DkToastUtils.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields above through the matching binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReturnBossStatBean.ItemListBean item = mAdapter.getItem(position);
        // Rows with titleId 3 or below have no lower level, so the tap is ignored; a null item
        // passes this check.
        if (item != null && item.titleId <= 3) return;
        // Relaunches this activity with the same period so the next level shows the same date
        // range.
        Intent intent = new Intent(this, ProductStatContractCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        intent.putExtra("key_date", mDate);
        intent.putExtra(KEY_DATA_PERSON, item);

        // Level 1 goes to 2 and level 2 goes to 3; level 3 rows open nothing.
        if (mType == 1) {
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (mType == 2) {
            intent.putExtra("type", 3);
            startActivity(intent);
        } else if (mType == 3) {
        }
    }

    @Override
    public void rightClick() {
        // Picker mode mirrors mDateType; mDateType must be non-null here, since switching on null
        // throws.
        DKDatePicker.DATE_MODE mode = null;
        final HashMap<String, Object> map = new HashMap<>();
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
        DKDatePicker dkDatePicker = new DKDatePicker(this, mode);
        // The picker result replaces mDate and the label in the same format as init, then the same
        // request as init is sent again.
        dkDatePicker.setOnDatePickedListener((date) -> {
            switch (mDateType) {
                case day:
                    String[] str = date.split("-");
                    if (str.length == 3)
                        tvDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                    else tvDate.setText(date);
                    mDate = date;
                    break;
                case month:
                    String[] str2 = date.split("-");
                    if (str2.length == 2)
                        tvDate.setText(str2[0] + "年" + str2[1] + "月");
                    else tvDate.setText(date);
                    mDate = date;
                    break;
                case season:
                    // For seasons the picker returns the quarter index as a string, "0" to "3";
                    // the boundaries come from the arrays loaded in init combined with the current
                    // year.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    map.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    map.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));
                    if ("0".equals(date)) {
                        tvDate.setText("第一季度");
                    } else if ("1".equals(date)) {
                        tvDate.setText("第二季度");
                    } else if ("2".equals(date)) {
                        tvDate.setText("第三季度");
                    } else if ("3".equals(date)) {
                        tvDate.setText("第四季度");
                    }
                    // mDate holds the quarter label, which the presenter turns into dates.
                    mDate = tvDate.getText().toString();
                    break;
            }
            // Same level-to-role mapping as in init, so a new period keeps the current level and
            // parent filter.
            if (mType == 1) {
                mPresenter.getDatas(mDateType, 5, 0, 0, mDate, BaseApplication.mBrandType);
            } else if (mType == 2) {
                mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate, BaseApplication.mBrandType);
            } else if (mType == 3) {
                mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate, BaseApplication.mBrandType);
            }
        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(mRootView, Gravity.CENTER);
    }
}

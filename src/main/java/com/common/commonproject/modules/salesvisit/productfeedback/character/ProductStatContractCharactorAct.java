/*
 * Shows a table of collection amounts for one level of the sales hierarchy, plus three rounded
 * totals, for a chosen day, month or quarter. The caller supplies the period, its type and a level
 * code in the intent. init turns the level code into a presenter request, and setOnGetDataSuccess
 * fills the list and totals. Tapping a row opens a new instance of this activity one level down,
 * carrying the tapped row. The calendar button in the toolbar picks a new period and re-issues the
 * same request.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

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
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ProductStatContractCharactorAct extends BaseActivity implements ProductStatContractCharactorContract.IView, BaseQuickAdapter.OnItemClickListener, ToolbarRightlistener {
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
    private DATE_TYPE mDateType;
    /**
     * Sent to the presenter as it is: a day or month string from the intent, or after a season
     * pick in rightClick, the quarter index "0" to "3".
     */
    String mDate;
    /**
     * Row from the level above, passed in by onItemClick; its titleId is read for level codes 2
     * and 3, while level 1 never reads it.
     */
    private ReturnBossStatBean.ItemListBean mDataPerson;
    private MaterialStatContractCharactorAdapter mAdapter;
    private int mCurrentUserId=-100;
    private int mCurrentUserType = -100;
    @BindView(R.id.rootView)
    View mRootView;
    private ProductStatContractCharacterP mPresenter;
    /**
     * Filled only for the season type, and indexed by quarter number in rightClick; with any other
     * type these stay null.
     */
    private String[] mStartDate;
    private String[] mEndDate;
    //用于区分跳转到那个页面
    int mType;

    public static final String KEY_DATA_PERSON = "KEY_DATA_PERSON";

    @Override
    protected int setLayout() {
        return R.layout.activity_product_stat_contract;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        mTvNum1.setTypeface(tf);
        mTvNum2.setTypeface(tf);
        mTvNum3.setTypeface(tf);
        setBarWhite();

        // The toolbar title depends on BaseApplication.mBrandType, with values 0 to 5 handled. Any
        // other value skips ToolbarBuilder, so there is no title and no calendar button to reach
        // rightClick.
        if (BaseApplication.mBrandType == 0) {
            ToolbarBuilder.with(this)
                    .setTitle("回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 1) {
            ToolbarBuilder.with(this)
                    .setTitle("星河回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 2) {
            ToolbarBuilder.with(this)
                    .setTitle("蓝湾回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 3) {
            ToolbarBuilder.with(this)
                    .setTitle("湖北星河回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        } else if (BaseApplication.mBrandType == 4) {
            ToolbarBuilder.with(this)
                    .setTitle("广东星河回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        }else if (BaseApplication.mBrandType == 5) {
            ToolbarBuilder.with(this)
                    .setTitle("青禾回笼详情")
                    .setRightImage(R.mipmap.icon_calendar, this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            mDate = intent.getStringExtra("key_date");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            mDataPerson = (ReturnBossStatBean.ItemListBean) intent.getSerializableExtra(KEY_DATA_PERSON);
            mType = intent.getIntExtra("type",0);
            if (mDateType != null) {
                switch (mDateType) {
                    // A year-month-day string splits into three parts and is shown with year,
                    // month and day suffixes. Any other shape is shown unchanged.
                    case day:
                        String[] str = mDate.split("-");
                        if (str.length == 3) {
                            tvDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                        } else {
                            tvDate.setText(mDate);
                        }
                        break;
                    case month:
                        String[] str2 = mDate.split("-");
                        if (str2.length == 2) {
                            tvDate.setText(str2[0] + "年" + str2[1] + "月");
                        } else {
                            tvDate.setText(mDate);

                        }
                        break;
                    // For a quarter the raw intent string is shown, and the quarter bound arrays
                    // are loaded for later picks.
                    case season:
                        // quarter boundaries used by the date picker
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        tvDate.setText(mDate);
                        break;
                }
            }

            // The presenter is built here and kept in mPresenter, not returned from setPresenter.
            mPresenter = new ProductStatContractCharacterP(this);

            // Level code 1 sends 5 with no title id, code 2 sends 4 with the parent row's titleId,
            // and code 3 sends 3 with it. Any other code issues no request and leaves the headers
            // unset.
            switch (mType){
                case 1:
                    //请求网络数据来源老板
                    mPresenter.getDatas(mDateType, 5, 0, 0, mDate,BaseApplication.mBrandType);
                    String title="局/局长";
                    String fromName = "营销局长回笼表";
                    tvTitle.setText(title);
                    tvFormName.setText(fromName);
                    break;
                case 2:
                    //请求网络数据来源老板
                    mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
                    title="区域/经理";
                    fromName="区域经理回笼表";
                    tvTitle.setText(title);
                    tvFormName.setText(fromName);
                    break;
                case 3:
                    //请求网络数据来源老板
                    mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
                    title="销售员";
                    fromName="销售员回笼表";
                    tvTitle.setText(title);
                    tvFormName.setText(fromName);
                    break;
            }


        }


        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialStatContractCharactorAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    public void setOnGetDataSuccess(ReturnBossStatBean characterResponse) {
        // An empty itemList is handed to the adapter as null, not as an empty list.
        List<ReturnBossStatBean .ItemListBean> mDates = characterResponse.itemList;
        mAdapter.setNewData(mDates.size() > 0 ? mDates : null);
        // Totals are rounded to whole numbers before display, so 1234.5 shows as "1235" and 1234.4
        // as "1234".
        mTvNum1.setText("" + Math.round(characterResponse.totalPrice));
        mTvNum2.setText("" + Math.round(characterResponse.hasReturnPrice));
        mTvNum3.setText("" + Math.round(characterResponse.returnPrice));

    }

    @Override
    public void setOnGetDataFailed(String message) {

    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null because this screen creates and holds its own presenter in init.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ProductStatContractCharactorAct_ViewBinding, after
        // the base onCreate has run.
        ButterKnife.bind(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReturnBossStatBean.ItemListBean item = mAdapter.getItem(position);
        // Rows with titleId 3 or lower end the drill-down, so tapping one opens nothing.
        if (null!=item&&item.titleId <=3){
            return;
        }
        Intent intent = new Intent(this, ProductStatContractCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        intent.putExtra("key_date", mDate);

        // The next screen reads this row's titleId when it builds its own request.
        intent.putExtra(KEY_DATA_PERSON, item);
        // Level 1 opens level 2, and level 2 opens level 3. A level 3 screen builds the intent but
        // starts nothing.
        if (mType==1) {
            intent.putExtra("type",2);
            startActivity(intent);
        }else if (mType==2){
            intent.putExtra("type",3);
            startActivity(intent);
        }

    }

    @Override
    public void rightClick() {
        // The picker mode follows mDateType: day, year-month or quarter.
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
        // The callback updates both the label and mDate, then repeats the request from init with
        // the new period.
        dkDatePicker.setOnDatePickedListener((date) -> {
            switch (mDateType) {
                case day:
                    String[] str = date.split("-");
                    if (str.length == 3) {
                        tvDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                    } else {
                        tvDate.setText(date);
                    }
                    mDate = date;
                    break;
                case month:
                    String[] str2 = date.split("-");
                    if (str2.length == 2) {
                        tvDate.setText(str2[0] + "年" + str2[1] + "月");
                    } else {
                        tvDate.setText(date);
                    }
                    mDate = date;
                    break;
                case season:
                    // The picked value is a quarter index. The bounds are prefixed with the
                    // current calendar year, so index 1 becomes the year plus mStartDate[1] and
                    // mEndDate[1], and the label names that quarter.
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
                    mDate = date;
                    break;
            }
            // The arguments match the switch in init, so the same level is re-fetched for the new
            // period.
            if (mType==1){
                mPresenter.getDatas(mDateType, 5, 0, 0, mDate,BaseApplication.mBrandType);
            }else if (mType==2){
                mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
            }else if (mType==3){
                mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
            }

        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(mRootView, Gravity.CENTER);
    }
}

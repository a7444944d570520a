/*
 * Shows one return-statistics table for a date and a user level, and lets the user drill down a
 * level or pick a new date. Intent extras set the date, the date type, the level (type 1, 2 or 3)
 * and, below the top level, the person whose rows are shown. init formats the date, asks the
 * presenter for data and sets up the list. The presenter answers through setOnGetDataSuccess,
 * which fills the list and three totals. Clicking a row opens this same screen one level lower,
 * and the toolbar calendar reruns the query for a new date.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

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

    private ProductStatContractCharacterP mPresenter;
    /**
     * Raw date string sent to the presenter. It comes from the key_date extra, and after a quarter
     * is picked it holds the quarter index "0" to "3".
     */
    String mDate;
    /**
     * Level of this table: 1 for the top table, 2 for managers, 3 for salespeople. It selects the
     * userType passed to the presenter and the level opened on click.
     */
    int mType;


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
    @BindView(R.id.rootView)
    View mRootView;


    /**
     * Date granularity from the date_type extra. It chooses both how the date is displayed and
     * which picker mode is used.
     */
    private DATE_TYPE mDateType;

    public static final String KEY_DATA_PERSON = "KEY_DATA_PERSON";
    /**
     * Row from the level above. Its titleId is queried at levels 2 and 3; it is not read at level
     * 1.
     */
    private ReturnBossStatBean.ItemListBean mDataPerson;
    private MaterialStatContractCharactorAdapter mAdapter;

    private String[] mStartDate;
    private String[] mEndDate;

    private int mCurrentUserId = -100;
    private int mCurrentUserType = -100;


    @Override
    protected int setLayout() {
        return R.layout.activity_product_stat_contract;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        // A font loaded from assets is applied to the three total figures only.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        mTvNum1.setTypeface(typeface);
        mTvNum2.setTypeface(typeface);
        mTvNum3.setTypeface(typeface);

        setBarWhite();
        // The toolbar title depends on the brand type in BaseApplication. A value outside 0 to 5
        // sets no toolbar title and no calendar button.
        if (BaseApplication.mBrandType == 0) {
            ToolbarBuilder.with(this).setTitle("回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        } else if (BaseApplication.mBrandType == 1) {
            ToolbarBuilder.with(this).setTitle("星辰回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        } else if (BaseApplication.mBrandType == 2) {
            ToolbarBuilder.with(this).setTitle("蓝海回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        } else if (BaseApplication.mBrandType == 3) {
            ToolbarBuilder.with(this).setTitle("湖北星辰回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        } else if (BaseApplication.mBrandType == 4) {
            ToolbarBuilder.with(this).setTitle("广东星辰回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        } else if (BaseApplication.mBrandType == 5) {
            ToolbarBuilder.with(this).setTitle("启明回笼详情").setRightImage(R.mipmap.icon_calendar, this);

        }
        Intent intent = getIntent();
        if (intent != null) {
            mDate = intent.getStringExtra("key_date");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");

            mDataPerson = (ReturnBossStatBean.ItemListBean) intent.getSerializableExtra(KEY_DATA_PERSON);
            mType = intent.getIntExtra("type", 0);

            if (mDateType != null) {

                switch (mDateType) {
                    case day:

                        // A three-part day such as a-b-c is shown as a年b月c日. Any other shape is
                        // shown as it came.
                        String[] splitDay = mDate.split("-");
                        if (splitDay != null && splitDay.length == 3) {

                            tvDate.setText(splitDay[0] + "年" + splitDay[1] + "月" + splitDay[2] + "日");
                        } else {
                            tvDate.setText(mDate);

                        }


                        break;
                    case month:
                        // A two-part month a-b is shown as a年b月; otherwise the raw string is
                        // shown.
                        String[] splitMonth = mDate.split("-");
                        if (splitMonth != null && splitMonth.length == 2) {
                            tvDate.setText(splitMonth[0] + "年" + splitMonth[1] + "月");
                        } else {
                            tvDate.setText(mDate);
                        }


                        break;
                    case season:
                        tvDate.setText(mDate);

                        break;

                }
            }
            mPresenter = new ProductStatContractCharacterP(this);


            // The level picks the userType. Level 1 asks for the director table (5) with no
            // person. Level 2 asks for the manager table (4) and level 3 for the salesperson table
            // (3), both for the titleId of the passed person. The material id is always 0.
            if (mType == 1) {
                mPresenter.getDatas(mDateType, 5, 0, 0, mDate,BaseApplication.mBrandType);
                String title = "局/局长";
                String fromName = "营销局长回笼表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            } else if (mType == 2) {
                mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
                String title = "区域/经理";
                String fromName = "区域经理回笼表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            } else if (mType == 3) {
                mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
                String title = "销售员";
                String fromName = "销售员回笼表";
                tvTitle.setText(title);
                tvFormName.setText(fromName);
            }
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialStatContractCharactorAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);


    }


    @Override
    public void setOnGetDataSuccess(ReturnBossStatBean characterResponse) {
        // An empty item list is handed to the adapter as null rather than as the empty list.
        List<ReturnBossStatBean.ItemListBean> mDates = characterResponse.itemList;
        mAdapter.setNewData(mDates.size() > 0 ? mDates : null);
        // Each total is rounded with Math.round before display, so 12.5 shows as 13 and 12.4 as
        // 12.
        mTvNum1.setText("" + Math.round(characterResponse.totalPrice));
        mTvNum2.setText(("" + Math.round(characterResponse.hasReturnPrice)));
        mTvNum3.setText("" + Math.round(characterResponse.returnPrice));
    }

    /**
     * Failures leave the current table and totals as they were.
     */
    @Override
    public void setOnGetDataFailed(String msg) {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ReturnBossStatBean.ItemListBean mItemData = mAdapter.getItem(position);
        // Rows whose titleId is 3 or less do not open a deeper table.
        if ( mItemData !=null &&mItemData.titleId <= 3) {
            return;
        }
        // The new screen keeps the same date and date type and gets the clicked row as its person.
        Intent intent = new Intent(ProductStatContractCharactorAct.this, ProductStatContractCharactorAct.class);
        intent.putExtra("date_type", mDateType);
        intent.putExtra("key_date", mDate);
        intent.putExtra(KEY_DATA_PERSON, mItemData);

        // Level 1 opens level 2, and level 2 opens level 3. At level 3 the intent is built but no
        // screen is started, so clicks there do nothing.
        if (mType == 1) {
            intent.putExtra("type", 2);

            startActivity(intent);
        } else if (mType == 2) {
            intent.putExtra("type", 3);

            startActivity(intent);
        }


    }

    @Override
    public void rightClick() {

        HashMap<String, Object> map = new HashMap<>();
        DKDatePicker.DATE_MODE mDateMode = null;
        // The picker mode follows the date type: day gives year-month-day, month gives year-month,
        // and season gives the quarter picker.
        switch (mDateType) {
            case day:
                mDateMode = DKDatePicker.DATE_MODE.year_month_day;
                break;
            case month:
                mDateMode = DKDatePicker.DATE_MODE.year_month;
                break;
            case season:
                mDateMode = DKDatePicker.DATE_MODE.season;
                break;
        }

        DKDatePicker picker = new DKDatePicker(this, mDateMode);

        picker.setOnDatePickedListener(date -> {

            switch (mDateType) {
                case day:
                    // Day and month picks are displayed the same way as in init, then stored as
                    // the new mDate.
                    String[] splitDay = date.split("-");

                    if (splitDay != null && splitDay.length == 3) {
                        tvDate.setText(splitDay[0] + "年" + splitDay[1] + "月" + splitDay[2] + "日");
                    } else {
                        tvDate.setText(date);

                    }
                    mDate = date;


                    break;
                case month:
                    String[] splitMonth = date.split("-");

                    if (splitMonth != null && splitMonth.length == 2) {
                        tvDate.setText(splitMonth[0] + "年" + splitMonth[1] + "月");
                    } else {
                        tvDate.setText(date);
                    }
                    mDate = date;


                    break;
                case season:

                    // A quarter pick arrives as an index string "0" to "3". It is parsed with
                    // Integer.valueOf to index the start and end arrays, and each entry is
                    // prefixed with the current year as year-entry.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    map.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    map.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));

                    // Index 0 to 3 is shown as the first to fourth quarter label; mDate then keeps
                    // the index, not the label.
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

            // The reload uses the same level-to-userType mapping as init, now with the newly
            // picked mDate.
            if (mType == 1) {
                mPresenter.getDatas(mDateType, 5, 0, 0, mDate,BaseApplication.mBrandType);
            } else if (mType == 2) {
                mPresenter.getDatas(mDateType, 4, mDataPerson.titleId, 0, mDate,BaseApplication.mBrandType);
            } else if (mType == 3) {
                mPresenter.getDatas(mDateType, 3, mDataPerson.titleId, 0, mDate ,BaseApplication.mBrandType);
            }

        });
        picker.setCurtain(true);
        picker.setCyclic(true);
        picker.show(mRootView, Gravity.CENTER);

    }


}

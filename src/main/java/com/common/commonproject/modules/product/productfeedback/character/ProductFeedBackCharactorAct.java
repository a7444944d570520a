/*
 * Screen showing a seller ranking for one material, opened either at the top level or for a
 * specific person picked from a previous ranking. Its intent carries the material, the date
 * granularity and optionally a person. The person's type and id, defaulting to -100, drive which
 * presenter request is made. The presenter reports back through the success or failure callback,
 * which fills the adapter or shows a toast. Tapping a row of a higher user type opens this same
 * screen again for that person, keeping granularity and material. The toolbar calendar opens a
 * picker whose choice is turned into date filters and re-sent with the current user and material.
 */
package com.common.commonproject.modules.product.productfeedback.character;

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
import com.common.commonproject.bean.CharacterResponse;
import com.common.commonproject.bean.Material;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProductFeedBackCharactorAct extends BaseActivity implements ProductFeedBackCharactorContract.IView, BaseQuickAdapter.OnItemClickListener, ToolbarRightlistener{

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.tv_form_name)
    TextView tvFormName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_name)
    TextView tvName;
    private MaterialFeedCharactorAdapter mAdapter;
    private ProductFeedBackCharacterP mPresenter;

    private DATE_TYPE mDateType;
    private Material mDate;
    public static final String KEY_DATA_PERSON = "KEY_DATA_PERSON";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private String[] mStartDate;
    private String[] mEndDate;

    /**
     * -100 is the value the presenter maps to the director endpoints; it is kept when no person is
     * passed in.
     */
    private int mCurrentUserId = -100;
    private int mCurrentUserType = -100;
    private int mCurrentMaterialId;
    private CharacterResponse.StatSellerResponseListBean mDataPerson;

    @Override
    protected int setLayout() {
        return R.layout.activity_product_feedback_character;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the total count text view gets the custom font loaded from assets.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvTimes.setTypeface(tf);

        setBarWhite();
        ToolbarBuilder.with(this).setTitle("质量反馈").setRightImage(R.mipmap.icon_calendar, this);

        Intent intent = getIntent();
        if (intent != null) {
            // Extras use the same keys that onItemClick writes, which is how a drilled-down screen
            // receives its material, date type and person.
            mDate = (Material) intent.getSerializableExtra("key_data");
            String date = intent.getStringExtra("key_date");
            mDateType = (DATE_TYPE) intent.getSerializableExtra("date_type");
            mDataPerson = (CharacterResponse.StatSellerResponseListBean) intent.getSerializableExtra(KEY_DATA_PERSON);
            // The header date shows today at the chosen granularity, for example the current
            // quarter label in season mode; the server query itself is not filtered by this value.
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        //按天查看
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        break;
                    case month:
                        //按月查看
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        break;
                    case season:
                        //按季度查看
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        break;
                }
                tvDate.setText(date);
            }

            if (mDate != null) {
                tvName.setText(mDate.getTitle());
                tvTimes.setText(String.format("%s", mDate.getTotal()));
                tvTag.setVisibility(View.VISIBLE);
            }
            mPresenter = new ProductFeedBackCharacterP(this);
            String title = null;
            mCurrentMaterialId = mDate.getMaterialId();
            // Without a person the initial load uses the -100 defaults; with one, its id and type
            // are stored first so later calendar reloads query the same person.
            if (mDataPerson == null) {
                mPresenter.getDatas(mDateType , mCurrentUserType , mCurrentUserId,mCurrentMaterialId);
                title = "局/局长";
            } else {
                mCurrentUserId = mDataPerson.getUserId();
                mCurrentUserType = mDataPerson.getUserType();

                mPresenter.getDatas(mDateType, mCurrentUserType, mCurrentUserId, mCurrentMaterialId);

                // Only types 4 and 5 get a title; other types leave the layout's title text
                // unchanged.
                switch (mCurrentUserType) {
                    case 3:
                        break;
                    case 4:
                        title = "销售员";
                        break;
                    case 5:
                        title = "区域/经理";
                        break;
                    default:
                        break;
                }
            }

            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaterialFeedCharactorAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    public void setOnGetDataSuccess(CharacterResponse mDate) {
        List<CharacterResponse.StatSellerResponseListBean> mDates = mDate.getStatSellerResponseList();
        // An empty list is passed as null rather than as an empty list.
        mAdapter.setNewData(mDates.size() > 0 ? mDates : null);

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
        // Binds the fields annotated with BindView to views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        CharacterResponse.StatSellerResponseListBean item = mAdapter.getItem(position);
        // Rows of type 3 or lower do not drill down; a null item still falls through and opens the
        // screen with no person, i.e. with the default type -100.
        if (item != null&&item.getUserType()<=3) {
            return;
        }
        Intent intent = new Intent(this, ProductFeedBackCharactorAct.class);

        intent.putExtra("date_type", mDateType);
        intent.putExtra("key_data", mDate);
        // The tapped person becomes the next screen's query subject, so each tap moves the ranking
        // one level further.
        intent.putExtra(KEY_DATA_PERSON,item);

        this.startActivity(intent);
    }

    @Override
    public void rightClick() {
        DKDatePicker.DATE_MODE dateMode = null;
        // Final so the picker lambda can capture it; one map is reused for every pick made from
        // this picker.
        final HashMap<String, Object> map = new HashMap<>();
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
        dkDatePicker.setOnDatePickedListener(date -> {

            // Day and month picks are sent as one date value, while a season pick is an index
            // string into the boundary arrays.
            switch (mDateType) {
                case day:
                    map.put("date", date);
                    break;
                case month:
                    map.put("date", date);

                    break;
                // The season filter uses the current year; picking "1" with start and end entries
                // S and E sends startDate "Y-S" and endDate "Y-E" for year Y.
                case season:
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    map.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    map.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));
                    break;
            }

            // Reloads using the same user and material as the current screen, so only the date
            // filters change.
            mPresenter.getDatas( mDateType,  mCurrentUserType,  mCurrentUserId,  mCurrentMaterialId, map);
        });

        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(mRootView, Gravity.CENTER);
    }
}

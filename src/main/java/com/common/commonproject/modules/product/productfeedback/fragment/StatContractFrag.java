/*
 * Shows collected amounts for one period and a brand breakdown for the same period. It builds a
 * date-range query from the date type (day, month or season), sends it to the presenter, and draws
 * the returned items as a column chart in units of 10,000. It also requests a brand-type split
 * directly, drawing it as a pie chart with a three-column legend grid. init must set colors and
 * numberFormat before any pie callback arrives, and must load the season arrays before a season
 * pick is handled. A calendar pick, or a BrandTypeUpdateBean event, rebuilds the query and reloads
 * both charts.
 */
package com.common.commonproject.modules.product.productfeedback.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.BrandTypeBingBean;
import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.bean.eventbus.BrandTypeUpdateBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.modules.product.productfeedback.character.ProductStatContractCharactorAct;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkWYUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：回笼金额
 */
public class StatContractFrag extends BaseFragment implements StatContractFragContract.IView,OnCalendarClickInterface {
    /**
     * Views are bound by ButterKnife in onCreateView and released in onDestroyView; searchBus
     * checks tvDate for null to tell whether the views are still bound.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.column_chart)
    ColumnChartView mChartView;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.piechart)
    PieChartView piechart;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * KEY_DATE_TYPE serves both as the fragment argument key in newInstance and as an intent extra
     * for the detail screen; KEY_DATE carries mFormatDate to that screen.
     */
    public static final String KEY_DATE = "key_date";
    public static final String KEY_DATE_TYPE = "date_type";
    public static final String KEY_DATA_MATERIAL = "key_data";
    Unbinder unbinder;

    private ColumnChartData columnData;
    private StatContractPresenter mPresenter;
    /**
     * Read from the arguments in init; it picks the date format, the picker mode and the request
     * range, and stays null when no arguments were set.
     */
    private DATE_TYPE mDateType;
    /**
     * Holds the latest presenter result, which may be null; the more-button handler only opens the
     * detail screen when this has items.
     */
    private StatContractBean mMaterials;
    /**
     * Date sent to the detail screen: "yyyy-MM-dd" for day, "yyyy-MM" for month, or the quarter
     * label such as "第二季度" for season.
     */
    private String mFormatDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_product_stat_contact;
    }

    @Override
    public void onGetMaterialsSuccess(StatContractBean materials) {
        // Stored before the empty check so the chart and the click gate both see the newest
        // result, including an empty or null one.
        mMaterials = materials;
        // The headline shows the first item's title and its price divided by 10000.0, e.g. 250000
        // becomes 25.0 before DkWYUtils formats it.
        if (materials != null && materials.itemList.size() > 0) {
            StatContractBean.ItemListBean material = materials.itemList.get(0);
            tvName.setText(material.directorTitle);
            tvTimes.setText(String.format("%s", DkWYUtils.getTwoNumStr2(material.price / 10000.0)));
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("");
            tvTimes.setText("");
            tvTag.setVisibility(View.INVISIBLE);
        }
        // Runs in both branches, so an empty result hides the chart instead of leaving the
        // previous columns on screen.
        generateColumnData();
    }

    /**
     * 用于柱状图展示的束数据
     */
    private void generateColumnData() {
        // Each item becomes one column holding a single subcolumn, so the loop over j runs once
        // per column.
        int numSubcolumns = 1;
        int numColumns = mMaterials == null ? 0 : mMaterials.itemList.size();

        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            for (int i = 0; i < numColumns; ++i) {
                StatContractBean.ItemListBean material = mMaterials.itemList.get(i);
                values = new ArrayList<SubcolumnValue>();
                // Converts the price to 万元 in float, e.g. 35000 becomes 3.5.
                float price = (float) material.price / 10000;
                int color;
                for (int j = 0; j < numSubcolumns; ++j) {
                    // The first column gets the dark red colour and every later column the light
                    // one.
                    if (i == 0) {
                        color = Color.parseColor("#FFD01027");
                    } else {
                        color = Color.parseColor("#FFF2B4B4");
                    }
                    SubcolumnValue subcolumnValue = new SubcolumnValue(price, color);
                    values.add(subcolumnValue);
                }
                String title = material.directorTitle;
                // Axis labels longer than six characters are cut to the first six plus "...", e.g.
                // an eight-character title shows six characters and the dots.
                if (title.length() > 6) {
                    title = String.format("%s...", title.substring(0, 6));
                }
                // The axis value index i matches the column's position in the list, which is how
                // each label lines up with its column.
                axisValues.add(new AxisValue(i).setLabel(title));
                // A value label appears only on the selected column, which works with
                // setValueSelectionEnabled below.
                columns.add(new Column(values).
                        setHasLabelsOnlyForSelected(true));
            }
            columnData = new ColumnChartData(columns);
            Axis axisX = new Axis(axisValues).setHasLines(true).setTextSize(10).setHasTiltedLabels(true).setTextColor(Color.parseColor("#FF999999"));
            //设为X轴位置
            columnData.setAxisXBottom(axisX);

            //y轴最大值
            float topValue = (float) mMaterials.itemList.get(0).price;
            // Finds the largest raw price, then scales it to 万元; e.g. prices 20000 and 50000 give
            // topValue 5.0.
            for (int i = 0; i < mMaterials.itemList.size(); i++) {
                if (topValue < (float) mMaterials.itemList.get(i).price) {
                    topValue = (float) mMaterials.itemList.get(i).price;
                }
            }
            topValue = topValue / 10000;

            // With topValue 5.0 the step is 1.0, giving labels 0 to 5; a zero or negative top
            // falls back to a default Axis, so a zero step is never passed.
            Axis axisY = topValue > 0 ? Axis.generateAxisFromRange(0, topValue, topValue / 5) : new Axis();
            axisY.setTextSize(12);
            columnData.setAxisYLeft(axisY.setHasLines(true).setName("回笼金额（万元）"));
            //柱子的宽度,从0-1
            columnData.setFillRatio(0.5f);

            // Horizontal zoom together with container scrolling lets many columns be scrolled
            // sideways inside the page.
            mChartView.setColumnChartData(columnData);
            mChartView.setValueSelectionEnabled(true);
            mChartView.setZoomType(ZoomType.HORIZONTAL);
            mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        } else {
            //无数据
            mChartView.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed pie display flags; only hasLabelsOutside changes behaviour later, through the circle
     * fill ratio.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasLabelForSelected = false;
    /**
     * Loaded from R.array.pie_colors in init; indexes 0 to 4 match both the slice order and the
     * legend row positions.
     */
    private String[] colors;

    /**
     * US locale with at most one fraction digit, so the formatted text uses '.' and
     * Float.parseFloat can read it back; e.g. 33.333 formats as "33.3".
     */
    private NumberFormat numberFormat;

    /**
     * 品牌系数
     *
     * @param bean
     */
    public void generatePieChatData(BrandTypeBingBean bean) {

        List<SliceValue> values = new ArrayList<SliceValue>();
        float total = 0;//订货额
        total += bean.gdysPrice;
        total += bean.hbysPrice;
        total += bean.ndyPrice;
        total += bean.ylsPrice;
        total += bean.ysPrice;
        // A zero total would make every share NaN, so an empty chart is shown instead.
        if (total == 0) {
            piechart.setPieChartData(new PieChartData());
            return;
        }

        String result;
        SliceValue sliceValue;

        // E.g. ysPrice 1 with total 3 gives 33.333…, formatted "33.3", so the slice value is 33.3
        // and the label "33.3%"; the rounded shares need not sum to exactly 100.
        result = numberFormat.format(bean.ysPrice / total * 100);//四舍五入
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(result));
        sliceValue.setLabel(result + "%");
        sliceValue.setColor(Color.parseColor(colors[0]));
        values.add(sliceValue);

        result = numberFormat.format(bean.ylsPrice / total * 100);//四舍五入
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(result));
        sliceValue.setLabel(result + "%");
        sliceValue.setColor(Color.parseColor(colors[1]));
        values.add(sliceValue);

        result = numberFormat.format(bean.hbysPrice / total * 100);//四舍五入
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(result));
        sliceValue.setLabel(result + "%");
        sliceValue.setColor(Color.parseColor(colors[2]));
        values.add(sliceValue);

        result = numberFormat.format(bean.gdysPrice / total * 100);//四舍五入
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(result));
        sliceValue.setLabel(result + "%");
        sliceValue.setColor(Color.parseColor(colors[3]));
        values.add(sliceValue);

        result = numberFormat.format(bean.ndyPrice / total * 100);//四舍五入
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(result));
        sliceValue.setLabel(result + "%");
        sliceValue.setColor(Color.parseColor(colors[4]));
        values.add(sliceValue);


        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);//是否点开
        pieChartData.setHasLabelsOutside(hasLabelsOutside);//是否显示在外面
        pieChartData.setHasCenterCircle(hasCenterCircle);


        piechart.setPieChartData(pieChartData);
        // Outside labels need room around the circle, so the pie is shrunk to 70% of the view;
        // otherwise it fills the view.
        if (hasLabelsOutside) {
            piechart.setCircleFillRatio(0.7f);
        } else {
            piechart.setCircleFillRatio(1.0f);
        }
    }

    @Override
    public void onGetMaterialsFailed(String message) {
        // Empty or null messages are ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            DkToastUtils.showToast(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with ebRegister in init; without it the event bus would keep delivering searchBus
        // to a destroyed fragment.
        ebUnRegister();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvTimes.setTypeface(tf);
        // colors and numberFormat must exist before the brand request below returns, because
        // generatePieChatData and the legend adapter both read them.
        colors = getResources().getStringArray(R.array.pie_colors);
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        // The five legend entries fill a grid three columns wide.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Bundle bundle = getArguments();
        // Without arguments, mDateType and mPresenter stay null and only the brand request runs,
        // with the empty map that getNowDateMap returns.
        if (bundle != null) {
            mDateType = (DATE_TYPE) bundle.getSerializable(KEY_DATE_TYPE);
            mPresenter = new StatContractPresenter(this);
            //默认时间为当前日期
            httpGetData();
        }


        //品牌系数饼状图
        httpBrandType(getNowDateMap());
    }

    /**
     * Builds the query for the current period, adding brandType only when it is nonzero; as a side
     * effect it sets tvDate and mFormatDate. For day, both dates are "yyyy-MM-dd"; for month, both
     * are "yyyy-MM".
     */
    private void httpGetData() {
        HashMap<String, String> map = new HashMap<>();

        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", BaseApplication.mBrandType + "");
        }
        if (mDateType != null) {
            String mDate;
            switch (mDateType) {
                case day:
                    //默认当天日期
                    String nowDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", nowDate);
                    map.put("endDate", nowDate);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = nowDate;
                    break;
                case month:
                    //默认当月日期
                    nowDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", nowDate);
                    map.put("endDate", nowDate);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = nowDate;
                    break;
                case season:
                    //默认当季日期
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    // The quarter label is compared with the four fixed labels; if DKDateUtil
                    // returns anything else, no dates are added. E.g. for the second quarter of
                    // year Y the range is Y-04-01 to Y-06-<last day of month 6>.
                    String quarter = DKDateUtil.getQuarterOfYear(new Date());
                    mDate = String.format("第%s季度", quarter);
                    tvDate.setText(mDate);
                    mFormatDate = mDate;

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ("第一季度".equals(mDate)) {
                        map.put("startDate", year + "-01-01");
                        int day = DKDateUtil.getMonthLastDay(year, 3);
                        map.put("endDate", year + "-03-" + day);
                    } else if ("第二季度".equals(mDate)) {
                        map.put("startDate", year + "-04-01");
                        int day = DKDateUtil.getMonthLastDay(year, 6);
                        map.put("endDate", year + "-06-" + day);
                    } else if ("第三季度".equals(mDate)) {
                        map.put("startDate", year + "-07-01");
                        int day = DKDateUtil.getMonthLastDay(year, 9);
                        map.put("endDate", year + "-09-" + day);
                    } else if ("第四季度".equals(mDate)) {
                        map.put("startDate", year + "-10-01");
                        int day = DKDateUtil.getMonthLastDay(year, 12);
                        map.put("endDate", year + "-12-" + day);
                    }
                    break;
            }
        }
        // Needs mPresenter, which init creates only when arguments exist; the result returns
        // through onGetMaterialsSuccess or onGetMaterialsFailed.
        mPresenter.getMaterials(mDateType, map);
    }

    /**
     * Requests the brand breakdown with the given map; success draws the pie and fills the legend,
     * and failure shows the server message.
     */
    private void httpBrandType(HashMap<String, String> map) {
        RetrofitHelper.getInstance().brandTypeBing(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<BrandTypeBingBean>(mContext, getClass(), false, new DkListener<BrandTypeBingBean>() {
                    @Override
                    public void onSuccess(BrandTypeBingBean result, String code, String message) {
                        generatePieChatData(result);

                        // Five fixed legend labels in slice order; the adapter colours each one by
                        // its position, so this order must match generatePieChatData.
                        List<String> mList = new ArrayList<>();
                        mList.add("品牌A");
                        mList.add("品牌B");
                        mList.add("品牌C");
                        mList.add("品牌D");
                        mList.add("品牌E");
                        mAdapter.setNewData(mList);
                    }

                    @Override
                    public void onFailure(BrandTypeBingBean result, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Stores the date type as a Serializable argument; init reads it back under the same key.
     */
    public static StatContractFrag newInstance(DATE_TYPE dateType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, dateType);
        StatContractFrag fragment = new StatContractFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private PieAdapter mAdapter;

    /**
     * Legend row: a coloured line taken from colors at the row's adapter position, plus the label
     * text.
     */
    private class PieAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The row position indexes colors directly, so the list must not hold more entries
            // than R.array.pie_colors.
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()]))
                    .setText(R.id.text, item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both the icon and the text open the detail screen, passing the date, the date type and type
     * 1, but only when the last result had items.
     */
    @OnClick({R.id.iv_more, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.iv_more:
                if (mMaterials != null && mMaterials.itemList.size() > 0) {
                    Intent intent = new Intent(getActivity(), ProductStatContractCharactorAct.class);
                    intent.putExtra(KEY_DATE, mFormatDate);
                    intent.putExtra(KEY_DATE_TYPE, mDateType);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a picker whose mode follows the date type; the picked value fills a map that already
     * holds brandType, and both requests are reloaded with it.
     */
    @Override
    public void onCalendarClicked() {
        DKDatePicker.DATE_MODE mode = null;
        HashMap<String, String> map = new HashMap<>();

        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", BaseApplication.mBrandType + "");
        }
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
        DKDatePicker dkDatePicker = new DKDatePicker(getActivity(), mode);
        // The picker returns "yyyy-MM-dd" for day and "yyyy-MM" for month; these are split into
        // the 年/月/日 display, and the raw string is shown when the split count is unexpected.
        dkDatePicker.setOnDatePickedListener(date -> {
            switch (mDateType) {
                case day:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    String[] mArr = date.split("-");
                    if (mArr.length == 3) {
                        tvDate.setText(mArr[0] + "年" + mArr[1] + "月" + mArr[2] + "日");
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case month:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    String[] mArr1 = date.split("-");
                    if (mArr1.length == 2) {
                        tvDate.setText(mArr1[0] + "年" + mArr1[1] + "月");
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case season:
                    // The season value is an index "0" to "3"; the range is the current year
                    // joined with mStartDate and mEndDate at that index, e.g. "1" uses entry 1 and
                    // shows "第二季度".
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
                    // Taken from the displayed label so the season form of mFormatDate matches the
                    // one set by the default-date path.
                    mFormatDate = tvDate.getText().toString();
                    break;
            }
            // Both requests share the same map, so the columns and the pie cover the same range
            // and brand.
            mPresenter.getMaterials(mDateType, map);//刷新接口
            httpBrandType(map);
        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(inflate, Gravity.CENTER);
    }


    private String[] mStartDate;
    private String[] mEndDate;

    /**
     * Runs on the main thread when the brand type changes and reloads both charts for the current
     * period, dropping any date picked earlier; the tvDate check skips the reload when the views
     * are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(BrandTypeUpdateBean bean) {
        if (tvDate == null) {
            return;
        }
        httpGetData();//重新获取
        httpBrandType(getNowDateMap());
    }

    /**
     * Repeats httpGetData's date logic, with the same tvDate, mFormatDate and season-array side
     * effects, but leaves out brandType; it returns an empty map when mDateType is null.
     */
    private HashMap<String, String> getNowDateMap() {
        HashMap<String, String> map = new HashMap<>();
        if (mDateType != null) {
            String mDate;
            switch (mDateType) {
                case day:
                    //默认当天日期
                    String nowDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", nowDate);
                    map.put("endDate", nowDate);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = nowDate;
                    break;
                case month:
                    //默认当月日期
                    nowDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", nowDate);
                    map.put("endDate", nowDate);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = nowDate;
                    break;
                case season:
                    //默认当季日期
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    String quarter = DKDateUtil.getQuarterOfYear(new Date());
                    mDate = String.format("第%s季度", quarter);
                    tvDate.setText(mDate);
                    mFormatDate = mDate;

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ("第一季度".equals(mDate)) {
                        map.put("startDate", year + "-01-01");
                        int day = DKDateUtil.getMonthLastDay(year, 3);
                        map.put("endDate", year + "-03-" + day);
                    } else if ("第二季度".equals(mDate)) {
                        map.put("startDate", year + "-04-01");
                        int day = DKDateUtil.getMonthLastDay(year, 6);
                        map.put("endDate", year + "-06-" + day);
                    } else if ("第三季度".equals(mDate)) {
                        map.put("startDate", year + "-07-01");
                        int day = DKDateUtil.getMonthLastDay(year, 9);
                        map.put("endDate", year + "-09-" + day);
                    } else if ("第四季度".equals(mDate)) {
                        map.put("startDate", year + "-10-01");
                        int day = DKDateUtil.getMonthLastDay(year, 12);
                        map.put("endDate", year + "-12-" + day);
                    }
                    break;
            }
        }
        return map;
    }
}

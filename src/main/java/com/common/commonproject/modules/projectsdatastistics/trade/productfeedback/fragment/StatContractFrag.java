/*
 * Shows statistics for one period type (day, month or quarter) as a headline figure, a column
 * chart of priced items and a five-slice percentage pie with a colour legend. In init the date
 * type is read from the arguments and two requests go out for the current period. The presenter's
 * item list comes back through onGetMaterialsSuccess and fills the headline and columns, while a
 * direct brand request fills the pie and legend. Picking a date in the calendar, or a
 * BrandTypeUpdateBean on the event bus, repeats both requests. mFormatDate and mDateType are
 * passed on to the detail screen opened from the more buttons.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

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
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.ProductStatContractCharactorAct;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;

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
 * onCalendarClicked switches on mDateType, so the fragment expects to be created through
 * newInstance with a non-null date type.
 */
public class StatContractFrag extends BaseFragment implements StatContractFragContract.IView, OnCalendarClickInterface {

    public static final String KEY_DATA_MATERIAL = "key_data";
    /**
     * Used both as the fragment argument key and as the intent extra key for the detail screen.
     */
    public static final String KEY_DATE_TYPE = "date_type";
    /**
     * Intent extra key carrying mFormatDate to the detail screen.
     */
    public static final String KEY_DATE = "key_date";
    Unbinder unbinder;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.column_chart)
    ColumnChartView mChartView;
    @BindView(R.id.piechart)
    PieChartView piechart;

    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Hex colour strings from R.array.pie_colors, indexed 0 to 4 by both the pie slices and the
     * legend rows, so the array needs at least five entries.
     */
    private String colors[];
    /**
     * Pie display flags copied into PieChartData; hasLabelsOutside also picks the circle fill
     * ratio, 0.7 to leave room for outside labels versus 1.0.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasLabelForSelected = false;
    /**
     * US locale with at most one fraction digit, so the percentage string uses a dot and
     * Float.parseFloat can read it back, e.g. 33.333 becomes "33.3".
     */
    private NumberFormat numberFormat;

    private StatContractPresenter mPresenter;
    /**
     * Latest presenter result; its first item drives the headline, the highlighted column and the
     * Y-axis range, and a non-empty list enables the more buttons.
     */
    private StatContractBean mMaterials;
    private DATE_TYPE mDateType;

    private ColumnChartData columnData;

    private PieAdapter mAdapter;

    /**
     * Per-quarter suffixes appended after the year and a dash, indexed by the season picker's 0 to
     * 3 result; loaded only in the season branches of httpGetData and getNowDateMap.
     */
    private String[] mStartDate;
    private String[] mEndDate;

    /**
     * Current period for the detail screen: yyyy-MM-dd for day, yyyy-MM for month, or the quarter
     * label for season.
     */
    private String mFormatDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_product_stat_contact;
    }


    @Override
    public void onGetMaterialsSuccess(StatContractBean materials) {
        mMaterials = materials;
        if (mMaterials != null && materials.itemList.size() > 0) {
            StatContractBean.ItemListBean material = materials.itemList.get(0);
            tvName.setText(material.directorTitle);
            // Math.round of the price, e.g. 1234.5 shows as 1235.
            tvTimes.setText(String.format("%s", Math.round(material.price)));
            tvTag.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result clears the headline and hides the tag while keeping its
            // space; generateColumnData then hides the chart.
            tvName.setText("");
            tvTimes.setText("");
            tvTag.setVisibility(View.INVISIBLE);
        }

        generateColumnData();

    }

    /**
     * Generates columns data.
     */
    private void generateColumnData() {

        int numSubcolumns = 1;
        // Zero columns, from a null result or an empty list, takes the GONE branch below.
        int numColumns = mMaterials == null ? 0 : mMaterials.itemList.size();

        // Each column has a single subcolumn.
        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            for (int i = 0; i < numColumns; ++i) {
                StatContractBean.ItemListBean material = mMaterials.itemList.get(i);
                values = new ArrayList<SubcolumnValue>();
                for (int j = 0; j < numSubcolumns; ++j) {
                    // The first column gets the dark red and every other column the pale one, so
                    // the first item stands out.
                    SubcolumnValue subcolumnValue = new SubcolumnValue((float) material.price, Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                    values.add(subcolumnValue);
                }
                String title = material.directorTitle;
                // Long names are cut for the tilted axis labels, e.g. an 8-character title becomes
                // its first 6 characters followed by "...".
                if (title.length() > 6) {
                    title = String.format("%s...", title.substring(0, 6));
                }
                axisValues.add(new AxisValue(i).setLabel(title));

                // Value labels appear only for the tapped column, which setValueSelectionEnabled
                // below makes possible.
                columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
            }
            columnData = new ColumnChartData(columns);
            Axis axisX = new Axis(axisValues).setHasLines(true).setTextSize(10).setHasTiltedLabels(true)
                    .setTextColor(Color.parseColor("#FF999999"));
            //设置X轴显示
            columnData.setAxisXBottom(axisX);
            // The Y-axis top is the first item's price truncated to int, not a scan of all items;
            // a zero top falls back to 50.
            int maxValue = (int) mMaterials.itemList.get(0).price;
            if (maxValue == 0) {
                maxValue = 50;
            }
            // Tick step is a fifth of the top and at least 1: top 1234 gives step 246, top 3 gives
            // step 1.
            Axis axiY = Axis.generateAxisFromRange(0, maxValue, Math.max(1, maxValue / 5));
            columnData.setAxisYLeft(axiY.setHasLines(true).setName("回笼金额"));
            columnData.setFillRatio(0.5f);
            mChartView.setColumnChartData(columnData);
            mChartView.setValueSelectionEnabled(true);
            // Horizontal zoom together with horizontal container scroll lets the chart be panned
            // sideways when it sits inside a scrolling container.
            mChartView.setZoomType(ZoomType.HORIZONTAL);
            mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        } else {
            mChartView.setVisibility(View.GONE);
        }


    }

    /**
     * Turns the five prices into percentage slices of their total in the fixed order ys, yls,
     * hbys, gdys, ndy, coloured colors[0] to colors[4], the order the legend uses. Example: ys 30,
     * yls 10 and the rest 0 give a total of 40 and slices 75, 25, 0, 0, 0.
     */
    public void generatePieChatData(BrandTypeBingBean bean) {
        float count = 0;

        List<SliceValue> values = new ArrayList<SliceValue>();

        count = (float) (count + bean.gdysPrice);
        count = (float) (count + bean.hbysPrice);
        count = (float) (count + bean.ndyPrice);
        count = (float) (count + bean.ylsPrice);
        count = (float) (count + bean.ysPrice);
        // A zero total shows every slice as 0 rather than dividing by zero.
        if (count == 0) {
            count = 1;
        }


        // Each slice value is the rounded percentage string parsed back, so slices may not add up
        // to exactly 100; three equal parts give 33.3 each.
        String ys = numberFormat.format((bean.ysPrice / count) * 100);
        SliceValue sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(ys));
        sliceValue.setLabel(ys + "%");
        sliceValue.setColor(Color.parseColor(colors[0]));
        values.add(sliceValue);


        String yls = numberFormat.format((bean.ylsPrice / count) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(yls));
        sliceValue.setLabel(yls + "%");
        sliceValue.setColor(Color.parseColor(colors[1]));
        values.add(sliceValue);


        String hbys = numberFormat.format((bean.hbysPrice / count) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(hbys));
        sliceValue.setLabel(hbys + "%");
        sliceValue.setColor(Color.parseColor(colors[2]));
        values.add(sliceValue);

        String gdys = numberFormat.format((bean.gdysPrice / count) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(gdys));
        sliceValue.setLabel(gdys + "%");
        sliceValue.setColor(Color.parseColor(colors[3]));
        values.add(sliceValue);


        String ndy = numberFormat.format((bean.ndyPrice / count) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(ndy));
        sliceValue.setLabel(ndy + "%");
        sliceValue.setColor(Color.parseColor(colors[4]));
        values.add(sliceValue);

        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        piechart.setPieChartData(data);
        if (hasLabelsOutside) {
            piechart.setCircleFillRatio(0.7f);
        } else {
            piechart.setCircleFillRatio(1.0f);
        }
    }

    @Override
    public void onGetMaterialsFailed(String message) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            DkToastUtils.showToast(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Subscribes searchBus to BrandTypeUpdateBean events; both onDestroyView and onDestroy
        // unregister.
        ebRegister();
        // The font asset is applied only to the headline number.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvTimes.setTypeface(tf);


        colors = this.getResources().getStringArray(R.array.pie_colors);
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);


        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        // Legend shown as a three-column grid, so five entries fill one full row and a second row
        // of two.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Without arguments no presenter is created and httpGetData is not called; only the pie
        // request below runs.
        Bundle data = getArguments();
        if (data != null) {
            mDateType = (DATE_TYPE) data.getSerializable(KEY_DATE_TYPE);
            mPresenter = new StatContractPresenter(this);

            httpGetData();
        }
        // getNowDateMap also updates tvDate and mFormatDate, and returns an empty map when
        // mDateType is null.
        httpBrandType(getNowDateMap());
    }

    /**
     * Builds the current-period query, adding brandType only when the global value is non-zero,
     * updates tvDate and mFormatDate, and asks the presenter, whose answer arrives in
     * onGetMaterialsSuccess or onGetMaterialsFailed. Uses the mPresenter created in init.
     */
    private void httpGetData() {
        HashMap<String, String> map = new HashMap<>();
        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", "" + BaseApplication.mBrandType);
        }
        if (mDateType != null) {
            String date = "";
            switch (mDateType) {
                case day:
                    // For day, startDate and endDate are both today's yyyy-MM-dd, so the range is
                    // a single day.
                    date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", date);
                    map.put("endDate", date);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = date;
                    break;
                case month:
                    date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", date);
                    map.put("endDate", date);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = date;
                    break;
                case season:
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    // The label built from getQuarterOfYear is matched against the four label
                    // strings below; if none matches, the query carries no start or end date.
                    date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                    tvDate.setText(date);
                    mFormatDate = date;


                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ("第一季度".equals(date)) {
                        map.put("startDate", year + "-01-01");
                        // getMonthLastDay supplies the end day, so the range closes on the last
                        // day of the quarter's final month.
                        map.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                    } else if ("第二季度".equals(date)) {
                        map.put("startDate", year + "-04-01");
                        map.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                    } else if ("第三季度".equals(date)) {
                        map.put("startDate", year + "-07-01");
                        map.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                    } else if ("第四季度".equals(date)) {
                        map.put("startDate", year + "-10-01");
                        map.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                    }

                    break;
            }
        }
        // With a null date type the map holds at most brandType.
        mPresenter.getMaterials(mDateType, map);
    }


    /**
     * Requests the brand breakdown for the given map; success redraws the pie and resets the
     * legend to five fixed labels in slice order, failure toasts the message.
     */
    private void httpBrandType(HashMap<String, String> map) {
        RetrofitHelper.getInstance().brandTypeBing(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<BrandTypeBingBean>() {
                    @Override
                    public void onSuccess(BrandTypeBingBean bean, String code, String message) {
                        generatePieChatData(bean);
                        List<String> list = new ArrayList<>();
                        list.add("品牌A");
                        list.add("品牌B");
                        list.add("品牌C");
                        list.add("品牌D");
                        list.add("品牌E");

                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(BrandTypeBingBean bean, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Puts the date type into the arguments, where init reads it back.
     */
    public static StatContractFrag newInstance(DATE_TYPE dateType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, dateType);
        StatContractFrag fragment = new StatContractFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the root view created by the base class fills the @BindView fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init registers again when the view is recreated.
        ebUnRegister();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.iv_more:
                // Opens the detail screen only when there is data, passing the current period, the
                // date type and a type extra of 1.
                if (mMaterials != null && mMaterials.itemList.size() > 0) {
                    Intent intent = new Intent(getActivity(), ProductStatContractCharactorAct.class);
                    intent.putExtra(KEY_DATE, mFormatDate);
                    intent.putExtra(KEY_DATE_TYPE, mDateType);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens a picker whose mode matches mDateType; on a pick it rebuilds the range, updates tvDate
     * and mFormatDate, and reruns the presenter and brand requests with the same map.
     */
    @Override
    public void onCalendarClicked() {
        DKDatePicker.DATE_MODE dateMode = null;
        // Final and captured by the listener: brandType is fixed when the picker opens, and each
        // pick overwrites startDate and endDate.
        final HashMap<String, String> map = new HashMap<>();
        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", "" + BaseApplication.mBrandType);
        }
        switch (mDateType) {
            case season:
                dateMode = DKDatePicker.DATE_MODE.season;
                break;
            case month:
                dateMode = DKDatePicker.DATE_MODE.year_month;
                break;
            case day:
                dateMode = DKDatePicker.DATE_MODE.year_month_day;
                break;
        }
        DKDatePicker dkDatePicker = new DKDatePicker(getActivity(), dateMode);
        dkDatePicker.setOnDatePickedListener(date -> {
            switch (mDateType) {
                case day:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    // A picked yyyy-MM-dd string splits into three parts and is shown with year,
                    // month and day markers; any other shape is shown as is.
                    String[] str = date.split("-");
                    if (str.length == 3) {
                        tvDate.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case month:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    String[] str1 = date.split("-");
                    if (str1.length == 2) {
                        tvDate.setText(str1[0] + "年" + str1[1] + "月");
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case season:
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // For quarters the picker returns an index string from 0 to 3 that selects
                    // entries of mStartDate and mEndDate, joined to the current year; a
                    // non-numeric value would make Integer.valueOf throw.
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
                    // mFormatDate copies the label just shown, matching what httpGetData stores
                    // for season.
                    mFormatDate = tvDate.getText().toString();
                    break;
            }
            mPresenter.getMaterials(mDateType, map);
            httpBrandType(map);
        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(inflate, Gravity.CENTER);
    }


    /**
     * Legend rows whose swatch takes colors at the row's adapter position, so row i matches pie
     * slice i; the list must not be longer than colors.
     */
    private class PieAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()])).setText(R.id.text, item);
        }
    }

    /**
     * A brand type change reloads both data sets for the current period, which also resets tvDate
     * and mFormatDate to now and drops any picked date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(BrandTypeUpdateBean bean) {
        httpGetData();
        httpBrandType(getNowDateMap());
    }

    /**
     * Repeats httpGetData's period logic, including the tvDate and mFormatDate updates and the
     * season array loading, but adds no brandType key; returns an empty map when mDateType is
     * null.
     */
    private HashMap<String, String> getNowDateMap() {
        HashMap<String, String> map = new HashMap<>();
        if (mDateType != null) {
            String date = "";
            switch (mDateType) {
                case day:
                    date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", date);
                    map.put("endDate", date);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = date;
                    break;
                case month:
                    date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", date);
                    map.put("endDate", date);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = date;
                    break;
                case season:
                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);
                    date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                    tvDate.setText(date);
                    mFormatDate = date;


                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ("第一季度".equals(date)) {
                        map.put("startDate", year + "-01-01");
                        map.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                    } else if ("第二季度".equals(date)) {
                        map.put("startDate", year + "-04-01");
                        map.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                    } else if ("第三季度".equals(date)) {
                        map.put("startDate", year + "-07-01");
                        map.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                    } else if ("第四季度".equals(date)) {
                        map.put("startDate", year + "-10-01");
                        map.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                    }

                    break;
            }
        }
        return map;
    }
}

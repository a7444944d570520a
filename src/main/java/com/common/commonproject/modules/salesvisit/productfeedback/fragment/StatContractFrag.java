/*
 * Shows contract-amount statistics for one period kind (day, month or quarter) as a ranked column
 * chart, a five-part pie chart and a color legend. On init, and whenever a brand-type event
 * arrives, it builds request parameters for the current period. It then asks the presenter for the
 * ranked items and calls the brand-type endpoint directly for the pie. Picking a date in the
 * calendar builds one parameter map and sends it to both requests. Several methods share
 * mDateType, mFormatDate and the quarter date arrays, and the views can be used only between
 * onCreateView binding them and onDestroyView unbinding them.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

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
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.modules.salesvisit.productfeedback.character.ProductStatContractCharactorAct;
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
 * 合同额统计
 */

public class StatContractFrag extends BaseFragment implements StatContractFragContract.IView, OnCalendarClickInterface {

    /**
     * Intent extra key for the period text handed to the detail screen; KEY_DATE_TYPE is both the
     * argument key read in init and an extra key.
     */
    public static final String KEY_DATE = "key_date";
    public static final String KEY_DATE_TYPE = "date_type";
    public static final String KEY_DATA_MATERIAL = "key_data";

    @BindView(R.id.piechart)
    PieChartView piechart;
    Unbinder unbinder;

    @BindView(R.id.column_chart)
    ColumnChartView mChartView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created in init only when arguments exist, yet httpGetData and the calendar callback call
     * it, so the fragment must be built with arguments, as newInstance does.
     */
    private StatContractPresenter mPresenter;

    /**
     * Latest ranked result, kept so the column chart builder and the "more" click can tell whether
     * there is data.
     */
    private StatContractBean mMaterials;


    private ColumnChartData columnData;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private PieAdapter mAdapter;

    /**
     * Period kind read from the arguments; it chooses the date format of every request and the
     * picker mode.
     */
    private DATE_TYPE mDateType;
    /**
     * Per-quarter month-day suffixes loaded from resources in the season branches; the calendar
     * callback indexes them by the picked quarter, so they must be loaded before a season pick.
     */
    private String[] mStartDate;

    private String[] mEndDate;
    /**
     * Period as last shown: yyyy-MM-dd, yyyy-MM or the quarter label; it is sent to the detail
     * screen.
     */
    private String mFormatDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_product_stat_contact;
    }

    /**
     * The first item fills the headline; with no result or no items the headline is cleared and
     * the tag made INVISIBLE, so it keeps its space in the layout. The column chart is rebuilt
     * from the stored result either way.
     */
    @Override
    public void onGetMaterialsSuccess(StatContractBean materials) {
        mMaterials = materials;

        if (materials != null && materials.itemList.size() > 0) {
            StatContractBean.ItemListBean material = materials.itemList.get(0);
            tvName.setText(material.directorTitle);
            // Math.round gives a whole number, so a price of 1234.5 shows as 1235.
            tvTimes.setText(String.format("%s", Math.round(material.price)));
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("");
            tvTimes.setText("");
            tvTag.setVisibility(View.INVISIBLE);
        }


        generateColumnData();

    }

    /**
     * Builds one column per item in list order, each with a single subcolumn holding the item's
     * price; with no result or no items the chart is hidden instead.
     */
    private void generateColumnData() {
        int numSubcolumns = 1;
        int numColumns = mMaterials != null ? mMaterials.itemList.size() : 0;
        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            for (int i = 0; i < numColumns; ++i) {

                StatContractBean.ItemListBean material = mMaterials.itemList.get(i);
                values = new ArrayList<SubcolumnValue>();
                for (int j = 0; j < numSubcolumns; ++j) {
                    // The first column gets its own color so the leading item stands apart from
                    // the rest.
                    SubcolumnValue subcolumnValue = new SubcolumnValue((float) material.price, Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                    values.add(subcolumnValue);
                }
                String title = material.directorTitle;
                // Axis labels keep at most six characters, so an eight-character title becomes its
                // first six plus "...".
                if (title.length() > 6) {
                    title = String.format("%s...", title.substring(0, 6));
                }
                axisValues.add(new AxisValue(i).setLabel(title));

                // Value labels appear only on the column the user selects.
                columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
            }

            columnData = new ColumnChartData(columns);

            Axis axis = new Axis(axisValues).setHasLines(true).setTextSize(10).setHasTiltedLabels(true).setTextColor(Color.parseColor("#FF999999"));
            columnData.setAxisXBottom(axis);

            // The Y labels top out at the first item's price truncated to an int, e.g. 1234.9
            // gives 1234; a zero top becomes 50 so the axis still has a span.
            int maxValue = (int) mMaterials.itemList.get(0).price;
            if (maxValue == 0) {
                maxValue = 50;
            }
            // Labels run from 0 to maxValue in steps of maxValue / 5 with integer division and at
            // least 1, e.g. 1234 gives a step of 246.
            Axis axiY = Axis.generateAxisFromRange(0, maxValue, Math.max(1, maxValue / 5));


            columnData.setAxisYLeft(axiY.setHasLines(true).setName("回笼金额"));
            // Each column takes half of its slot width.
            columnData.setFillRatio(0.5f);

            mChartView.setColumnChartData(columnData);

            // Keep the selected column highlighted.
            mChartView.setValueSelectionEnabled(true);

            // Zoom and scrolling are horizontal only, so a long list can be panned sideways inside
            // a scrolling parent.
            mChartView.setZoomType(ZoomType.HORIZONTAL);

            mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        } else {
            mChartView.setVisibility(View.GONE);

        }
    }

    /**
     * Slice and legend colors from resources, used at indexes 0 to 4 in the slice order; set in
     * init.
     */
    private String[] colors;
    /**
     * US-locale format with at most one fraction digit, so its output uses a dot separator that
     * Float.parseFloat reads back.
     */
    private NumberFormat numberFormat;

    /**
     * Turns five brand amounts into percentage slices: each share is amount / sum * 100 with one
     * decimal, e.g. 30 of a 90 total gives 33.333, formatted "33.3", used as the value and as the
     * label "33.3%". The slice order ys, yls, hbys, gdys, ndy fixes which color and legend entry
     * each one gets.
     */
    public void generatePieChatData(BrandTypeBingBean bean) {

        List<SliceValue> values = new ArrayList<SliceValue>();

        float sum = 0;
        sum += bean.gdysPrice;
        sum += bean.hbysPrice;
        sum += bean.ndyPrice;
        sum += bean.ylsPrice;
        sum += bean.ysPrice;
        // A zero total would divide by zero, so an empty chart is shown instead.
        if (sum == 0) {
            piechart.setPieChartData(new PieChartData());
            return;
        }


        String value = numberFormat.format((((double) bean.ysPrice) / (double) sum) * 100);
        SliceValue sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(value));
        sliceValue.setLabel(value + "%");
        sliceValue.setColor(Color.parseColor(colors[0]));
        values.add(sliceValue);


        value = numberFormat.format((((double) bean.ylsPrice) / (double) sum) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(value));
        sliceValue.setLabel(value + "%");
        sliceValue.setColor(Color.parseColor(colors[1]));
        values.add(sliceValue);


        value = numberFormat.format((((double) bean.hbysPrice) / (double) sum) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(value));
        sliceValue.setLabel(value + "%");
        sliceValue.setColor(Color.parseColor(colors[2]));
        values.add(sliceValue);


        value = numberFormat.format((((double) bean.gdysPrice) / (double) sum) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(value));
        sliceValue.setLabel(value + "%");
        sliceValue.setColor(Color.parseColor(colors[3]));
        values.add(sliceValue);

        value = numberFormat.format((((double) bean.ndyPrice) / (double) sum) * 100);
        sliceValue = new SliceValue();
        sliceValue.setValue(Float.parseFloat(value));
        sliceValue.setLabel(value + "%");
        sliceValue.setColor(Color.parseColor(colors[4]));
        values.add(sliceValue);


        final PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);
        piechart.setPieChartData(pieChartData);
        // Outside labels need room around the circle, so it shrinks to 70% of the view; inside
        // labels use the full area.
        if (hasLabelsOutside) {
            piechart.setCircleFillRatio(0.7f);
        } else {
            piechart.setCircleFillRatio(1.0f);
        }
    }

    /**
     * Display switches read by the pie builder; as set, every slice shows its label outside the
     * circle and there is no center hole.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;

    private boolean hasLabelForSelected = false;

    /**
     * Shows the error only when it has text; the charts keep whatever they showed before.
     */
    @Override
    public void onGetMaterialsFailed(String message) {
        if (!TextUtils.isEmpty(message))
            DkToastUtils.showToast(message);

    }

    /**
     * Pairs with ebRegister in init so events stop arriving once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    /**
     * Order matters: the font, colors and number format must be set before any response reaches
     * the chart builders. Registering on the event bus first lets brand-type updates refresh both
     * requests.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();

        // Loads the headline font from the app assets.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");

        tvTimes.setTypeface(tf);

        colors = getResources().getStringArray(R.array.pie_colors);
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        // The legend is laid out three entries per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDateType = (DATE_TYPE) arguments.getSerializable(KEY_DATE_TYPE);


            mPresenter = new StatContractPresenter(this);
            // The ranked request needs the presenter, so it is sent only when arguments exist.
            httpGetData();


        }
        // The pie request is always sent; getNowDateMap also sets the date label and mFormatDate.
        httpBrandType(getNowDateMap());
    }

    /**
     * Builds the parameters for the current period and asks the presenter for the ranked items.
     * brandType is added only for a nonzero global brand type, so with a null date type the map
     * holds at most that key.
     */
    private void httpGetData() {
        HashMap<String, String> map = new HashMap<>();
        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", "" + BaseApplication.mBrandType);
        }
        if (mDateType != null) {

            switch (mDateType) {
                case day:
                    // Day mode sends today as both start and end in yyyy-MM-dd and shows it in
                    // long form.
                    String currentDay = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", currentDay);
                    map.put("endDate", currentDay);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = currentDay;
                    break;
                case month:
                    String currentMonth = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", currentMonth);
                    map.put("endDate", currentMonth);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = currentMonth;
                    break;
                // Quarter mode shows the current quarter and sends its first day through the last
                // day of its final month, e.g. the second quarter gives year-04-01 to year-06-30.
                case season:

                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);

                    String quarterOfYear = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                    tvDate.setText(quarterOfYear);
                    mFormatDate = quarterOfYear;
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // If the formatted label matches none of the four literals, no dates are
                    // added.
                    if ("第一季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-01-01");
                        map.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                    } else if ("第二季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-04-01");
                        map.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                    } else if ("第三季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-07-01");
                        map.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                    } else if ("第四季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-10-01");
                        map.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                    }

                    break;
            }
        }

        mPresenter.getMaterials(mDateType, map);
    }


    /**
     * Calls the brand-type endpoint through the shared transformer; success redraws the pie and
     * resets the legend to five labels in slice order, and failure shows the server message.
     */
    private void httpBrandType(HashMap<String, String> map) {
        RetrofitHelper.getInstance().brandTypeBing(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, this.getClass(), false, new DkListener<BrandTypeBingBean>() {
                    @Override
                    public void onSuccess(BrandTypeBingBean bean, String responseCode, String msg) {
                        generatePieChatData(bean);
                        // Legend entry i is drawn in colors[i], so it matches slice i.
                        List<String> list = new ArrayList<>();
                        list.add("甲品牌");
                        list.add("乙品牌");
                        list.add("丙品牌");
                        list.add("丁品牌");
                        list.add("戊品牌");
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(BrandTypeBingBean bean, String responseCode, String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * The date type goes into the arguments so init can read it back, also after the fragment is
     * recreated.
     */
    public static StatContractFrag newInstance(DATE_TYPE date_type) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, date_type);
        StatContractFrag fragment = new StatContractFrag();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Binds the annotated views, which stay null until this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding clears the bound views; searchBus checks for that before refreshing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Opens the detail screen only when there are ranked items, passing the shown period, its kind
     * and type 1.
     */
    @OnClick({R.id.iv_more, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.tv_more:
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
     * Opens a picker in the mode matching the period kind; a pick fills one map with brandType and
     * the chosen dates and sends it to both requests.
     */
    @Override
    public void onCalendarClicked() {
        DKDatePicker.DATE_MODE dateMode = null;
        final HashMap<String, String> map = new HashMap<>();
        if (BaseApplication.mBrandType != 0) {
            map.put("brandType", "" + BaseApplication.mBrandType);
        }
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
        DKDatePicker dkDatePicker = new DKDatePicker(getActivity(), dateMode);
        // Day and month picks are split on "-" and shown in long form when they have three or two
        // parts; otherwise the text is shown as returned.
        dkDatePicker.setOnDatePickedListener((date) -> {

            switch (mDateType) {
                case day:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    String[] split = date.split("-");
                    if (split.length == 3) {
                        tvDate.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case month:
                    map.put("startDate", date);
                    map.put("endDate", date);
                    String[] split2 = date.split("-");
                    if (split2.length == 2) {
                        tvDate.setText(split2[0] + "年" + split2[1] + "月");

                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case season:
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);

                    // A season pick is an index into the quarter arrays, prefixed with the current
                    // year; e.g. "1" selects the second entries of both arrays.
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
                    // For quarters the period text is the label just shown.
                    mFormatDate = tvDate.getText().toString();
                    break;
            }
            mPresenter.getMaterials(mDateType, map);
            // Both requests share this map, so here the pie request also carries the brand filter,
            // unlike the one built by getNowDateMap.
            httpBrandType(map);

        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(inflate, Gravity.CENTER);
    }

    /**
     * A brand-type change reloads both requests for the current period; tvDate is null once the
     * views are unbound, so nothing runs then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBus(BrandTypeUpdateBean bean) {
        if (tvDate == null) {
            return;
        }
        httpGetData();

        httpBrandType(getNowDateMap());

    }


    /**
     * Follows the same period rules as httpGetData, with the same updates to the date label and
     * mFormatDate, but returns a map without brandType for the pie request.
     */
    private HashMap<String, String> getNowDateMap() {
        HashMap<String, String> map = new HashMap<>();
        if (mDateType != null) {

            switch (mDateType) {
                case day:
                    String currentDay = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                    map.put("startDate", currentDay);
                    map.put("endDate", currentDay);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                    mFormatDate = currentDay;
                    break;
                case month:
                    String currentMonth = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                    map.put("startDate", currentMonth);
                    map.put("endDate", currentMonth);
                    tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                    mFormatDate = currentMonth;
                    break;
                case season:

                    mStartDate = getResources().getStringArray(R.array.start_date);
                    mEndDate = getResources().getStringArray(R.array.end_date);

                    String quarterOfYear = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                    tvDate.setText(quarterOfYear);
                    mFormatDate = quarterOfYear;
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ("第一季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-01-01");
                        map.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                    } else if ("第二季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-04-01");
                        map.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                    } else if ("第三季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-07-01");
                        map.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                    } else if ("第四季度".equals(quarterOfYear)) {
                        map.put("startDate", year + "-10-01");
                        map.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                    }

                    break;
            }
        }
        return map;
    }


    /**
     * Legend adapter: each row takes the color at its adapter position, so colors needs at least
     * as many entries as there are items.
     */
    private class PieAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()]))
                    .setText(R.id.text, item);
        }
    }
}

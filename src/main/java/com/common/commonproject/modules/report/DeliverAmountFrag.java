/*
 * Shows a delivery-amount report for a day, month or quarter as a pie chart with a color legend
 * and a column chart, plus a headline value taken from the first record. The date type comes from
 * the fragment arguments set by newInstance. init builds a startDate/endDate range from today and
 * requests data, and onCalendarClicked does the same for a date the user picks. Each response goes
 * to onGetMaterialsSuccess, which stores the list in mMaterials and redraws both charts from it,
 * or to onGetMaterialsFailed. The colors array is shared by the slices and the legend adapter, so
 * both follow list order, and mMaterials is also what the more links pass to the detail screen.
 */
package com.common.commonproject.modules.report;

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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.DeliverAmountBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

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

import rx.Observable;

/**
 * @Description 发货量
 */

public class DeliverAmountFrag extends BaseFragment implements OnCalendarClickInterface {

    @BindView(R.id.piechart1)
    PieChartView piechart1;
    @BindView(R.id.column_chart)
    ColumnChartView mChartView;

    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.rv_piechart1)
    RecyclerView rvPiechart1;

    Unbinder unbinder;
    /**
     * Pie label options read by showPieOne: labels on every slice, drawn outside the circle, and
     * no hole in the middle. hasLabelsOutside also picks the circle fill ratio there.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private DATE_TYPE mDateType;
    private boolean hasLabelForSelected = false;
    public static final String KEY_DATE = "key_date";
    public static final String KEY_DATA_MATERIAL = "key_data";
    public static final String KEY_DATE_TYPE = "date_type";
    /**
     * Loaded from resources in showPieOne and indexed by list position for both slice colors and
     * legend rows, so the list must not be longer than this array.
     */
    private String[] colors;

    /**
     * Latest server result, never null once onGetMaterialsSuccess has run. It is read by
     * generateColumnData and passed to the detail screen by the more links.
     */
    private ArrayList<DeliverAmountBean> mMaterials;
    private ColumnChartData columnData;

    @Override
    protected int setLayout() {
        return R.layout.fragment_deliver_amount;
    }

    /**
     * 处理原材料的数据
     *
     * @param materials
     */
    public void onGetMaterialsSuccess(ArrayList<DeliverAmountBean> materials) {
        // A null result is swapped for an empty list, so the chart builders below can call size()
        // without a null check.
        if (null == materials) {
            materials = new ArrayList<>();
        }
        mMaterials = materials;
        if (null != materials && materials.size() > 0) {
            // The header label, value and unit show only the first record.
            DeliverAmountBean material = materials.get(0);
            tvLable1.setText(material.description);
            tvValue1.setText(DkWYUtils.getThreeNumStr0(material.quantity) + "");
            mTvUnit.setText(TextUtils.isEmpty(material.unit) ? "" : material.unit);
        } else {
            tvLable1.setText("");
            tvValue1.setText("");
        }
        // generateColumnData reads mMaterials, so the assignment above must come first.
        generateColumnData();
        showPieOne(materials);
    }

    public void showPieOne(ArrayList<DeliverAmountBean> pieBeans) {
        colors = getResources().getStringArray(R.array.pie_colors);
        rvPiechart1.setVisibility(View.VISIBLE);
        // A US locale keeps the decimal separator a dot, which Float.parseFloat below needs in
        // order to read the formatted text back.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // Allows as many fraction digits as there are records. With three records, a share of one
        // third formats as 33.333.
        format.setMaximumFractionDigits(pieBeans.size());
        // 获取总数
        float count = 0;
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Sums all quantities first, so each slice can be a percentage of the total.
        for (int i = 0; i < pieBeans.size(); i++) {
            count += pieBeans.get(i).quantity;
        }
        String result = "";
        for (int i = 0; i < pieBeans.size(); i++) {
            DeliverAmountBean pieBean = pieBeans.get(i);
            // A zero total maps every share to 0 instead of dividing by zero. Example: quantities
            // 1, 1 and 2 give a total of 4 and shares of 25, 25 and 50.
            result = format.format(count == 0 ? 0 : (pieBean.quantity / count) * 100);
            SliceValue value = new SliceValue();
            // The rounded text, not the raw ratio, becomes both the slice size and, through
            // getTwoNumStr0, its percent label.
            value.setValue(Float.parseFloat(result));
            value.setLabel(DkWYUtils.getTwoNumStr0(Double.parseDouble(result)) + "%");
            // Slice i takes colors[i], the same color that PieAdapter gives legend row i.
            value.setColor(Color.parseColor(colors[i]));
            values.add(value);
        }

        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        piechart1.setPieChartData(data);
        // Outside labels need room around the circle, so the circle fills 70% of the view;
        // otherwise it fills all of it.
        if (hasLabelsOutside) {
            piechart1.setCircleFillRatio(0.7f);
        } else {
            piechart1.setCircleFillRatio(1.0f);
        }
        // Legend entries are laid out three per row.
        rvPiechart1.setLayoutManager(new GridLayoutManager(mContext, 3));
        PieAdapter pieAdapter = new PieAdapter();
        pieAdapter.setNewData(pieBeans);
        rvPiechart1.setAdapter(pieAdapter);
    }

    /**
     * 设置柱状图的数据格式,开始加载数据并显示柱状图
     */
    private void generateColumnData() {
        // An empty list hides the chart and skips building it. This also keeps the get(0) call
        // below from running on an empty list.
        int numColumns = mMaterials.size();
        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
        } else {
            mChartView.setVisibility(View.GONE);
            return;
        }
        // One subcolumn per column, so each record is one bar.
        int numSubcolumns = 1;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        // 为每条数据添加一个column
        for (int i = 0; i < numColumns; ++i) {
            DeliverAmountBean material = mMaterials.get(i);
            values = new ArrayList<SubcolumnValue>();// 每个column有numSubcolumns个子柱
            for (int j = 0; j < numSubcolumns; ++j) {
                // The first record's bar gets a different color from every other bar.
                SubcolumnValue value = new SubcolumnValue((float) material.quantity, Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                values.add(value);
            }
            String label = material.description;
            // Axis labels longer than six characters are cut to their first six, followed by an
            // ellipsis. An eight-character description shows six characters and then three dots.
            if (label.length() > 6) {
                label = String.format("%s...", label.substring(0, 6));
            }
            // Axis value i matches column i, which ties each label to its bar.
            axisValues.add(new AxisValue(i).setLabel(label)); // 添加X轴坐标
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
        }

        columnData = new ColumnChartData(columns);

        Axis axisX = new Axis(axisValues).setHasLines(true).setTextSize(8).setHasTiltedLabels(true).setTextColor(Color.parseColor("#FF999999"));
        columnData.setAxisXBottom(axisX);
        // Finds the largest quantity, which scales the Y axis.
        float maxQuantity = (float) mMaterials.get(0).quantity;
        for (int i = 0; i < mMaterials.size(); i++) {
            if (maxQuantity < mMaterials.get(i).quantity) {
                maxQuantity = (float) mMaterials.get(i).quantity;
            }
        }
        // The Y axis runs from 0 to the maximum in steps of a fifth, so a maximum of 500 gives
        // ticks at 0, 100, 200, 300, 400 and 500. A maximum of zero or less would give a step of
        // zero or less, so a plain axis is used instead.
        Axis axisY = maxQuantity > 0 ? Axis.generateAxisFromRange(0, maxQuantity, maxQuantity / 5).setTextSize(8) : new Axis().setTextSize(8);

        columnData.setAxisYLeft(axisY.setHasLines(true).setName("发货量"));
        columnData.setFillRatio(0.5f);// 设置每个column占column跨度的系数，多column模式的话，就是column之间的空隙，0.5为半个column宽度
        mChartView.setColumnChartData(columnData);
        // Values show only on a selected bar, matching setHasLabelsOnlyForSelected on each column.
        mChartView.setValueSelectionEnabled(true);// 开启柱子上的数值显示
        // Horizontal zoom and scrolling let many bars fit in the view.
        mChartView.setZoomType(ZoomType.HORIZONTAL);
        mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * 获取原材料失败
     *
     * @param msg
     */
    public void onGetMaterialsFailed(String msg) {
        // Empty messages are ignored, so a failure without text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            DkToastUtils.showToast(msg);
        }
    }

    /**
     * Quarter start and end month-day strings, indexed 0 to 3 by the picker result. They are
     * loaded only in init's season branch, so the season case of onCalendarClicked depends on init
     * having run with that type first.
     */
    private String[] mStartDate;
    private String[] mEndDate;
    private String mFormatDate;

    @Override
    protected void init(Bundle savedInstanceState) {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        Bundle bundle = getArguments();
        String startDate;
        if (null != bundle) {
            // The date type set by newInstance decides the request range and the date text shown.
            // Without arguments, no request is made and the more links get no listeners.
            mDateType = (DATE_TYPE) bundle.getSerializable(KEY_DATE_TYPE);
            HashMap<String, String> httpParams = new HashMap<>();
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        // Day and month requests send the same value as start and end, formatted
                        // to the day or to the month.
                        startDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        httpParams.put("startDate", startDate);
                        httpParams.put("endDate", startDate);
                        tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                        mFormatDate = startDate;
                        break;
                    case month:
                        startDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        httpParams.put("startDate", startDate);
                        httpParams.put("endDate", startDate);
                        tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                        mFormatDate = startDate;
                        break;
                    case season:
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        // Builds the current quarter's display text, then compares it with the
                        // four quarter names to pick that quarter's range in the current year.
                        startDate = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        tvDate.setText(startDate);
                        mFormatDate = startDate;
                        Calendar instance = Calendar.getInstance();
                        int year = instance.get(Calendar.YEAR);
                        if ("第一季度".equals(startDate)) {
                            httpParams.put("startDate", year + "-" + "01-01");
                            // The end date uses the last day of the quarter's final month, from
                            // getMonthLastDay.
                            httpParams.put("endDate", year + "-" + "03-" + DKDateUtil.getMonthLastDay(year, 3));
                        } else if ("第二季度".equals(startDate)) {
                            httpParams.put("startDate", year + "-" + "04-01");
                            httpParams.put("endDate", year + "-" + "06-" + DKDateUtil.getMonthLastDay(year, 6));
                        } else if ("第三季度".equals(startDate)) {
                            httpParams.put("startDate", year + "-" + "07-01");
                            httpParams.put("endDate", year + "-" + "09-" + DKDateUtil.getMonthLastDay(year, 9));
                        } else if ("第四季度".equals(startDate)) {
                            httpParams.put("startDate", year + "-" + "10-01");
                            httpParams.put("endDate", year + "-" + "12-" + DKDateUtil.getMonthLastDay(year, 12));
                        }
                        break;
                }
            }
            // Both more controls open the detail screen with the current list, the shown date text
            // and the date type.
            inflate.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeliverAmountMoreActivity.startThis(mContext, mMaterials, tvDate.getText().toString().trim(), mDateType);
                }
            });
            inflate.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeliverAmountMoreActivity.startThis(mContext, mMaterials, tvDate.getText().toString().trim(), mDateType);
                }
            });
            // Fetches data for the range built above; the response fills the charts.
            httpDeliverAmount(mDateType, httpParams);
        }
    }

    /**
     * Stores the type as a serializable argument so that init can read it back.
     */
    public static DeliverAmountFrag newInstance(DATE_TYPE type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATE_TYPE, type);

        DeliverAmountFrag fragment = new DeliverAmountFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here and released in onDestroyView through the kept Unbinder.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private static Color fromStrToARGB(String str) {
        String a = str.substring(0, 2);// 透明度
        String r = str.substring(2, 4);
        String g = str.substring(4, 6);
        String b = str.substring(6, 8);
        Integer ai = Integer.parseInt(a, 16);
        Integer ri = Integer.parseInt(r, 16);
        Integer gi = Integer.parseInt(g, 16);
        Integer bi = Integer.parseInt(b, 16);
        Color color = new Color();
        return color;
    }

    @Override
    public void onCalendarClicked() {
        // The picker mode follows the date type: full date, year and month, or quarter.
        DKDatePicker.DATE_MODE mode = null;
        // A fresh parameter map for each click, filled inside the listener once a value is picked.
        HashMap<String, String> httpParams = new HashMap<>();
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
        dkDatePicker.setOnDatePickedListener((selected) -> {
            String startDate;
            switch (mDateType) {
                case day:
                    startDate = selected;
                    httpParams.put("startDate", startDate);
                    httpParams.put("endDate", startDate);
                    // A picked day in year-month-day form is shown with Chinese year, month and
                    // day characters. Anything that does not split into three parts is shown as
                    // picked.
                    String[] split = startDate.split("-");
                    if (split.length == 3) {
                        tvDate.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                    } else {
                        tvDate.setText(startDate);
                    }
                    mFormatDate = startDate;
                    break;
                case month:
                    startDate = selected;
                    httpParams.put("startDate", startDate);
                    httpParams.put("endDate", startDate);
                    String[] yearMonth = startDate.split("-");
                    if (yearMonth.length == 2) {
                        tvDate.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
                    } else {
                        tvDate.setText(startDate);
                    }
                    mFormatDate = startDate;
                    break;
                case season:
                    Calendar instance = Calendar.getInstance();
                    int year = instance.get(Calendar.YEAR);
                    // For quarters, the picked value is an index from 0 to 3 into the start and
                    // end arrays, prefixed with the current year. Picking 1 selects the second
                    // quarter's entries.
                    httpParams.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(selected)]));
                    httpParams.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(selected)]));
                    if ("0".equals(selected)) {
                        tvDate.setText("第一季度");
                    } else if ("1".equals(selected)) {
                        tvDate.setText("第二季度");
                    } else if ("2".equals(selected)) {
                        tvDate.setText("第三季度");
                    } else if ("3".equals(selected)) {
                        tvDate.setText("第四季度");
                    }
                    mFormatDate = tvDate.getText().toString();
                    break;
            }
            // Every pick requests data again, so the charts redraw through onGetMaterialsSuccess.
            httpDeliverAmount(mDateType, httpParams);
        });
        dkDatePicker.setCurtain(true);
        dkDatePicker.setCyclic(true);
        dkDatePicker.show(inflate, Gravity.CENTER);
    }

    public void httpDeliverAmount(DATE_TYPE type, HashMap<String, String> map) {
        Observable<BaseResponseBean<ArrayList<DeliverAmountBean>>> deliverAmount = null;
        ApiService mApiInstance = RetrofitHelper.getInstance();
        // All three date types call the same endpoint with the map built by the caller. The type
        // only decides whether a request is made.
        switch (type) {
            case day:
                deliverAmount = mApiInstance.deliverAmount(map);
                break;
            case month:
                deliverAmount = mApiInstance.deliverAmount(map);
                break;
            case season:
                deliverAmount = mApiInstance.deliverAmount(map);
                break;
        }
        if (null != deliverAmount) {
            // Results are routed back to onGetMaterialsSuccess or onGetMaterialsFailed.
            deliverAmount.compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<ArrayList<DeliverAmountBean>>() {
                @Override
                public void onSuccess(ArrayList<DeliverAmountBean> resultBean, String status, String msg) {
                    onGetMaterialsSuccess(resultBean);
                }

                @Override
                public void onFailure(ArrayList<DeliverAmountBean> resultBean, String status, String msg) {
                    onGetMaterialsFailed(msg);
                }
            }));
        }
    }

    /**
     * Legend list for the pie chart. Each row's color line uses colors at its adapter position, so
     * rows match slices in order. showPieOne must set colors before this adapter binds.
     */
    private class PieAdapter extends BaseQuickAdapter<DeliverAmountBean, BaseViewHolder> {

        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliverAmountBean item) {
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()])).setText(R.id.text, item.description);
        }
    }
}

/*
 * Shows trade statistics for a day, month or quarter: it works out a date range, asks
 * ProductFeedBackPresenter for data, and draws the result as a column chart, a percentage pie
 * chart and a colour legend grid. init builds the first range from the DATE_TYPE argument and
 * starts the first request. onCalendarClicked lets the user pick another range and asks again. The
 * presenter calls back into onGetSalesVisitDataSuccess, which fills the views. The last response
 * and range are kept so the more buttons can open the detail screen with them.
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
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProjectStatisticsResponse;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.NewStatisticsCharactorAct;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.OnCalendarClickInterface;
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

public class NewStatisticsFrag extends BaseFragment implements SalesVisitContract.IView, OnCalendarClickInterface {
    /**
     * Intent and argument keys; the detail activity reads the same keys, so renaming one breaks
     * the hand-off.
     */
    public static final String KEY_DATE_TYPE = "date_type";
    public static final String KEY_DATA_MATERIAL = "key_data";
    public static final String KEY_DATE_MAP = "key_date_map";
    public static final String KEY_DATE = "key_date";
    @BindView(R.id.textView38)
    TextView tvDate;
    @BindView(R.id.textView47)
    TextView tvCount;
    @BindView(R.id.textView59)
    TextView tvMostFollow;
    @BindView(R.id.column_chart)
    ColumnChartView mChartView;
    private ColumnChartData columnData;
    /**
     * Rows of the latest response. Both chart builders read this list, so it must be set before
     * either one runs.
     */
    private List<ProjectStatisticsResponse.ItemListBean> mItemList;
    /**
     * Pie label settings used by generatePieChatData; hasLabelsOutside also decides the circle
     * fill ratio.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasLabelForSelected = false;
    Unbinder unbinder;
    @BindView(R.id.piechart)
    PieChartView piechart;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    private PieAdapter mAdapter;
    /**
     * Per-quarter month-day suffixes, indexed 0 to 3 by the quarter the picker returns. init loads
     * them only for the season type.
     */
    private String[] mStartDate;
    private String[] mEndDate;
    private DATE_TYPE mDateType;
    private ProductFeedBackPresenter mPresenter;
    /**
     * Query params of the latest request. They are sent to the detail screen so it can show the
     * same range.
     */
    private HashMap<String, Object> mDateMap;
    private ProjectStatisticsResponse mData;
    /**
     * Slice colours. The pie and the legend both index this array by row position, so slice i and
     * legend cell i match.
     */
    private String[] colors;
    private NumberFormat numberFormat;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sales_visit;
    }

    @Override
    public void onGetSalesVisitDataSuccess(ProjectStatisticsResponse dataBean) {
        // mItemList is set before the chart builders run because they read it. The adapter is fed
        // last from the same list, so legend order matches slice order.
        mData = dataBean;
        mItemList = dataBean.itemList;
        tvCount.setText(dataBean.allCount + "");
        tvMostFollow.setText(dataBean.mostProject);

        generateColumnData();
        generatePieChatData();

        mAdapter.setNewData(dataBean.itemList);
    }

    private void generatePieChatData() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Sum of tradeCount over all rows; it is the denominator for each slice's share.
        float v = 0f;
        for (int i = 0; i < mItemList.size(); i++) {
            v += mItemList.get(i).tradeCount;
        }
        for (int i = 0; i < mItemList.size(); ++i) {
            // Share in percent, at most 3 decimals. Example: counts 1 and 2 give v=3, so the first
            // share is 33.333333, which formats as "33.333" and is labelled "33.333%". When every
            // count is 0, each slice is 0 and no division happens. The US locale uses '.' as the
            // decimal mark, which lets Float.parseFloat read the text back.
            String format = numberFormat.format(v == 0 ? 0 : (float) mItemList.get(i).tradeCount / (float) v * 100);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(Float.parseFloat(format));
            sliceValue.setLabel(format + "%");
            sliceValue.setColor(Color.parseColor(colors[i]));
            values.add(sliceValue);
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        piechart.setPieChartData(data);
        // A smaller circle leaves space around the pie for labels drawn outside it.
        if (hasLabelsOutside) {
            piechart.setCircleFillRatio(0.7f);
        } else {
            piechart.setCircleFillRatio(1.0f);
        }
    }

    /**
     * One column per row with a single subcolumn holding tradeCount. The x-axis is labelled with
     * the organization title.
     */
    private void generateColumnData() {
        int numSubcolumns = 1;
        int numColumns = mItemList.size();
        // With no rows the chart is hidden rather than drawn empty.
        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            for (int i = 0; i < numColumns; ++i) {
                values = new ArrayList<SubcolumnValue>();
                ProjectStatisticsResponse.ItemListBean itemListBean = mItemList.get(i);
                for (int j = 0; j < numSubcolumns; ++j) {
                    // The first row's column gets a stronger colour than the others.
                    SubcolumnValue subcolumnValue = new SubcolumnValue(itemListBean.tradeCount, Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                    values.add(subcolumnValue);
                }
                String organizationTitle = itemListBean.organizationTitle;
                // Titles longer than 6 characters are cut short, so "ABCDEFGH" becomes
                // "ABCDEF...". This keeps the tilted axis labels short.
                if (organizationTitle.length() > 6) {
                    organizationTitle = String.format("%s...", organizationTitle.substring(0, 6));
                }
                axisValues.add(new AxisValue(i).setLabel(organizationTitle));
                // A column's value label shows only when that column is selected, which keeps a
                // dense chart readable.
                columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
            }
            columnData = new ColumnChartData(columns);

            Axis bottomAxis = new Axis(axisValues).setHasLines(true).setTextSize(10).setHasTiltedLabels(true).setTextColor(Color.parseColor("#FF999999"));
            columnData.setAxisXBottom(bottomAxis);
            Axis leftAxis = new Axis().setHasLines(true).setName("次");
            columnData.setAxisYLeft(leftAxis);
            // Columns fill half of each slot, leaving gaps between bars.
            columnData.setFillRatio(0.5f);
            mChartView.setColumnChartData(columnData);

            mChartView.setValueSelectionEnabled(true);
            // Horizontal zoom and container scroll let the user pan across many organizations.
            mChartView.setZoomType(ZoomType.HORIZONTAL);
            mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        }else{
            mChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSalesVisitDataFailed(String msg) {
        // Empty or null messages give no toast, so a failure can pass silently.
        if (!TextUtils.isEmpty(msg))
            DkToastUtils.showToast(msg);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The US locale gives '.' decimals that Float.parseFloat can read; the limit of 3 fraction
        // digits rounds the pie percentages.
        numberFormat = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后3位
        numberFormat.setMaximumFractionDigits(3);
        colors = getResources().getStringArray(R.array.pie_colors);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvCount.setTypeface(tf);
        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // No presenter is created and nothing is fetched without arguments. Use newInstance so the
        // date type is always set.
        Bundle args = getArguments();
        if (args != null) {
            mDateType = (DATE_TYPE) args.getSerializable(KEY_DATE_TYPE);
            mPresenter = new ProductFeedBackPresenter(this);
            // Both bounds start as today. Any type the switch does not change, and any quarter
            // label that matches no branch, keeps this range.
            HashMap<String, Object> params = new HashMap<>();
            params.put("startDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));
            params.put("endDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));
            // mDateMap points at the same map, so the puts below also show in it.
            mDateMap = params;
            String time = null;
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        time = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        params.put("startDate", time);
                        params.put("endDate", time);
                        break;
                    case month:
                        time = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        params.put("startDate", time);
                        params.put("endDate", time);
                        break;
                    case season:
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        // The quarter label is built first and then compared with the four quarter
                        // texts to choose the range. Example: a label for the second quarter gives
                        // year-04-01 to year-06-<last day of June from getMonthLastDay>.
                        time = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        Calendar instance = Calendar.getInstance();
                        int year = instance.get(Calendar.YEAR);
                        if ("第一季度".equals(time)) {
                            params.put("startDate", year + "-01-01");
                            params.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year,3));
                        } else if ("第二季度".equals(time)) {
                            params.put("startDate", year + "-04-01");
                            params.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year,6));
                        } else if ("第三季度".equals(time)) {
                            params.put("startDate", year + "-07-01");
                            params.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year,9));
                        } else if ("第四季度".equals(time)) {
                            params.put("startDate", year + "-10-01");
                            params.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year,12));
                        }
                        break;
                    default:
                        break;
                }
                // Runs only when mDateType is non-null, so the label and the first request depend
                // on the argument.
                tvDate.setText(time);
                mPresenter.getData(params);
            }
        }
    }


    /**
     * Stores the date type in the arguments so init can read it when the fragment is created.
     */
    public static NewStatisticsFrag newInstance(DATE_TYPE dateType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, dateType);
        NewStatisticsFrag fragment = new NewStatisticsFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before init touches the views; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners so they do not outlive the view.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.tv_more:
                // Nothing happens until a response has arrived, because the detail screen needs
                // mData.
                if (mData != null) {
                    Intent intent = new Intent(getActivity(), NewStatisticsCharactorAct.class);
                    intent.putExtra(KEY_DATE_TYPE, mDateType);
                    intent.putExtra(KEY_DATA_MATERIAL, mData);
                    intent.putExtra(KEY_DATE_MAP, mDateMap);
                    intent.putExtra(KEY_DATE, tvDate.getText());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCalendarClicked() {
        // The picker mode follows the date type; each click starts a fresh params map.
        DKDatePicker.DATE_MODE mode = null;
        HashMap<String, Object> params = new HashMap<>();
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
            default:
                break;
        }
        DKDatePicker mDatePicker = new DKDatePicker(getActivity(), mode);
        mDatePicker.setOnDatePickedListener(date -> {
            switch (mDateType) {
                case day:
                // Day and month use the picked string as both bounds and as the label.
                case month:
                    params.put("startDate", date);
                    params.put("endDate", date);
                    tvDate.setText(date);
                    break;
                case season:
                    // For a season the pick is an index from 0 to 3. It selects the month-day
                    // suffixes, which are prefixed with the current year. Example: index 1 gives
                    // year-<mStartDate[1]> and year-<mEndDate[1]>.
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    params.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    params.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));
                    tvDate.setText(String.format("第%s季度", getSeason(date)));
                    break;
                default:
                    break;
            }
            // The new map replaces mDateMap before the request, so the detail screen gets the
            // range now on screen.
            mDateMap = params;
            mPresenter.getData(params);
        });
        mDatePicker.setCurtain(true);
        mDatePicker.setCyclic(true);
        mDatePicker.show(inflate, Gravity.CENTER);
        mDatePicker.setSelectItemTextColor(0xffff0000);
    }

    /**
     * Turns the picker index 0 to 3 into the numeral shown in the quarter label. Any other value
     * gives null.
     */
    private String getSeason(String date) {
        String ret = null;
        switch (Integer.valueOf(date)) {
            case 0:
                ret = "一";
                break;
            case 1:
                ret = "二";
                break;
            case 2:
                ret = "三";
                break;
            case 3:
                ret = "四";
                break;
        }
        return ret;
    }

    private class PieAdapter extends BaseQuickAdapter<ProjectStatisticsResponse.ItemListBean, BaseViewHolder> {

        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectStatisticsResponse.ItemListBean item) {
            // The position index keeps each legend swatch the same colour as its pie slice.
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()]))
                    .setText(R.id.text, item.organizationTitle);
        }
    }
}

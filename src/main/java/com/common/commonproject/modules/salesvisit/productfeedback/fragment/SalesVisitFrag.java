/*
 * Shows sales-visit statistics for one period: a total count, the mostFollow value, a column
 * chart, a pie chart of percentages and a colour legend list. The date type comes from the
 * fragment arguments. init builds a start/end date map for the current day, month or quarter and
 * asks the presenter for data, and the calendar picker later rebuilds that map for a chosen period
 * and requests again. Each successful response is stored in mData and mItemList and then drawn
 * into both charts and the legend. The "more" button passes the response, date type, date map and
 * shown date to SalesVisitCharactorAct.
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
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.modules.salesvisit.productfeedback.character.SalesVisitCharactorAct;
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

public class SalesVisitFrag extends BaseFragment implements SalesVisitContract.IView,OnCalendarClickInterface {
      /**
       * KEY_DATE_TYPE serves both as the fragment argument key and as an intent extra for
       * SalesVisitCharactorAct; the other keys are used only in that intent.
       */
      public final static String KEY_DATE = "key_date";
      public final static String KEY_DATE_TYPE = "date_type";
      public final static String KEY_DATA_MATERIAL = "key_data";
      public final static String KEY_DATE_MAP = "key_date_map";

      private DATE_TYPE mDateType;
      /**
       * Quarter boundary strings that the season picker appends to the current year as
       * "year-value". They are loaded only in init's season branch, so they stay null for other
       * date types.
       */
      private String[] mStartDate;
      private String[] mEndDate;

      @BindView(R.id.textView38)
      TextView tvDate;
      @BindView(R.id.textView47)
      TextView tvCount;
      @BindView(R.id.textView59)
      TextView tvMostFollow;
      @BindView(R.id.column_chart)
      ColumnChartView mChartView;
      @BindView(R.id.piechart)
      PieChartView piechart;
      @BindView(R.id.mRecycler)
      RecyclerView mRecycler;

      private ColumnChartData columnData;
      /**
       * US-locale formatter with at most three fraction digits, used to round pie percentages. The
       * US locale keeps '.' as the decimal separator, so Float.parseFloat can read the formatted
       * text back.
       */
      private NumberFormat numberFormat;
      /**
       * Date range of the latest request, handed to the detail screen so it shows the same period.
       */
      private HashMap<String, Object> mDateMap;
      /**
       * Pie slice colours from R.array.pie_colors, indexed by item position in both the pie and
       * the legend. An item list longer than this array throws ArrayIndexOutOfBoundsException.
       */
      private String[] colors;
      // 饼图是否需要标识显示
      private boolean hasLabels = true;
      private boolean hasLabelsOutside = true;
      private boolean hasCenterCircle = false;
      private boolean hasLabelForSelected = false;
      private PieAdapter mAdapter;
      private SalesVisitDataBossResposne mData;
      private ArrayList<SalesVisitDataBossResposne.ItemListBean> mItemList;
      private ProductFeedBackPresenter mPresenter;
      Unbinder unbinder;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sales_visit;
    }

    @Override
    public void onGetSalesVisitDataSuccess(SalesVisitDataBossResposne response) {
        // mItemList must be set before the chart builders run, because both read it rather than
        // the response.
        mData = response;
        mItemList = response.itemList;
        tvCount.setText(response.count + "");
        tvMostFollow.setText(response.mostFollow);
        //柱状图
        generateColumnData();
        //饼图
        generatePieChatData();
        // 列表
        mAdapter.setNewData(response.itemList);
    }

    private void generatePieChatData() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        float count = 0;
        for (int i = 0; i < mItemList.size(); i++) {
            count += mItemList.get(i).count;
        }
        for (int i = 0; i < mItemList.size(); i++) {
            // Each slice is the item's share of the total in percent, rounded to three decimals.
            // For counts 1 and 2 the total is 3, which gives 33.333 and 66.667, labelled "33.333%"
            // and "66.667%".
            String format = numberFormat.format(mItemList.get(i).count / count *100);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(Float.parseFloat(format));
            sliceValue.setLabel(format+"%");
            sliceValue.setColor(Color.parseColor(colors[i]));
            values.add(sliceValue);
        }
        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(hasLabels);
        pieChartData.setHasLabelsOnlyForSelected(hasLabelForSelected);
        pieChartData.setHasLabelsOutside(hasLabelsOutside);
        pieChartData.setHasCenterCircle(hasCenterCircle);
        piechart.setPieChartData(pieChartData);
        // Labels placed outside need room around the pie, so the pie is shrunk to 70% of the view
        // when they are on.
        if (hasLabelsOutside)
            piechart.setCircleFillRatio(0.7f);//饼图的填充比率，值为0~1
        else
            piechart.setCircleFillRatio(1.0f);//饼图的填充比率，值为0~1
    }

    /**
     * 生成数据
     */
    private void generateColumnData() {
        // An empty list hides the chart instead of drawing an empty axis.
        int numColumns = mItemList.size();
        // One column per item, each with a single subcolumn.
        if (numColumns > 0) {
            mChartView.setVisibility(View.VISIBLE);
            int numSubcolumns = 1;
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            SalesVisitDataBossResposne.ItemListBean item;
            for (int i = 0; i < numColumns; ++i) {
                item = mItemList.get(i);
                values = new ArrayList<SubcolumnValue>();
                for (int j = 0; j < numSubcolumns; ++j) {
                    SubcolumnValue subcolumnValue = new SubcolumnValue(item.count,
                            Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                    values.add(subcolumnValue);
                }
                String name = item.organizationTitle;
                // Axis labels are cut to their first six characters plus "...". For example,
                // "ABCDEFGH" becomes "ABCDEF...", while names of six characters or fewer stay
                // whole.
                if (name.length() > 6){
                    name = name.substring(0,6);
                    name = String.format("%s...",name);
                }
                axisValues.add(new AxisValue(i).setLabel(name));
                Column column = new Column(values).setHasLabelsOnlyForSelected(true);
                columns.add(column);
            }
            columnData = new ColumnChartData(columns);
            Axis axisX = new Axis(axisValues)
                    .setHasLines(true)
                    .setTextSize(10)
                    .setHasTiltedLabels(true)
                    .setTextColor(Color.parseColor("#FF999999"));//设置字体颜色
            columnData.setAxisXBottom(axisX);
            Axis axisY = new Axis()
                    .setHasLines(true)
                    .setName("次");
            columnData.setAxisYLeft(axisY);
            //设置柱形图宽度
            columnData.setFillRatio(0.5f);
            mChartView.setColumnChartData(columnData);
            // Keep a touched column selected so its label shows.
            mChartView.setValueSelectionEnabled(true);
            // Allow horizontal zoom only.
            mChartView.setZoomType(ZoomType.HORIZONTAL);
            // Let the chart scroll horizontally inside a scrollable container.
            mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        } else {
            mChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSalesVisitDataFailed(String message) {
        // A failure without a message is silent. Nothing resets the counts or charts, so the
        // previous figures stay on screen.
        if(!TextUtils.isEmpty(message)){
            DkToastUtils.showToast(message);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The formatter, colours and adapter are set up before the request at the end of this
        // method, since the success callback uses all three.
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(3);
        colors = getResources().getStringArray(R.array.pie_colors);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");
        tvCount.setTypeface(tf);

        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        // Three-column grid for the legend, one cell per item, in the same order as the pie
        // slices.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        Bundle arguments = getArguments();
        // Without arguments, no presenter is created and no request is sent.
        if (arguments != null) {
            mDateType = (DATE_TYPE) arguments.getSerializable(KEY_DATE_TYPE);
            mPresenter = new ProductFeedBackPresenter(this);

            //组装dataBodyMap
            HashMap<String, Object> bodyParams = new HashMap<>();
            // Today's date is the fallback range. It is kept when the date type is null or when
            // the season title matches none of the four quarter strings.
            bodyParams.put("startDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));
            bodyParams.put("endDate", DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd"));
            String titleDate = null;
            if (mDateType != null){
                switch (mDateType){
                    case day:
                        titleDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        bodyParams.put("startDate", titleDate);
                        bodyParams.put("endDate", titleDate);
                        break;
                    // Month requests send the same "yyyy-MM" string as both start and end, unlike
                    // the full dates used by the other types.
                    case month:
                        titleDate = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        bodyParams.put("startDate", titleDate);
                        bodyParams.put("endDate", titleDate);
                        break;
                    case season:
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);

                        // The quarter branch is chosen by comparing this formatted title with four
                        // literals, so it sets a range only when getQuarterOfYear returns the text
                        // those literals expect. Each range runs from the quarter's first day to
                        // the last day of its third month; for example, the second quarter gives
                        // year-04-01 to year-06-(last day of June).
                        titleDate = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        if("第一季度".equals(titleDate)){
                            bodyParams.put("startDate", year+"-01-01");
                            bodyParams.put("endDate", year+"-03-"+DKDateUtil.getMonthLastDay(year,3));
                        }else if("第二季度".equals(titleDate)){
                            bodyParams.put("startDate", year+"-04-01");
                            bodyParams.put("endDate", year+"-06-"+DKDateUtil.getMonthLastDay(year,6));
                        }else if("第三季度".equals(titleDate)){
                            bodyParams.put("startDate", year+"-07-01");
                            bodyParams.put("endDate", year+"-09-"+DKDateUtil.getMonthLastDay(year,9));
                        }else if("第四季度".equals(titleDate)){
                            bodyParams.put("startDate", year+"-10-01");
                            bodyParams.put("endDate", year+"-12-"+DKDateUtil.getMonthLastDay(year,12));
                        }
                        break;
                    default:
                        break;
                }
                tvDate.setText(titleDate);
            }
            // The map is remembered so the detail screen opened from "more" receives the range of
            // the latest request.
            mDateMap = bodyParams;
            mPresenter.getData(mDateType, bodyParams);
        }
    }

    /**
     * Stores the date type as the serializable argument that init reads back to choose the period.
     */
    public static SalesVisitFrag newInstance(DATE_TYPE dateType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, dateType);
        SalesVisitFrag fragment = new SalesVisitFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and click handlers to the inflated root; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners; a second unbind on the same
        // unbinder throws.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.iv_more:
                // Clicks before the first successful response are ignored, since the detail screen
                // needs the response.
                if (mData != null) {
                    Intent injectInteH5 = new Intent(getActivity(), SalesVisitCharactorAct.class);
                    injectInteH5.putExtra(KEY_DATE_TYPE, mDateType);
                    injectInteH5.putExtra(KEY_DATA_MATERIAL, mData);
                    injectInteH5.putExtra(KEY_DATE_MAP, mDateMap);
                    injectInteH5.putExtra(KEY_DATE, tvDate.getText());
                    startActivity(injectInteH5);
                }
                break;
        }
    }

    @Override
    public void onCalendarClicked() {
        // mDateType must not be null here, because switching on a null enum throws
        // NullPointerException.
        DKDatePicker.DATE_MODE date = null;
        // A fresh map is made each time the picker opens; the listener captures it and then stores
        // it as mDateMap.
        final HashMap<String, Object> map = new HashMap<>();
        switch (mDateType){
            case day:
                date = DKDatePicker.DATE_MODE.year_month_day;
                break;
            case month:
                date = DKDatePicker.DATE_MODE.year_month;
                break;
            case season:
                date = DKDatePicker.DATE_MODE.season;
                break;
            default:
                break;
        }
        DKDatePicker picker = new DKDatePicker(getActivity(), date);
        picker.setOnDatePickedListener(date1 -> {
             switch (mDateType){
                 case day:
                 case month:
                     // Day and month use the picked string as both start and end, in whatever
                     // format the picker returns for its mode.
                     map.put("startDate", date1);
                     map.put("endDate", date1);

                     tvDate.setText(date1);
                     break;
                 case season:
                     Calendar calendar = Calendar.getInstance();
                     int year = calendar.get(Calendar.YEAR);
                     // For seasons, the picked value is a quarter index as text. It selects
                     // entries of mStartDate and mEndDate, which exist only if init ran the season
                     // branch, and the current year is put in front. For example, "1" yields
                     // year-mStartDate[1], with a title built from getSeason("1"), which is "二".
                     map.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date1)]));
                     map.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date1)]));

                     tvDate.setText(String.format("第%s季度",getSeason(date1)));
                     break;
                 default:
                     break;
             }

            // Each pick replaces the remembered range and requests the new period.
            mDateMap = map;
            mPresenter.getData(mDateType, map);
        });

        picker.setCurtain(true);
        picker.setCyclic(true);
        picker.show(inflate, Gravity.CENTER);
        picker.setSelectItemTextColor(Color.RED);
    }

    /**
     * Maps a quarter index from 0 to 3 to its numeral; any other number yields null, and
     * non-numeric text throws NumberFormatException.
     */
    private String getSeason(String date1) {
        String result = null;
        switch (Integer.valueOf(date1)){
            case 0:
                result = "一";
                break;
            case 1:
                result = "二";
                break;
            case 2:
                result = "三";
                break;
            case 3:
                result = "四";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Legend list: each row takes the colour at its adapter position, the same index used for that
     * item's pie slice, so each entry's colour matches its slice.
     */
    private class PieAdapter extends BaseQuickAdapter<SalesVisitDataBossResposne.ItemListBean, BaseViewHolder> {
        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, SalesVisitDataBossResposne.ItemListBean item) {
            helper.setBackgroundColor(R.id.line, Color.parseColor(
                    colors[helper.getAdapterPosition()]))
                    .setText(R.id.text,item.organizationTitle);
        }
    }
}

/*
 * Shows feedback counts per material for a day, month or quarter as a column chart, a pie chart of
 * percentage shares and a colour legend grid. newInstance stores the date type in the arguments.
 * init reads it, creates the presenter, requests data with an empty parameter map and writes the
 * current period into tvDate. onGetMaterialsSuccess stores the list in mMaterials and rebuilds
 * both charts and the legend from it. onCalendarClicked opens a picker whose choice becomes new
 * request parameters and a new tvDate label, and the more buttons pass the current list, label and
 * type to a detail activity.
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
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.Material;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.modules.product.productfeedback.more.ProductFeedBackMoreActivity;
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

public class ProductFeedFrag extends BaseFragment implements ProductFeedBackFragContract.IView, OnCalendarClickInterface {

    /**
     * Serves as both the fragment argument key and the intent extra key for the date type.
     */
    public static final String KEY_DATE_TYPE = "date_type";
    public static final String KEY_DATA_MATERIAL = "key_data";
    public static final String KEY_DATE = "key_date";
    @BindView(R.id.piechart)
    PieChartView piechart;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.column_chart)
    ColumnChartView mChartView;
    /**
     * Created only in init, and only when arguments are present.
     */
    private ProductFeedBackPresenter mPresenter;
    private DATE_TYPE mDateType;
    Unbinder unbinder;
    private PieAdapter mAdapter;
    /**
     * The last loaded list; it is never null after a success callback, and both chart builders and
     * the more screen read it.
     */
    private ArrayList<Material> mMaterials;
    /**
     * Hex colour strings indexed by list position, so a pie slice and its legend row at the same
     * index share a colour.
     */
    private String[] colors;
    private ColumnChartData columnData;
    /**
     * Set to the US locale in init so the decimal separator is a dot, which Float.parseFloat in
     * the pie builder needs.
     */
    private NumberFormat numberFormat;
    /**
     * Pie display flags read by generatePieChatData; hasLabelsOutside also chooses the circle fill
     * ratio.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasLabelForSelected = false;
    /**
     * Quarter start and end entries, loaded only for the season type and indexed by the picked
     * quarter index.
     */
    private String[] mStartDate;
    private String[] mEndDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_product_feedback;
    }

    @Override
    public void onGetMaterialsSuccess(ArrayList<Material> materials) {
        // Falls back to an empty list so the chart builders can call size() on it.
        mMaterials = materials != null ? materials : new ArrayList<>();
        // The header shows the first item's title and total; an empty list leaves the previous
        // header text and tag as they were.
        if (materials != null && materials.size() > 0) {
            Material material = materials.get(0);
            tvName.setText(material.getTitle());
            tvTimes.setText(String.format("%s", material.getTotal()));
            tvTag.setVisibility(View.VISIBLE);
        }
        generateColumnData();
        generatePieChatData();
        // The legend receives the callback's own argument rather than mMaterials.
        mAdapter.setNewData(materials);
    }


    /**
     * Each slice is the item's share of the summed totals as a percentage with at most three
     * decimals; totals 1 and 2 give "33.333%" and "66.667%".
     */
    private void generatePieChatData() {
        float total = 0;
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < mMaterials.size(); i++) {
            total += mMaterials.get(i).getTotal();
        }
        for (int j = 0; j < mMaterials.size(); j++) {
            float i = mMaterials.get(j).getTotal();
            // Formatting and then parsing back gives the slice value the same rounding as its
            // label.
            String result = numberFormat.format(i / total * 100);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(Float.parseFloat(result));
            sliceValue.setLabel(result + "%");
            // Index j matches the legend adapter's position, so colours line up between the pie
            // and the grid.
            sliceValue.setColor(Color.parseColor(colors[j]));
            values.add(sliceValue);
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        piechart.setPieChartData(data);
        // Outside labels are drawn around the pie, so it is scaled to 70% of the view instead of
        // filling it.
        if (hasLabelsOutside) {
            piechart.setCircleFillRatio(0.7f);
        } else {
            piechart.setCircleFillRatio(1.0f);
        }
    }

    /**
     * Builds one column per material with a single subcolumn holding its total. An empty list
     * hides the chart and leaves the old data set on it.
     */
    private void generateColumnData() {
        int numSubcolumns = 1;
        int size = mMaterials.size();
        if (size <= 0) {
            mChartView.setVisibility(View.GONE);
            return;
        }
        mChartView.setVisibility(View.VISIBLE);
        int numColumns = size;
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {
            Material material = mMaterials.get(i);
            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // The first item gets the dark red and every later item the light red.
                SubcolumnValue subcolumnValue = new SubcolumnValue(material.getTotal(), Color.parseColor(i == 0 ? "#FFD01027" : "#FFF2B4B4"));
                values.add(subcolumnValue);
            }
            String title = material.getTitle();
            // Titles longer than six characters keep their first six plus "...", so a
            // seven-character title is shown as six characters followed by an ellipsis.
            if (title.length() > 6) {
                title = String.format("%s...", title.substring(0, 6));
            }
            axisValues.add(new AxisValue(i).setLabel(title));
            // Value labels appear only on the column the user selects, which is why selection is
            // enabled below.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
        }
        columnData = new ColumnChartData(columns);
        Axis axis = new Axis(axisValues);
        axis.setHasLines(true);
        axis.setTextSize(10);
        axis.setHasTiltedLabels(true);
        axis.setTextColor(Color.parseColor("#FF999999"));

        columnData.setAxisXBottom(axis);
        columnData.setAxisYLeft(new Axis().setHasLines(true).setName("反馈次数"));
        columnData.setFillRatio(0.5f);
        mChartView.setColumnChartData(columnData);

        mChartView.setValueSelectionEnabled(true);
        // Horizontal zoom and container scroll let a long list of columns be panned sideways.
        mChartView.setZoomType(ZoomType.HORIZONTAL);
        mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    @Override
    public void onGetMaterialsFailed(String message) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            DkToastUtils.showToast(message);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(3);
        colors = getResources().getStringArray(R.array.pie_colors);
        // The total is drawn in a font loaded from the app assets.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),  "DINPro-Medium.otf");
        tvTimes.setTypeface(tf);
        mAdapter = new PieAdapter();
        mRecycler.setAdapter(mAdapter);
        // The legend is laid out three items per row.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Bundle arguments = getArguments();
        // Without arguments no presenter is created and nothing is loaded; newInstance always sets
        // them.
        if (arguments != null) {
            mDateType = (DATE_TYPE) arguments.getSerializable(KEY_DATE_TYPE);
            mPresenter = new ProductFeedBackPresenter(this);
            HashMap<String, Object> params = new HashMap<>();
            // The first request sends an empty parameter map, unlike picker requests.
            mPresenter.getMaterials(mDateType, params);
            String date = null;
            if (mDateType != null) {
                switch (mDateType) {
                    case day:
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        break;
                    case month:
                        date = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        break;
                    case season:
                        // The quarter tables are loaded only here, and the season branch of the
                        // picker listener indexes into them.
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        // The label is the current quarter number from DKDateUtil placed inside
                        // the fixed quarter format.
                        date = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        break;
                }
                tvDate.setText(date);
            }
        }
    }

    /**
     * Legend rows: each row's line takes the colour at its adapter position, matching the pie
     * slice at that index, beside the item's title.
     */
    private class PieAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, Material item) {
            helper.setBackgroundColor(R.id.line, Color.parseColor(colors[helper.getAdapterPosition()]))
                    .setText(R.id.text, item.getTitle());
        }
    }

    /**
     * The only place the date type is put into the arguments that init reads.
     */
    public static ProductFeedFrag newInstance(DATE_TYPE type) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, type);
        ProductFeedFrag fragment = new ProductFeedFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_more, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.tv_more:
                // Does nothing until a non-empty list has loaded.
                if (mMaterials != null && mMaterials.size() > 0) {
                    Intent intent = new Intent(getActivity(), ProductFeedBackMoreActivity.class);
                    // The whole list travels as an extra, together with the displayed period text
                    // and the date type.
                    intent.putExtra(KEY_DATA_MATERIAL, mMaterials);
                    intent.putExtra(KEY_DATE, tvDate.getText().toString().trim());
                    intent.putExtra(KEY_DATE_TYPE, mDateType);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCalendarClicked() {
        // The picker mode follows the date type: full date for day, year and month for month,
        // quarter for season.
        DKDatePicker.DATE_MODE mode = null;
        // A new map is created for each picker, and its listener writes into that map before every
        // request.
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
        }
        DKDatePicker picker = new DKDatePicker(getActivity(), mode);
        // For day and month the picked value is sent as the date. For season it is a quarter index
        // that selects start and end entries from the tables. Each branch rewrites tvDate.
        picker.setOnDatePickedListener(monthAndDay -> {
            switch (mDateType) {
                case day:
                case month:
                    params.put("date", monthAndDay);
                    tvDate.setText(monthAndDay);
                    break;
                case season:
                    // The current calendar year is joined to the table entries; a picked value of
                    // "1" sends the year, a dash and mStartDate[1] as the start, and the same with
                    // mEndDate[1] as the end.
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    String startDate = String.format("%s-%s", year, mStartDate[Integer.valueOf(monthAndDay)]);
                    String endDate = String.format("%s-%s", year, mEndDate[Integer.valueOf(monthAndDay)]);
                    params.put("startDate", startDate);
                    params.put("endDate", endDate);
                    tvDate.setText(String.format("第%s季度", getSeason(monthAndDay)));
                    break;
            }
            // Reloads with the chosen parameters; the success callback then rebuilds the charts
            // and the legend.
            mPresenter.getMaterials(mDateType, params);
        });
        picker.setCurtain(true);
        picker.setCyclic(true);
        picker.show(inflate, Gravity.CENTER);
        picker.setSelectItemTextColor(Color.RED);
    }

    /**
     * Maps the picked quarter index 0 to 3 onto the Chinese numerals one to four for the label;
     * any other index gives null.
     */
    private String getSeason(String monthAndDay) {
        String s = null;
        switch (Integer.valueOf(monthAndDay)) {
            case 0:
                s = "一";
                break;
            case 1:
                s = "二";
                break;
            case 2:
                s = "三";
                break;
            case 3:
                s = "四";
                break;
        }
        return s;
    }
}

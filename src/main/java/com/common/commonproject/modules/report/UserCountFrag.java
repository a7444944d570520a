/*
 * Shows user counts for one period type (day, month or season), which newInstance stores in the
 * arguments. init builds a startDate/endDate map for the current period, sets the header date and
 * calls httpGetMaterials. onCalendarClicked builds a new map for a picked period and calls the
 * same request. A successful reply fills a row of totals and two pie charts, each with a grid
 * legend, from three category counts turned into percentage slices. Views are bound in
 * onCreateView and unbound in onDestroyView, and the reply handler returns early once they are
 * gone.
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
import com.common.commonproject.bean.PieBean;
import com.common.commonproject.bean.UserCountBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.character.OnCalendarClickInterface;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDatePicker;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import rx.Observable;

/**
 * @Description: 用户-日、月、季统计
 */
public class UserCountFrag extends BaseFragment implements OnCalendarClickInterface {

    /**
     * Argument key under which newInstance stores the period type that init and onCalendarClicked
     * switch on.
     */
    public static final String KEY_DATE_TYPE = "date_type";
    public static final String KEY_DATE = "key_date";
    public static final String KEY_DATA_MATERIAL = "key_data";
    @BindView(R.id.tv_date)
    TextView tvDate;
    Unbinder unbinder;
    @BindView(R.id.tv_lable1)  //本周新增
            TextView tvLable1;
    @BindView(R.id.tv_value1)  //本周人数
            TextView tvValue1;
    @BindView(R.id.tv_lable2)
    TextView tvLable2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;

    /**
     * Period type read from the arguments in init; it is null when none was stored.
     */
    private DATE_TYPE mDateType;
    /**
     * Last reply, stored before the view check so it is kept even when the views are already gone.
     */
    private UserCountBean mMaterials;

    @BindView(R.id.piechart1)
    PieChartView piechart1;
    @BindView(R.id.rv_piechart1)
    RecyclerView rvPiechart1;
    @BindView(R.id.piechart2)
    PieChartView piechart2;
    @BindView(R.id.rv_piechart2)
    RecyclerView rvPiechart2;
    @BindView(R.id.tv_char1_value1)
    TextView tvChar1Value1;
    @BindView(R.id.tv_char1_value2)
    TextView tvChar1Value2;
    @BindView(R.id.tv_char1_value3)
    TextView tvChar1Value3;
    @BindView(R.id.tv_char2_value1)
    TextView tvChar2Value1;
    @BindView(R.id.tv_char2_value2)
    TextView tvChar2Value2;
    @BindView(R.id.tv_char2_value3)
    TextView tvChar2Value3;


    /**
     * Hex colour strings from pie_colors, indexed by slice position and reloaded on each chart
     * draw.
     */
    private String[] colors;

    /**
     * Chart options shared by both pies. With labels outside, each pie is shrunk to 70% of its
     * view so the labels fit.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasLabelForSelected = false;

    private ColumnChartData columnData;

    /**
     * Text of the period last requested: the sent date for day and month, and the quarter label
     * for season.
     */
    private String mFormatDate;
    /**
     * Date parts appended after "year-" for each quarter's first and last day, indexed 0-3 by
     * quarter. They are loaded in init only for the season type, the only type whose picker
     * callback reads them.
     */
    private String[] mStartDate;
    private String[] mEndDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_user_count;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Typeface.createFromAsset(mContext.getAssets(), "DINPro-Medium.otf");

        // Without arguments no period is known, so nothing is requested and the views keep their
        // layout defaults.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mDateType = (DATE_TYPE) bundle.getSerializable(KEY_DATE_TYPE);
            String date_str;
            Calendar calendar;
            int year;
            HashMap<String, String> params = new HashMap<>();
            if (null != mDateType) {
                switch (mDateType) {
                    case day:
                        // Day: start and end are both today in yyyy-MM-dd, so the server is asked
                        // for a single day.
                        date_str = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM-dd");
                        params.put("startDate", date_str);
                        params.put("endDate", date_str);
                        tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月dd日"));
                        mFormatDate = date_str;
                        break;
                    case month:
                        // Month: both bounds are the current yyyy-MM with no day part.
                        date_str = DKDateUtil.long2String(new Date().getTime(), "yyyy-MM");
                        params.put("startDate", date_str);
                        params.put("endDate", date_str);
                        tvDate.setText(DKDateUtil.long2String(new Date().getTime(), "yyyy年MM月"));
                        mFormatDate = date_str;
                        break;
                    case season:
                        mStartDate = getResources().getStringArray(R.array.start_date);
                        mEndDate = getResources().getStringArray(R.array.end_date);
                        // Season: the header shows the quarter label, and the same label selects
                        // the date range below.
                        date_str = String.format("第%s季度", DKDateUtil.getQuarterOfYear(new Date()));
                        tvDate.setText(date_str);
                        mFormatDate = date_str;
                        calendar = Calendar.getInstance();
                        year = calendar.get(Calendar.YEAR);
                        // The range runs from the 1st of the quarter's first month to the last day
                        // of its third month, which getMonthLastDay supplies. A label that matches
                        // none of the four leaves params empty.
                        if ("第一季度".equals(date_str)) {
                            params.put("startDate", year + "-01-01");
                            params.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                        } else if ("第二季度".equals(date_str)) {
                            params.put("startDate", year + "-04-01");
                            params.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                        } else if ("第三季度".equals(date_str)) {
                            params.put("startDate", year + "-07-01");
                            params.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                        } else if ("第四季度".equals(date_str)) {
                            params.put("startDate", year + "-10-01");
                            params.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                        }
                        break;
                    default:
                        break;
                }
            }

            // Sends the range for the current period; the reply fills the views later.
            httpGetMaterials(mDateType, params);
        }
    }


    /**
     * Keeps the type in the arguments rather than a field, so it is still there when the framework
     * recreates the fragment.
     */
    public static UserCountFrag newInstance(DATE_TYPE type) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_DATE_TYPE, type);
        UserCountFrag fragment = new UserCountFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views onto the view the base class returns, and keeps the unbinder
        // for onDestroyView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a reply arriving later finds tvLable1 null and skips the UI
        // update.
        unbinder.unbind();
    }


    /**
     * 获取用户统计信息
     *
     * @param mType  日、月、季
     * @param params
     */
    public void httpGetMaterials(DATE_TYPE mType, HashMap<String, String> params) {
        Observable<BaseResponseBean<UserCountBean>> observable = null;
        ApiService mApiInstance = RetrofitHelper.getInstance();
        // All three types call the same userCount endpoint and differ only in params. Any other
        // type leaves observable null and nothing is sent.
        switch (mType) {
            case day:
                observable = mApiInstance.userCount(params);
                break;

            case month:
                observable = mApiInstance.userCount(params);
                break;
            case season:
                observable = mApiInstance.userCount(params);
                break;
            default:
                break;
        }
        if (null != observable) {
            // The subscriber sends success to onGetMaterialsSuccess and failure to
            // onGetMaterialsFailed, together with the server's message.
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<>(mContext, getClass(),
                            true, new DkListener<UserCountBean>() {
                        @Override
                        public void onSuccess(UserCountBean responseBody, String code, String msg) {
                            onGetMaterialsSuccess(responseBody);
                        }

                        @Override
                        public void onFailure(UserCountBean responseBody, String code, String msg) {
                            onGetMaterialsFailed(msg);
                        }
                    }));
        }
    }

    /**
     * Fills the first row with the new and total counts, then draws two pies. The first splits new
     * users across three categories and the second splits total users across the same three, in
     * the same order so colours and legends match between the charts.
     */
    public void onGetMaterialsSuccess(UserCountBean materialsBean) {
        mMaterials = materialsBean;
        // The view may be gone by the time the reply arrives; tvLable1 is checked for all bound
        // views because unbind clears them together.
        if (tvLable1 == null) {
            return;
        }
        //第一排
        tvLable1.setText("本周新增(人)");
        tvValue1.setText(materialsBean.newCount+"");			//本周人数
        tvLable2.setText("累计用户(人)");
        tvValue2.setText(materialsBean.totalCount+"");
        //第二排图形
        tvChar1Value1.setText( materialsBean.newType1Count+"");
        tvChar1Value2.setText( materialsBean.newType2Count+"");
        tvChar1Value3.setText( materialsBean.newType3Count+"");
        // Each PieBean pairs a legend label with a count. List order is slice order and picks the
        // slice's colour from pie_colors.
        PieBean pieBean = new PieBean();
        pieBean.lable = "业主";
        pieBean.value =  materialsBean.newType1Count;
        PieBean pieBean2 = new PieBean();
        pieBean2.lable = "安装公司";
        pieBean2.value =  materialsBean.newType2Count;
        PieBean pieBean3 = new PieBean();
        pieBean3.lable = "设计院";
        pieBean3.value =  materialsBean.newType3Count;
        ArrayList<PieBean> pieBeans = new ArrayList<PieBean>();
        pieBeans.add(pieBean);
        pieBeans.add(pieBean2);
        pieBeans.add(pieBean3);
        showPieOne(pieBeans);

        tvChar2Value1.setText( materialsBean.totalType1Count+"");
        tvChar2Value2.setText( materialsBean.totalType2Count+"");
        tvChar2Value3.setText( materialsBean.totalType3Count+"");
        PieBean pieBean4 = new PieBean();
        pieBean4.lable = "业主";
        pieBean4.value =  materialsBean.totalType1Count;
        PieBean pieBean5 = new PieBean();
        pieBean5.lable = "安装公司";
        pieBean5.value =  materialsBean.totalType2Count;
        PieBean pieBean6 = new PieBean();
        pieBean6.lable = "设计院";
        pieBean6.value =  materialsBean.totalType3Count;
        ArrayList<PieBean> pieBeans2 = new ArrayList<PieBean>();
        pieBeans2.add(pieBean4);
        pieBeans2.add(pieBean5);
        pieBeans2.add(pieBean6);
        showPieTwo(pieBeans2);

    }

    public void onGetMaterialsFailed(String msg) {
        // A null or empty message shows no toast, and the views keep what they showed before.
        if (!TextUtils.isEmpty(msg)) {
            DkToastUtils.showToast(msg);
        }
    }



    @Override
    public void onCalendarClicked() {
        // The picker mode follows the period type: full date for day, year and month for month,
        // and a quarter list for season.
        DKDatePicker.DATE_MODE mode = null;
        // A fresh map for each picker opening, filled by the callback just before the request.
        final HashMap<String, String> params = new HashMap<>();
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
        DKDatePicker datePicker = new DKDatePicker(getActivity(), mode);
        datePicker.setOnDatePickedListener(date -> {
            switch (mDateType) {
                case day:
                    params.put("startDate", date);
                    params.put("endDate", date);
                    // A three-part yyyy-MM-dd pick is shown with the year, month and day
                    // characters between its parts; anything else is shown as returned.
                    String[] _day = date.split("-");
                    if (_day.length == 3) {
                        String str_day = _day[0] + "年" + _day[1] + "月" + _day[2] + "日";
                        tvDate.setText(str_day);
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case month:
                    params.put("startDate", date);
                    params.put("endDate", date);
                    String[] _month = date.split("-");
                    // A two-part yyyy-MM pick is shown with the year and month characters;
                    // anything else is shown as returned.
                    if (_month.length == 2) {
                        String str_month = _month[0] + "年" + _month[1] + "月";
                        tvDate.setText(str_month);
                    } else {
                        tvDate.setText(date);
                    }
                    mFormatDate = date;
                    break;
                case season:
                    Calendar calendar = Calendar.getInstance();
                    // Only the quarter is picked; the year is always the current one.
                    int year = calendar.get(Calendar.YEAR);
                    // date 为季度下标 0-3
                    params.put("startDate", String.format("%s-%s", year, mStartDate[Integer.valueOf(date)]));
                    params.put("endDate", String.format("%s-%s", year, mEndDate[Integer.valueOf(date)]));
                    if ("0".equals(date)) {
                        tvDate.setText("第一季度");
                    } else if ("1".equals(date)) {
                        tvDate.setText("第二季度");
                    } else if ("2".equals(date)) {
                        tvDate.setText("第三季度");
                    } else if ("3".equals(date)) {
                        tvDate.setText("第四季度");
                    }
                    // For season, mFormatDate takes the quarter label just shown, the same kind of
                    // value init stores.
                    mFormatDate = tvDate.getText().toString();
                    break;
                default:
                    break;
            }
            // Requests again with the new range; the reply replaces the totals row and both
            // charts.
            httpGetMaterials(mDateType, params);
        });
        datePicker.setCurtain(true);
        datePicker.setCyclic(true);
        datePicker.show(inflate, Gravity.CENTER);
    }


    /*饼状图*/
    public void showPieOne(ArrayList<PieBean> pieList) {
        colors = getResources().getStringArray(R.array.pie_colors);
        rvPiechart1.setVisibility(View.VISIBLE);
        // The US locale keeps "." as the decimal point so Float.parseFloat can read the formatted
        // text back. The digit limit equals the slice count (three here), so 1 of 3 becomes
        // 33.333.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(pieList.size());
        float total = 0f;
        List<SliceValue> values = new ArrayList<SliceValue>();

        for (int i = 0; i < pieList.size(); i++) {
            total += pieList.get(i).value;
        }
        for (int i = 0; i < pieList.size(); i++) {
            PieBean pieModel = pieList.get(i);
            // The colour is stored on the bean before the zero check, so the legend has a swatch
            // even when no slice is drawn.
            pieModel.pieColor = Color.parseColor(colors[i]);
            // Example: counts 1, 1 and 2 give a total of 4 and shares 25, 25 and 50, labelled
            // "25%" and so on. A zero total gives 0, and then no slice is added, so the chart is
            // empty while the legend still lists all three categories.
            String percentage = numberFormat.format(total > 0 ? pieModel.value / total * 100 : 0);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(Float.parseFloat(percentage));
            sliceValue.setLabel(percentage + "%");
            sliceValue.setColor(pieModel.pieColor);
            if (total > 0) {
                values.add(sliceValue);
            }
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);

        data.setHasCenterCircle(hasCenterCircle);
        piechart1.setPieChartData(data);
        // Outside labels need room, so the pie fills 70% of the view; inside labels let it fill
        // the whole view.
        if (hasLabelsOutside) {
            piechart1.setCircleFillRatio(0.7f);
        } else {
            piechart1.setCircleFillRatio(1.0f);
        }
        // Three columns put the three legend entries on one row.
        rvPiechart1.setLayoutManager(new GridLayoutManager(mContext, 3));
        PieAdapter pieAdapter = new PieAdapter();
        // The list is passed after its colours are set above, because the adapter reads pieColor
        // when it binds each cell.
        pieAdapter.setNewData(pieList);
        rvPiechart1.setAdapter(pieAdapter);
    }

    public void showPieTwo(ArrayList<PieBean> pieList) {
        colors = getResources().getStringArray(R.array.pie_colors);
        piechart2.setVisibility(View.VISIBLE);
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        // Allows three more fraction digits than showPieOne, six for three slices, so 1 of 3 shows
        // as 33.333332.
        numberFormat.setMaximumFractionDigits((pieList.size() + 3));
        float total = 0f;
        List<SliceValue> values = new ArrayList<SliceValue>();

        for (int i = 0; i < pieList.size(); i++) {
            total += pieList.get(i).value;
        }
        for (int i = 0; i < pieList.size(); i++) {
            PieBean pieModel = pieList.get(i);
            String percentage = numberFormat.format(pieModel.value / total * 100);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(Float.parseFloat(percentage));
            sliceValue.setLabel(percentage + "%");
            // The colour is taken from pie_colors by slice index, so that array needs an entry for
            // every slice; the legend swatch reads it from pieColor.
            pieModel.pieColor = Color.parseColor(colors[i]);
            sliceValue.setColor(pieModel.pieColor);
            values.add(sliceValue);
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        piechart2.setPieChartData(data);
        if (hasLabelsOutside) {
            piechart2.setCircleFillRatio(0.7f);
        } else {
            piechart2.setCircleFillRatio(1.0f);
        }
        rvPiechart2.setLayoutManager(new GridLayoutManager(mContext, 3));
        PieAdapter pieAdapter = new PieAdapter();
        pieAdapter.setNewData(pieList);
        // The second legend gets its own adapter over the total-count beans, coloured in the same
        // index order as the first chart.
        rvPiechart2.setAdapter(pieAdapter);
    }

    /**
     * Builds one item_pie legend cell per PieBean: a swatch in the bean's pieColor and the bean's
     * label beside it.
     */
    private class PieAdapter extends BaseQuickAdapter<PieBean, BaseViewHolder> {
        PieAdapter() {
            super(R.layout.item_pie);
        }

        @Override
        protected void convert(BaseViewHolder helper, PieBean item) {
            helper.setBackgroundColor(R.id.line, item.pieColor)
                    .setText(R.id.text, item.lable);
        }
    }
}

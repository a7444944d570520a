/*
 * Shows a ranking list and a column chart of per-period statistics for the signed-in user, and
 * lets the user drill into subordinate rows and back. On start the user-info request supplies the
 * user id. Its success starts both the chart request and the list request. Each request is routed
 * by mPosition to one of four endpoint families and by mFlag to a day, month or season variant.
 * initChart turns chart responses into hellocharts columns, and list responses replace the
 * adapter's rows. mUserId is shared state that drill-down, back and the two sort headers read or
 * reset, while mAddDesc and mTotalDesc decide the desc and totalOrder query values.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.response.ContractCountDayResponse;
import com.common.commonproject.bean.response.MyCustomerResponse;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.main.activity.HuikuanDetailActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import rx.Observable;
import rx.Subscriber;

/**
 * The lint check is suppressed because the fragment keeps a constructor with arguments. Its values
 * go through the instance-state bundle, so an instance the system recreates with the empty
 * constructor gets them back.
 */
@SuppressLint("ValidFragment")
public class MyCustomerFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.columnChartView)
    ColumnChartView columnChartView;
    @BindView(R.id.add_image)
    ImageView add_image;
    @BindView(R.id.total_image)
    ImageView total_image;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.day_add)
    TextView day_add;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.rl_list_label)
    RelativeLayout rl_list_label;
    @BindView(R.id.tv_label_name)
    TextView tv_label_name;
    /**
     * Created in init over mDatas; list responses replace its data.
     */
    private MyCustomerInnerAdapter mAdapter;
    //区域经理 销售员用到下钻
    private int mUserId = -1;
    /**
     * Id of the signed-in user from getUserInfo, which back returns to. Both ids start at -1 until
     * user info arrives.
     */
    private int mInitUserId = -1;
    /**
     * Rows behind the adapter; the item click handler looks rows up here by adapter position.
     */
    private List<MyCustomerResponse.StatSellerResponsBean> mDatas = new ArrayList<>();
    /**
     * Sort direction of the increment column, true meaning descending. It starts true to match the
     * first list load, which sends desc=1, so the first tap on that header switches to ascending.
     */
    private boolean mAddDesc = true;
    /**
     * Sort direction of the total column. It starts false, so the first tap on the total header
     * flips it to true and sends desc=1 with totalOrder=1.
     */
    private boolean mTotalDesc = false;
    /**
     * 0询价 1签订合同 2合同明细 3客户数量
     */
    private int mPosition;
    /**
     * Period selector: 1, 2 and 3 pick the Day, Month and Season endpoints, the header text and
     * the chart's axis labels. Other values load no list.
     */
    private int mFlag;
    /**
     * Passed unchanged to the chart as the name of the left Y axis.
     */
    private String mNuit;

    /**
     * Used when the system recreates the fragment; the fields are then filled from the saved
     * bundle in onCreate.
     */
    public MyCustomerFragment() {
    }

    /**
     * Stores tab position, period flag and Y-axis name, which is all the fragment needs before
     * init runs.
     */
    public MyCustomerFragment(int position, int flag, String nuit) {
        mPosition = position;
        mFlag = flag;
        mNuit = nuit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the three values written by onSaveInstanceState; each key falls back to the
        // current field value when absent.
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position", mPosition);
            mFlag = savedInstanceState.getInt("flag", mFlag);
            mNuit = savedInstanceState.getString("nuit", mNuit);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the constructor values so a recreated instance can restore them in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", mPosition);
        outState.putInt("flag", mFlag);
        outState.putString("nuit", mNuit);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_customer;
    }

    /**
     * Starts the user-info request, then sets up the list, header texts and item clicks. The data
     * loads happen later in the user-info callback, so nothing here depends on mUserId.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        getUserInfo();

        // Type 3 users get a fixed title here. initListLable sets no title for that type, so this
        // one stays, although it hides ll_list again when mPosition is not 2.
        if (BaseApplication.userType == 3) {
            customer_name.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.VISIBLE);
            customer_name.setText("区域销售员回款金额排名表");
        }
        recycler_view.setNestedScrollingEnabled(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyCustomerInnerAdapter(mDatas);
        mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        recycler_view.setAdapter(mAdapter);
        // The final setting is false, so the RecyclerView does no nested scrolling of its own and
        // the surrounding NestedScrollView scrolls it together with the chart.
        recycler_view.setNestedScrollingEnabled(false);
        // Header text of the increment column follows the period flag; any other flag leaves the
        // layout's text.
        switch (mFlag) {
            case 1:
                day_add.setText("日增");
                break;
            case 2:
                day_add.setText("月增");
                break;
            case 3:
                day_add.setText("季增");
                break;
            default:
        }


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows of user type 3 never reach the drill-down branch below. On position 2 they
                // open the detail screen with the row's user id, the period and the nickname, and
                // on other positions the tap does nothing.
                MyCustomerResponse.StatSellerResponsBean itemBean = mDatas.get(position);
                if (itemBean.getUserType() == 3) {
                    if (mPosition != 2) {
                        return;
                    } else {
                        HuikuanDetailActivity.startThis(mContext, itemBean.getUserId(), mFlag, itemBean.getNickName());
                    }
                }
                int userType = itemBean.getUserType();
                // Drill-down reloads the chosen user's list as increment descending and resets
                // both sort icons to match; later sort taps query for that user.
                if (userType == 5 || userType == 4) {
                    mUserId = itemBean.getUserId();
                    initListData(itemBean.getUserId(), mFlag, true, false);
                    add_image.setImageResource(R.mipmap.order_down);
                    total_image.setImageResource(R.mipmap.order_medium);
                    // Back appears when the tapped row's type is at most the signed-in type. For
                    // example, a signed-in type 5 user tapping a type 4 row gives 4 < 6, so it
                    // shows.
                    if (userType < (BaseApplication.userType + 1)) {
                        back.setVisibility(View.VISIBLE);
                    }
                    // The header follows the tapped row's type: a type 5 row gets the
                    // setJinLiLabel titles, and a type 4 row gets the setSellerLabel titles.
                    if (userType == 5) {
                        rl_list_label.setVisibility(View.VISIBLE);
                        ll_list.setVisibility(View.VISIBLE);
                        setJinLiLabel();
                        tv_label_name.setText("区域/经理");
                    } else if (userType == 4) {
                        rl_list_label.setVisibility(View.VISIBLE);
                        ll_list.setVisibility(View.VISIBLE);
                        setSellerLabel();
                        tv_label_name.setText("销售员");
                    }
                    // The chart also follows the drilled user, with the same period.
                    initChartData(mFlag, mUserId);
                }


            }
        });
        initListLable();
    }

    /**
     * This setter and the next two each map mPosition 0 to 3 onto one tier's title. Any other
     * position leaves the current title unchanged.
     */
    private void setJuZhangeLabel() {
        if (mPosition == 0) {
            customer_name.setText("销售局长项目咨询数量排名表");
        } else if (mPosition == 1) {
            customer_name.setText("销售局长合同数量排名表");
        } else if (mPosition == 2) {
            customer_name.setText("销售局长回款金额排名表");
        } else if (mPosition == 3) {
            customer_name.setText("销售局长客户数量排名表");
        }
    }

    private void setJinLiLabel() {
        if (mPosition == 0) {
            customer_name.setText("区域经理项目咨询数量排名表");
        } else if (mPosition == 1) {
            customer_name.setText("区域经理合同数量排名表");
        } else if (mPosition == 2) {
            customer_name.setText("区域经理回款金额排名表");
        } else if (mPosition == 3) {
            customer_name.setText("区域经理客户数量排名表");
        }
    }

    private void setSellerLabel() {
        if (mPosition == 0) {
            customer_name.setText("区域销售员项目咨询数量排名表");
        } else if (mPosition == 1) {
            customer_name.setText("区域销售员合同数量排名表");
        } else if (mPosition == 2) {
            customer_name.setText("区域销售员回款金额排名表");
        } else if (mPosition == 3) {
            customer_name.setText("区域销售员客户数量排名表");
        }
    }

    /**
     * Header visibility and column label come from the signed-in type, not the drilled-into one,
     * which is why back calls this to restore the top-level header. Types other than 3 to 6 change
     * nothing.
     */
    private void initListLable() {
        if (BaseApplication.userType == 6) {
            rl_list_label.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.VISIBLE);
            setJuZhangeLabel();
            tv_label_name.setText("销售局长");
        } else if (BaseApplication.userType == 5) {
            rl_list_label.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.VISIBLE);
            setJinLiLabel();
            tv_label_name.setText("区域/经理");

        } else if (BaseApplication.userType == 4) {
            rl_list_label.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.VISIBLE);
            setSellerLabel();
            tv_label_name.setText("销售员");

        } else if (BaseApplication.userType == 3) {
            if (mPosition == 2) {
                rl_list_label.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.VISIBLE);
                tv_label_name.setText("销售员");
            } else {
                // INVISIBLE hides the header but keeps its space in the layout.
                rl_list_label.setVisibility(View.INVISIBLE);
                ll_list.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * All three handlers reload the list; only back also rebuilds the header and chart.
     */
    @OnClick({R.id.back, R.id.day_add, R.id.rl_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                back.setVisibility(View.GONE);
                // Returns to the signed-in user. The list reloads as increment descending, the
                // icons are reset, and the header and chart are rebuilt for that id.
                mUserId = mInitUserId;
                initListData(mInitUserId, mFlag, true, false);
                add_image.setImageResource(R.mipmap.order_down);
                total_image.setImageResource(R.mipmap.order_medium);
                initListLable();
                initChartData(mFlag, mInitUserId);
                break;
            case R.id.day_add:
                // Toggle first, then query with the new value and totalOrder=0. From the initial
                // true, a tap sends desc=0 for ascending increment, and the total icon goes
                // neutral.
                mAddDesc = !mAddDesc;
                initListData(mUserId, mFlag, mAddDesc, false);
                if (mAddDesc) {
                    add_image.setImageResource(R.mipmap.order_down);
                    total_image.setImageResource(R.mipmap.order_medium);
                } else {
                    add_image.setImageResource(R.mipmap.order_up);
                    total_image.setImageResource(R.mipmap.order_medium);
                }
                break;
            case R.id.rl_total:
                // Same toggle for the total column, sent with totalOrder=1 so the list is ordered
                // by total.
                mTotalDesc = !mTotalDesc;
                initListData(mUserId, mFlag, mTotalDesc, true);
                if (mTotalDesc) {
                    total_image.setImageResource(R.mipmap.order_down);
                    add_image.setImageResource(R.mipmap.order_medium);
                } else {
                    total_image.setImageResource(R.mipmap.order_up);
                    add_image.setImageResource(R.mipmap.order_medium);
                }
                break;
        }
    }

    /**
     * Loads the signed-in user and only then starts the first chart and list loads, since both
     * need the user id.
     */
    private void getUserInfo() {

        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.<BaseResponseBean<UserInfoBean>>getTransformer())
                .subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(), false, new DkListener<UserInfoBean>() {

                    @Override
                    public void onSuccess(final UserInfoBean bean, String code, String message) {
                        mUserId = bean.userId;
                        mInitUserId = bean.userId;
                        // -1 is the unset sentinel; a response carrying it loads nothing.
                        if (mUserId == -1) {
                            return;
                        }
                        initChartData(mFlag, mUserId);
                        initListData(mUserId, mFlag, true, false);
                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                        DkToastUtils.showToast(message);
                        // Hides the chart on failure; initChart shows it again after a later
                        // successful chart response.
                        columnChartView.setVisibility(View.GONE);
                    }
                }));


    }

    /**
     * Builds the sort parameters as the strings 1 or 0, then picks the endpoint family by
     * mPosition and the period variant by flag. If either selector has no match the observable
     * stays null and no request is made.
     */
    private void initListData(int userId, int flag, boolean desc, boolean totalOrder) {
        Observable<BaseResponseBean<MyCustomerResponse>> appVersionCall = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("desc", desc ? "1" : "0");
        map.put("totalOrder", totalOrder ? "1" : "0");
        switch (mPosition) {
            case 0:
                appVersionCall = enquiryNextList(userId, flag, map);
                break;
            case 1:
                appVersionCall = contractList(userId, flag, map);
                break;
            case 2:
                appVersionCall = contractItemNextList(userId, flag, map);
                break;
            case 3:
                appVersionCall = customerNextList(userId, flag, map);
                break;
        }
        if (appVersionCall == null) {
            return;
        }
        // List failures show the returned message as a toast.
        appVersionCall.compose(BasePresenter.<BaseResponseBean<MyCustomerResponse>>getTransformer())
                .subscribe(new DkSubscriber<MyCustomerResponse>(getActivity(), getActivity().getClass(), new DkListener<MyCustomerResponse>() {
                    @Override
                    public void onSuccess(MyCustomerResponse response, String code, String message) {


                        // A null row list leaves the current rows on screen.
                        if (response.getStatSellerRespons() == null) {
                            return;
                        }
                        // The new rows replace the old ones; an empty list shows the centred empty
                        // view set in init.
                        mAdapter.replaceData(response.getStatSellerRespons());
                    }

                    @Override
                    public void onFailure(MyCustomerResponse response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * The four list helpers share one shape. Flag 1, 2 or 3 selects the day, month or season call
     * with the same user id and sort map, and any other flag returns null.
     */
    private Observable<BaseResponseBean<MyCustomerResponse>> customerNextList(int userId, int flag, HashMap<String, String> map) {
        Observable<BaseResponseBean<MyCustomerResponse>> appVersionCall = null;
        switch (flag) {
            case 1:
                appVersionCall = RetrofitHelper.getInstance().customerNextDay(userId, map);
                break;
            case 2:
                appVersionCall = RetrofitHelper.getInstance().customerNextMonth(userId, map);
                break;
            case 3:
                appVersionCall = RetrofitHelper.getInstance().customerNextSeason(userId, map);
                break;
        }
        return appVersionCall;
    }

    private Observable<BaseResponseBean<MyCustomerResponse>> contractItemNextList(int userId, int flag, HashMap<String, String> map) {
        Observable<BaseResponseBean<MyCustomerResponse>> appVersionCall = null;
        switch (flag) {
            case 1:
                appVersionCall = RetrofitHelper.getInstance().contractItemNextDay(userId, map);
                break;
            case 2:
                appVersionCall = RetrofitHelper.getInstance().contractItemNextMonth(userId, map);
                break;
            case 3:
                appVersionCall = RetrofitHelper.getInstance().contractItemNextSeason(userId, map);
                break;
        }
        return appVersionCall;
    }

    private Observable<BaseResponseBean<MyCustomerResponse>> contractList(int userId, int flag, HashMap<String, String> map) {
        Observable<BaseResponseBean<MyCustomerResponse>> appVersionCall = null;
        switch (flag) {
            case 1:
                appVersionCall = RetrofitHelper.getInstance().contractNextDay(userId, map);
                break;
            case 2:
                appVersionCall = RetrofitHelper.getInstance().contractNextMonth(userId, map);
                break;
            case 3:
                appVersionCall = RetrofitHelper.getInstance().contractNextDeason(userId, map);
                break;
        }
        return appVersionCall;
    }

    private Observable<BaseResponseBean<MyCustomerResponse>> enquiryNextList(int userId, int flag, HashMap<String, String> map) {

        Observable<BaseResponseBean<MyCustomerResponse>> appVersionCall = null;
        switch (flag) {
            case 1:
                appVersionCall = RetrofitHelper.getInstance().enquiryNextDay(userId, map);
                break;
            case 2:
                appVersionCall = RetrofitHelper.getInstance().enquiryNextMonth(userId, map);
                break;
            case 3:
                appVersionCall = RetrofitHelper.getInstance().enquiryNextSeason(userId, map);
                break;
        }
        return appVersionCall;
    }

    /**
     * Dispatches the chart request by mPosition like initListData; positions outside 0 to 3 load
     * no chart.
     */
    private void initChartData(int flag, int userId) {
        switch (mPosition) {
            case 0:
                enquiryCount(flag, userId);
                break;
            case 1:
                contractCount(flag, userId);
                break;
            case 2:
                contractItemCount(flag, userId);
                break;
            case 3:
                customerCount(flag, userId);
                break;
        }
    }

    /**
     * Builds one single-value column per data entry at x position j, with an axis label taken from
     * the entry per flag.
     */
    private void initChart(ContractCountDayResponse response, int flag) {
        // The chart is made visible before the null check, so a response without data leaves the
        // chart showing its previous content.
        if (columnChartView.getVisibility() != View.VISIBLE) {
            columnChartView.setVisibility(View.VISIBLE);
        }
        if (response.getData() == null) {
            return;
        }
        // One subcolumn per column, so the inner loop runs once and each column holds only the
        // entry's total.
        int numSubcolumns = 1;
        /**
         * 存放数据
         */
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Float> yaxisValues = new ArrayList<Float>();
        List<Column> columns = new ArrayList<Column>();
        int i = 0;
        for (int j = 0; j < response.getData().size(); j++) {
            ContractCountDayResponse.DataBean bean = response.getData().get(j);
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();

            for (i = 0; i < numSubcolumns; ++i) {
                // The first column gets a different color from all later ones.
                SubcolumnValue e = new SubcolumnValue((float) bean.getTotal(), Color.parseColor(j == 0 ? "#FFD01027" : "#FFF2B4B4"));
                yaxisValues.add((float) bean.getTotal());
                values.add(e);
            }

            // Flag 1 labels by day of month, so an entry for the 15th is labelled 15.
            if (flag == 1) {
                SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date e = null;
                try {
                    e = endFormatter.parse(bean.getDate());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(e);
                int day = calendar.get(Calendar.DATE);
                axisValues.add(new AxisValue((float) j).setLabel(day + ""));
            } else if (flag == 2) {
                SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM");
                Date e = null;
                try {
                    e = endFormatter.parse(bean.getDate());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(e);
                // Calendar.MONTH is zero-based, hence the +1: a March entry gives 2 and is
                // labelled 3.
                int day = calendar.get(Calendar.MONTH);
                axisValues.add(new AxisValue((float) j).setLabel((day + 1) + ""));
            } else {
                // Any other flag labels by the entry's index as a quarter; entries past the fourth
                // get no axis label.
                switch (j) {
                    case 0:
                        axisValues.add(new AxisValue((float) j).setLabel("第一季度"));
                        break;
                    case 1:
                        axisValues.add(new AxisValue((float) j).setLabel("第二季度"));
                        break;
                    case 2:
                        axisValues.add(new AxisValue((float) j).setLabel("第三季度"));
                        break;
                    case 3:
                        axisValues.add(new AxisValue((float) j).setLabel("第四季度"));
                        break;
                }
            }


            // Value labels show only for the selected column; selection is enabled below.
            Column e1 = new Column(values).setHasLabelsOnlyForSelected(true);
            columns.add(e1);
        }

        ColumnChartData columnData = new ColumnChartData(columns);
        Axis axis = new Axis(axisValues).setTextSize(10).setHasTiltedLabels(false).setTextColor(Color.parseColor("#FF999999"));
        columnData.setAxisXBottom(axis);
        columnData.setAxisYLeft(new Axis().setHasLines(true).setName(mNuit));
        // Columns fill half of each slot's width.
        columnData.setFillRatio(0.5f);

        columnChartView.setColumnChartData(columnData);


        columnChartView.setValueSelectionEnabled(true);

        // Zoom and container scrolling are both limited to the horizontal direction.
        columnChartView.setZoomType(ZoomType.HORIZONTAL);
        columnChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        columnChartView.setVisibility(View.VISIBLE);
    }

    /**
     * The chart loaders share one shape. Flags 1 and 2 choose day and month, and every other flag
     * falls to season, so unlike the list helpers they always build a request. Each sends an empty
     * parameter map and passes every response to initChart with the same flag. Errors show no
     * message to the user.
     */
    private void enquiryCount(int flag, int userId) {
        Observable<ContractCountDayResponse> observable = null;
        HashMap<String, String> map = new HashMap<>();
        if (flag == 1) {
            observable = RetrofitHelper.getInstance().enquiryCountDay(userId, map);
        } else if (flag == 2) {
            observable = RetrofitHelper.getInstance().enquiryCountMonth(userId, map);
        } else {
            observable = RetrofitHelper.getInstance().enquiryCountSeason(userId, map);
        }

        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<ContractCountDayResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ContractCountDayResponse response) {
                        initChart(response, flag);
                    }
                });
    }

    private void contractCount(int flag, int userId) {
        Observable<ContractCountDayResponse> observable = null;
        HashMap<String, String> map = new HashMap<>();
        if (flag == 1) {
            observable = RetrofitHelper.getInstance().contractCountDay(userId, map);
        } else if (flag == 2) {
            observable = RetrofitHelper.getInstance().contractCountMonth(userId, map);
        } else {
            observable = RetrofitHelper.getInstance().contractCountSeason(userId, map);
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<ContractCountDayResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ContractCountDayResponse response) {
                        initChart(response, flag);
                    }
                });
    }

    private void contractItemCount(int flag, int userId) {
        Observable<ContractCountDayResponse> observable = null;
        HashMap<String, String> map = new HashMap<>();
        if (flag == 1) {
            observable = RetrofitHelper.getInstance().contractItemCountDay(userId, map);
        } else if (flag == 2) {
            observable = RetrofitHelper.getInstance().contractItemCountMonth(userId, map);
        } else {
            observable = RetrofitHelper.getInstance().contractItemCountSeason(userId, map);

        }
        if (observable == null) {
            return;
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<ContractCountDayResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this loader records errors, writing them to logcat under the
                        // chartlog1 tag.
                        Log.d("chartlog1", " ContractCountDayResponse      " + e.getMessage());
                    }

                    @Override
                    public void onNext(ContractCountDayResponse response) {
                        initChart(response, flag);
                    }
                });
    }

    private void customerCount(int flag, int userId) {
        Observable<ContractCountDayResponse> observable = null;
        HashMap<String, String> map = new HashMap<>();
        if (flag == 1) {
            observable = RetrofitHelper.getInstance().customerCountDay(userId, map);
        } else if (flag == 2) {
            observable = RetrofitHelper.getInstance().customerCountMonth(userId, map);
        } else {
            observable = RetrofitHelper.getInstance().customerCountSeason(userId, map);
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<ContractCountDayResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ContractCountDayResponse response) {
                        initChart(response, flag);
                    }
                });
    }

    /**
     * Binds one ranking row per StatSellerResponsBean using the item_my_customer layout.
     */
    private class MyCustomerInnerAdapter extends BaseQuickAdapter<MyCustomerResponse.StatSellerResponsBean, BaseViewHolder> {


        public MyCustomerInnerAdapter(@Nullable List<MyCustomerResponse.StatSellerResponsBean> data) {
            super(R.layout.item_my_customer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCustomerResponse.StatSellerResponsBean item) {
            // The name column joins the first region title and the nickname, so every row needs a
            // non-empty region title list. Increment and total are shown as plain text.
            helper.setText(R.id.name, item.getRegionTitleList().get(0) + "/" + item.getNickName()).setText(R.id.add, "" + item.getIncrement()
            ).setText(R.id.total, "" + item.getTotal());
            TextView addView = helper.getView(R.id.add);
            TextView numText = helper.getView(R.id.num);
            // Layout position picks the rank badge: the first three rows get numbered images, and
            // the rest get a plain rounded background.
            int position = helper.getLayoutPosition();
            switch (position) {
                case 0:
                    numText.setBackgroundResource(R.mipmap.num_one);
                    break;
                case 1:
                    numText.setBackgroundResource(R.mipmap.num_two);
                    break;
                case 2:
                    numText.setBackgroundResource(R.mipmap.num_three);
                    break;
                default:
                    numText.setBackgroundResource(R.drawable.rectangle_corner_6rd_999999);

            }
            // Type 3 rows hide the arrow, matching the click handler, which never drills into
            // them. INVISIBLE keeps the row's columns aligned.
            if (item.getUserType() == 3) {
                helper.getView(R.id.right_image).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.right_image).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves the outer scroll view to its top; scrollTo jumps there without animation.
     */
    public void smoothToStart() {
        nestedScrollView.scrollTo(0, 0);

    }
}

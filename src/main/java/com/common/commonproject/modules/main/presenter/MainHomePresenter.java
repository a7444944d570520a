/*
 * Loads the home-screen data for MainHomeFragment. Each public method builds request parameters,
 * picks a RetrofitHelper call, applies a scheduler transformer and subscribes a DkSubscriber. Its
 * DkListener pushes the result either into the fragment's update methods or straight into
 * TextViews passed in by the caller. The fragment is the only shared state: it is set once in the
 * constructor and read by every request. The methods are independent and may be called in any
 * order; each fires its own request and updates its own part of the screen. Failures are only
 * logged or ignored, so the screen keeps whatever it showed before.
 */
package com.common.commonproject.modules.main.presenter;

import android.util.Log;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.bean.response.HomeEnquiry;
import com.common.commonproject.bean.response.HomeStatCount;
import com.common.commonproject.modules.main.fragment.MainHomeFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class MainHomePresenter {
    /**
     * These are the keys accepted by getStat's type argument; any other string makes getStat
     * return without sending a request.
     */
    public static final String ENQUIRY_TYPE = "enquiry_type";
    public static final String CONTRACT_TYPE = "contract_type";
    public static final String CUSTOMER_TYPE = "customer_type";

    /**
     * It is assigned only in the constructor, and every request reads it to reach the activity,
     * and most callbacks also call the fragment's update methods.
     */
    private MainHomeFragment fragment;

    public MainHomePresenter(BaseFragment frag) {
        // Only a MainHomeFragment is accepted because the callbacks call its own update methods;
        // any other BaseFragment, or null (instanceof is false for null), fails here with
        // ClassCastException.
        if (frag instanceof MainHomeFragment) {
            this.fragment = (MainHomeFragment) frag;
        } else {
            throw new ClassCastException("frag instanceof MainHomeFragment");
        }
    }

    /**
     * 首页 等待确认
     */
    public void getWaitConsult() {
        // It always asks for the first page of ten items; no later page is requested here.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        Observable<BaseResponseBean<ConsultResponse>> consultObservable;
        // The user type picks the endpoint, and both endpoints yield ConsultResponse, so one
        // subscriber serves either branch.
        if(BaseApplication.userType==3){
            consultObservable = RetrofitHelper.getInstance().enquiryWaitList(map);
        }else{
            consultObservable = RetrofitHelper.getInstance().waitApplicationList(map);
        }
        consultObservable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(fragment.getActivity(),fragment.getActivity() .getClass(), new DkListener<ConsultResponse>() {
                    @Override
                    public void onSuccess(ConsultResponse result, String code, String msg) {
                        Log.d("devlog", "  onSuccess ");
                        // The list is handed to the fragment as received, so an empty list reaches
                        // the fragment unchanged.
                        fragment.updateWaitConsult(result.getList());
                    }

                    @Override
                    public void onFailure(ConsultResponse result, String code, String msg) {
                        // Nothing is shown to the user here, and the fragment keeps its previous
                        // list.
                        Log.d("devlog", " onFailure  " + msg);
                    }
                }));
    }

    /**
     * 首页 合同异常
     */
    public void getUnusualConsult() {
        HashMap<String, String> map = new HashMap<>();
        // Contracts are filtered by status 3, and the first twenty are fetched; this endpoint
        // takes page/size keys rather than pageIndex/pageSize.
        map.put("status", "3");

        map.put("page", "1");
        map.put("size", "20");
        RetrofitHelper.getInstance().contractList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(fragment.getActivity(),fragment.getActivity() .getClass(), new DkListener<ContractManagerResponse>() {
                    @Override
                    public void onSuccess(ContractManagerResponse result, String code, String msg) {
                        Log.d("devlog", "  onSuccess ");
                        fragment.updateUnusualConsult(result.getList());
                    }

                    @Override
                    public void onFailure(ContractManagerResponse result, String code, String msg) {
                        Log.d("devlog", "  onFailure ");
                    }
                }));
    }


    /**
     * 首页  消费者/招商需求/合同 各个请求
     */
    public void getStat(String type, int dateType, final TextView add, final TextView all) {
        // It stays null when type matches none of the three keys, and the check below turns that
        // into an early return; a null type throws NullPointerException at the String switch
        // instead.
        Observable<BaseResponseBean<HomeEnquiry>> observable = null;
        switch (type) {
            case ENQUIRY_TYPE:
                observable = RetrofitHelper.getInstance().enquiryStat(dateType);
                break;
            case CONTRACT_TYPE:
                observable = RetrofitHelper.getInstance().contractStat(dateType);
                break;
            case CUSTOMER_TYPE:
                observable = RetrofitHelper.getInstance().customerStat(dateType);
                break;
        }
        if (observable == null) {
            return;
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(fragment.getActivity(),fragment.getActivity() .getClass(), new DkListener<HomeEnquiry>() {

                    @Override
                    public void onSuccess(HomeEnquiry homeEnquiry, String code, String msg) {
                        // Concatenating with "" turns each count into text; passing a bare int to
                        // setText would be read as a string resource id.
                        add.setText("" + homeEnquiry.getNewCount());
                        all.setText("" + homeEnquiry.getTotalCount());
                    }

                    @Override
                    public void onFailure(HomeEnquiry homeEnquiry, String code, String msg) {

                    }
                }));
    }


    /**
     * 首页回款
     */
    public void getReturnStat(final int dateType, final TextView add, final TextView all, final TextView no_return) {
        String startDate;
        String endDate;
        // dateType 1 means today, 2 this month and 3 this quarter; any other value falls back to
        // today, so both dates are always set before the request.
        switch (dateType) {
            case 1:
                startDate = DKDateUtil.getCurrentDate();
                endDate = DKDateUtil.getCurrentDate();
                break;
            case 2:
                startDate = DKDateUtil.getThisMonthStart();
                endDate = DKDateUtil.getThisMonthEnd();
                break;
            case 3:
                startDate = DKDateUtil.getThisQuarterStart();
                endDate = DKDateUtil.getThisQuarterEnd();
                break;
            default:
                startDate = DKDateUtil.getCurrentDate();
                endDate = DKDateUtil.getCurrentDate();
                break;
        }
        RetrofitHelper.getInstance().returnStatCount(startDate, endDate).
                compose(RxSchedulerUtils.normalSchedulersTransformer()).
                subscribe(new DkSubscriber(fragment.getActivity(),fragment.getActivity() .getClass(), new DkListener<HomeStatCount>() {
                    @Override
                    public void onSuccess(HomeStatCount homeReturnEnquiry, String code, String msg) {
                        /**
                         展示数据
                         1、未回款的，单位万，保留两位小数
                         2、已回款的，单位万，保留两位小数
                         3、累计金额的，单位万，保留两位小数
                         */
                        String returnPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getReturnPrice() / 10000.d);
                        String hasReturnPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getHasReturnPrice() / 10000.d);
                        String totalPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getTotalPrice() / 10000.d);
                        // Each amount is divided by 10000 to show it in units of ten thousand. For
                        // example, 123456789 becomes 12345.6789; if getTwoNumStr2 yields
                        // "12345.68" (8 characters), the view drops to size 15, while "123.46"
                        // keeps size 20.
                        if (returnPriceStr.length() > 7) {
                            no_return.setTextSize(15);
                        } else {
                            no_return.setTextSize(20);
                        }

                        if (hasReturnPriceStr.length() > 7) {
                            add.setTextSize(15);
                        } else {
                            add.setTextSize(20);
                        }

                        if (totalPriceStr.length() > 7) {
                            all.setTextSize(15);
                        } else {
                            all.setTextSize(20);
                        }
                        // Each view is sized from its own string, so the three views can end up at
                        // different text sizes.
                        add.setText(hasReturnPriceStr);
                        no_return.setText(returnPriceStr);
                        all.setText(totalPriceStr);
                    }

                    // On failure, all three views keep their previous text and size.
                    @Override
                    public void onFailure(HomeStatCount homeReturnEnquiry, String code, String msg) {
                    }
                }));
    }


    /**
     * 首页消息
     */
    public void getHomeNotice() {
        // It requests the first twenty notices, sending the user type as the role string, e.g.
        // userType 3 becomes "3".
        HashMap<String, String> map = new HashMap<>();

        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        map.put("role", BaseApplication.userType + "");
        // Unlike the other requests, this one uses BasePresenter's transformer, and its
        // DkSubscriber gets the presenter's own class plus an extra false argument.
        RetrofitHelper.getInstance().homeNotice(map).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(fragment.getActivity(), getClass(), false, new DkListener<HomeNoticeBean>() {
            @Override
            public void onSuccess(HomeNoticeBean data, String code, String msg) {
                // The whole bean is handed over, and the fragment decides what to display from it.
                fragment.updateHomeNotice(data);
            }

            @Override
            public void onFailure(HomeNoticeBean data, String code, String msg) {
            }
        }));

    }
}

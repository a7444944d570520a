/*
 * Loads the home-screen data for SpreadHomeFragment. Each public method sends one RetrofitHelper
 * request through a scheduler transformer and a DkSubscriber. On success the DkListener updates
 * either the fragment or caller-supplied TextViews. The fragment, set once in the constructor, is
 * the only shared state; the methods are independent and can run in any order. Failures are logged
 * or ignored, so each view keeps its previous content.
 */
package com.common.commonproject.modules.main.presenter;

import android.util.Log;
import android.widget.TextView;

import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.bean.response.HomeEnquiry;
import com.common.commonproject.bean.response.HomeStatCount;
import com.common.commonproject.modules.main.fragment.spread.SpreadHomeFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * 招商宝首页 presenter
 */
public class SpreadHomePresenter {
    /**
     * These are the only type values getStat acts on; anything else makes it return without a
     * request.
     */
    public static final String ENQUIRY_TYPE = "enquiry_type";
    public static final String CONTRACT_TYPE = "contract_type";
    public static final String CUSTOMER_TYPE = "customer_type";

    /**
     * It is assigned once in the constructor, and every request reads it for its activity, while
     * several callbacks also call its update methods.
     */
    private SpreadHomeFragment fragment;

    public SpreadHomePresenter(BaseFragment frag) {
        // The callbacks call methods specific to SpreadHomeFragment, so any other BaseFragment, or
        // null, is rejected with ClassCastException.
        if (frag instanceof SpreadHomeFragment) {
            this.fragment = (SpreadHomeFragment) frag;
        } else {
            throw new ClassCastException("frag instanceof MainHomeFragment");
        }
    }

    /**
     * 首页 绑定项目列表
     */
    public void getWaitConsult() {
        // It requests the first page of ten bound projects with status 1 from a single endpoint,
        // with no branch on the user type.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        map.put("status", "1");
        Observable<BaseResponseBean<BindingProjectPageListBean>> consultObservable=RetrofitHelper.getInstance().bindingProjectPageList(map);
        consultObservable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(fragment.getActivity(),fragment.getActivity() .getClass(), new DkListener<BindingProjectPageListBean>() {
                    @Override
                    public void onSuccess(BindingProjectPageListBean result, String code, String msg) {
                        Log.d("devlog", "  onSuccess ");
                        // The public list field is passed straight to the fragment, so an empty
                        // page reaches the fragment unchanged.
                        fragment.updateWaitConsult(result.list);
                    }

                    @Override
                    public void onFailure(BindingProjectPageListBean result, String code, String msg) {
                        // Only the message is logged, and the fragment's list is left as it was.
                        Log.d("devlog", " onFailure  " + msg);
                    }
                }));
    }

    /**
     * 首页 合同异常
     */
    public void getUnusualConsult() {
        HashMap<String, String> map = new HashMap<>();
        // It requests the first twenty contracts with status 3, using page/size keys, which differ
        // from the pageIndex/pageSize keys above.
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
     * 招商宝首页  消费者/招商需求/合同 项目数量
     */
    public void getStat(String type, int dateType, final TextView addProject,final TextView allProject) {
        // It stays null for an unknown type, which the check below turns into an early return; a
        // null type throws NullPointerException at the switch itself.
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
                        // The "" prefix makes each count a String, since setText with an int would
                        // look up a resource id instead.
                        addProject.setText("" + homeEnquiry.getNewCount());
                        allProject.setText("" + homeEnquiry.getTotalCount());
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
        // dateType 1 gives today, 2 this month and 3 this quarter, and any other value is treated
        // as today, so the range is never left unset.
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
                        // 金额以万为单位，保留两位小数
                        String returnPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getReturnPrice() / 10000.d);
                        String hasReturnPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getHasReturnPrice() / 10000.d);
                        String totalPriceStr = DkWYUtils.getTwoNumStr2(homeReturnEnquiry.getTotalPrice() / 10000.d);
                        // For example, a returnPrice of 98765432 becomes 9876.5432; a two-decimal
                        // string such as "9876.54" has 7 characters and keeps size 20, and only
                        // eight or more characters switch the view to 15.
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
                        // The text is set after the size checks, and each view follows its own
                        // string's length, so sizes can differ between the three views.
                        add.setText(hasReturnPriceStr);
                        no_return.setText(returnPriceStr);
                        all.setText(totalPriceStr);
                    }

                    // On failure, the three views keep their earlier values.
                    @Override
                    public void onFailure(HomeStatCount homeReturnEnquiry, String code, String msg) {
                    }
                }));
    }


    /**
     * 首页消息
     */
    public void getHomeNotice() {
        // It fetches the first twenty notices, with the user type sent as the role parameter in
        // string form.
        HashMap<String, String> map = new HashMap<>();

        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        map.put("role", BaseApplication.userType + "");
        // This request alone uses BasePresenter's transformer and passes the presenter's class and
        // a false flag to DkSubscriber.
        RetrofitHelper.getInstance().homeNotice(map).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(fragment.getActivity(), getClass(), false, new DkListener<HomeNoticeBean>() {
            @Override
            public void onSuccess(HomeNoticeBean data, String code, String msg) {
                // The fragment receives the full bean and chooses what to render from it.
                fragment.updateHomeNotice(data);
            }

            @Override
            public void onFailure(HomeNoticeBean data, String code, String msg) {
            }
        }));

    }
}

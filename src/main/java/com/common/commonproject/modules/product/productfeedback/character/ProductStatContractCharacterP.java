/*
 * Loads contract statistics totals and hands them to the statistics activity. The request map is
 * built fresh on each call: an optional brand type, then a start and end date derived from the
 * granularity and the date text. The user type then selects the salesman, manager or director
 * endpoint, and the first two are scoped by a title id. Success forwards the response to the view
 * and failure forwards the server message. No request is made when no endpoint matches.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.ReturnBossStatBean;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DKDateUtil;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.Calendar;
import java.util.HashMap;

import rx.Observable;

public class ProductStatContractCharacterP implements ProductStatContractCharactorContract.IPrenster {
    private final ProductStatContractCharactorAct mIView;
    private final ApiService mApiInstance;

    public ProductStatContractCharacterP(ProductStatContractCharactorAct productFeedBackCharactorAct) {
        this.mIView = productFeedBackCharactorAct;
        mApiInstance = RetrofitHelper.getInstance();
    }

    @Override
    public void getDatas(DATE_TYPE mDateType, int userType, int userID, int materialId, String date, int brandType) {
        Observable<BaseResponseBean<ReturnBossStatBean>> observable = null;
        HashMap<String, Object> map = null;
        if (map == null) {
            map = new HashMap<>();
        }
        // Brand type 0 sends no brandType key, so the server sees no brand filter.
        if (brandType != 0) {
            map.put("brandType", "" + brandType);
        }

        // Day and month send the same text as both start and end, so the range is that single
        // period as given.
        switch (mDateType) {
            case day:
                map.put("startDate", date);
                map.put("endDate", date);
                break;
            case month:
                map.put("startDate", date);
                map.put("endDate", date);
                break;
            // A season label becomes a full-quarter range in the current year: the second-quarter
            // label in year Y gives Y-04-01 to Y-06-<last day of June>. A label matching none of
            // the four adds no date keys.
            case season:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                if ("第一季度".equals(date)) {
                    map.put("startDate", year + "-" + "01" + "-" + "01");
                    map.put("endDate", year + "-" + "03" + "-" + DKDateUtil.getMonthLastDay(year, 3));
                } else if ("第二季度".equals(date)) {
                    map.put("startDate", year + "-" + "04" + "-" + "01");
                    map.put("endDate", year + "-" + "06" + "-" + DKDateUtil.getMonthLastDay(year, 6));
                } else if ("第三季度".equals(date)) {
                    map.put("startDate", year + "-" + "07" + "-" + "01");
                    map.put("endDate", year + "-" + "09" + "-" + DKDateUtil.getMonthLastDay(year, 9));
                } else if ("第四季度".equals(date)) {
                    map.put("startDate", year + "-" + "10" + "-" + "01");
                    map.put("endDate", year + "-" + "12" + "-" + DKDateUtil.getMonthLastDay(year, 12));
                }
                break;
        }

        // -100 picks no endpoint, so no request is made for it.
        switch (userType) {
            case -100:
                break;
            case 3:
                // Salesman and manager queries are scoped by the passed id under titleId.
                map.put("titleId", userID);
                observable = mApiInstance.returnBossStatSalesman(map);
                break;
            case 4:
                map.put("titleId", userID);
                observable = mApiInstance.returnBossStatManager(map);
                break;
            case 5:
                // The director endpoint sends no id, only the brand and date filters.
                observable = mApiInstance.returnBossStatDirector(map);

                break;
        }

        // Observable stays null when no endpoint was chosen, and in that case neither view
        // callback is called.
        if (observable != null) {
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<ReturnBossStatBean>(mIView, this.getClass(), true, new DkListener<ReturnBossStatBean>() {
                        @Override
                        public void onSuccess(ReturnBossStatBean mDate, String code, String message) {

                            mIView.setOnGetDataSuccess(mDate);
                        }

                        @Override
                        public void onFailure(ReturnBossStatBean mDate, String code, String message) {

                            mIView.setOnGetDataFailed(message);
                        }
                    }));
        }
    }


}

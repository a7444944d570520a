/*
 * Turns a date choice, a user level and a brand into a query map, picks one of three
 * return-statistics endpoints by user level and hands the result to a
 * ProductStatContractCharactorAct. The date part runs first and the level part second. Both only
 * add keys to the same map, so the endpoint sees brandType, startDate and endDate, plus titleId
 * where the level needs it. When no endpoint matches, nothing is sent and the screen gets no
 * callback.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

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

    private final ApiService mApiInstance;
    private final ProductStatContractCharactorAct mIView;


    public ProductStatContractCharacterP(ProductStatContractCharactorAct productFeedBackCharactorAct) {
        this.mIView = productFeedBackCharactorAct;
        mApiInstance= RetrofitHelper.getInstance();
    }


    @Override
    public void getDatas(DATE_TYPE mDateType, int userType, int userID, int materialId, String date, int brandType) {
        Observable<BaseResponseBean<ReturnBossStatBean>> observable=null;
        HashMap<String, Object> map = new HashMap<>();
        // brandType 0 adds no brandType key. Any other value is sent as a string, so 2 becomes
        // "2".
        if (brandType != 0) {

            map.put("brandType", "" + brandType);
        }

        switch (mDateType) {
            case day:

                // Day and month both send the given string unchanged as start and end. The range
                // is therefore that single day or month, in whatever form the caller passed.
                map.put("startDate", date);
                map.put("endDate", date);

                break;
            case month:

                map.put("startDate", date);
                map.put("endDate", date);
                break;
            case season:
                // Quarters always use the current calendar year. For the label 第二季度 and year Y,
                // the range is Y-04-01 to Y-06 plus the last day of June from
                // DKDateUtil.getMonthLastDay. A label matching none of the four adds no dates.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                if ("第一季度".equals(date)) {
                    map.put("startDate", year + "-" + "01" + "-01");
                    map.put("endDate", year + "-" + "03" + "-" + DKDateUtil.getMonthLastDay(year, 3));
                } else if ("第二季度".equals(date)) {
                    map.put("startDate", year + "-" + "04" + "-01");
                    map.put("endDate", year + "-" + "06" + "-" + DKDateUtil.getMonthLastDay(year, 6));
                } else if ("第三季度".equals(date)) {
                    map.put("startDate", year + "-" + "07" + "-01");
                    map.put("endDate", year + "-" + "09" + "-" + DKDateUtil.getMonthLastDay(year, 9));
                } else if ("第四季度".equals(date)) {
                    map.put("startDate", year + "-" + "10" + "-01");
                    map.put("endDate", year + "-" + "12" + "-" + DKDateUtil.getMonthLastDay(year, 12));
                }
                break;
        }

        // -100 means no user level, so no endpoint is chosen and no request goes out.
        if(userType!=-100){
            switch (userType) {
                case 3:        //销售员

                    map.put("titleId", userID);
                       observable= mApiInstance.returnBossStatSalesman(map);
                    break;
                case 4:        //客户经理

                    map.put("titleId", userID);
                        observable= mApiInstance.returnBossStatManager(map);


                    break;
                case 5:         // 局长
                    // The director level sends no titleId, unlike levels 3 and 4, so userID is not
                    // used here. Any userType other than 3, 4 or 5 leaves observable null.
                    observable= mApiInstance.returnBossStatDirector(map);

                    break;
            }
        }

        if(observable!=null){
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer()).subscribe(new DkSubscriber<ReturnBossStatBean>(mIView, this.getClass(), true,new DkListener<ReturnBossStatBean>() {
                @Override
                public void onSuccess(ReturnBossStatBean characterResponse, String code, String message) {
                    mIView.setOnGetDataSuccess(characterResponse);
                }

                @Override
                public void onFailure(ReturnBossStatBean msg, String code, String message) {
                    mIView.setOnGetDataFailed(message);
                }
            }));
        }

    }
}

/*
 * Presenter that turns a date granularity, a selected date or quarter label, a team level and a
 * brand code into a query map. It then calls one of three ApiService return-stat endpoints and
 * reports the result to a ProductStatContractCharactorAct view. The date type fills startDate and
 * endDate, teamType picks the endpoint and decides whether titleId is added, and brandType is
 * added only when it is not zero. Each call builds a fresh map and subscription, so calls share no
 * request state.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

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
        mIView = productFeedBackCharactorAct;
        mApiInstance = RetrofitHelper.getInstance();
    }


    /**
     * 获取数据
     */
    @Override
    public void getDatas(DATE_TYPE mDateType, int teamType, int userId, int materialId,
                         String value, int mBrandType) {

        Observable<BaseResponseBean<ReturnBossStatBean>> observable = null;

        HashMap<String, Object> hashMap = null;
        if (hashMap == null) hashMap = new HashMap<>();

        // A code of 0 leaves brandType out of the request; any other code is sent as a string, so
        // 3 becomes "3".
        if (mBrandType != 0) {
            hashMap.put("brandType",mBrandType+"");
        }
        switch (mDateType) {
            // For day and month the value is sent unchanged as both bounds, with no parsing or
            // range expansion here.
            case day:
                hashMap.put("startDate", value);
                hashMap.put("endDate", value);
                break;
            case month:
                hashMap.put("startDate", value);
                hashMap.put("endDate", value);
                break;
            case season:
                // 季度按当前年份计算起止日期
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Each quarter label maps to the first day of the quarter and the last day of its
                // closing month in the current year. For the second-quarter label, startDate is
                // the year followed by -04-01, and endDate is the year followed by -06- and
                // DKDateUtil's last day of June. A value that matches no label leaves both dates
                // out.
                if ("第一季度".equals(value)) {
                    hashMap.put("startDate", year + "-01-01");
                    hashMap.put("endDate", year + "-03-" + DKDateUtil.getMonthLastDay(year, 3));
                } else if ("第二季度".equals(value)) {
                    hashMap.put("startDate", year + "-04-01");
                    hashMap.put("endDate", year + "-06-" + DKDateUtil.getMonthLastDay(year, 6));
                } else if ("第三季度".equals(value)) {
                    hashMap.put("startDate", year + "-07-01");
                    hashMap.put("endDate", year + "-09-" + DKDateUtil.getMonthLastDay(year, 9));
                } else if ("第四季度".equals(value)) {
                    hashMap.put("startDate", year + "-10-01");
                    hashMap.put("endDate", year + "-12-" + DKDateUtil.getMonthLastDay(year, 12));
                }
                break;
        }
        // A teamType of -100 skips the request entirely.
        if (teamType != -100) {

            // Levels 3 and 4 send userId as titleId and use the salesman and manager endpoints.
            // Level 5 uses the director endpoint without titleId. Any other level leaves
            // observable null, so nothing is sent and the view gets no callback.
            switch (teamType) {
                /*业务员*/
                case 3:
                    hashMap.put("titleId", userId);
                    observable = mApiInstance.returnBossStatSalesman(hashMap);
                    break;
                /*经理*/
                case 4:
                    hashMap.put("titleId", userId);
                    observable = mApiInstance.returnBossStatManager(hashMap);
                    /*总监*/
                    break;
                case 5:
                    observable = mApiInstance.returnBossStatDirector(hashMap);
                    break;
            }
        }

        if (observable != null) {
            // On success the parsed ReturnBossStatBean goes to the view; on failure only the
            // message is passed on.
            observable.compose(RxSchedulerUtils.<BaseResponseBean<ReturnBossStatBean>>normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<ReturnBossStatBean>(mIView, getClass(), true,
                            new DkListener<ReturnBossStatBean>() {

                                @Override
                                public void onSuccess(ReturnBossStatBean characterResponse, String code, String message) {
                                    mIView.setOnGetDataSuccess(characterResponse);
                                }

                                @Override
                                public void onFailure(ReturnBossStatBean characterResponse, String code, String message) {
                                    mIView.setOnGetDataFailed(message);
                                }
                            }));
        }
    }

}

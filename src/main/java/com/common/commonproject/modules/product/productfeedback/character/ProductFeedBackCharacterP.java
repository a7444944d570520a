/*
 * Loads seller ranking statistics for one material and hands the result to the feedback activity.
 * The caller supplies the date granularity and a user type and id. Together they select one of six
 * API calls: the director day/month/season endpoints for the -100 type, or the next-level ones for
 * types 4 and 5. Any date filters already placed in the map by the activity are sent along with
 * the material id. Success passes the response to the activity's success callback, and failure
 * passes the server message to its failure callback.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.CharacterResponse;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class ProductFeedBackCharacterP implements ProductFeedBackCharactorContract.IPrenster {
    private final ProductFeedBackCharactorAct mIView;
    private final ApiService mApiInstance;

    public ProductFeedBackCharacterP(ProductFeedBackCharactorAct productFeedBackCharactorAct) {
        this.mIView = productFeedBackCharactorAct;
        mApiInstance= RetrofitHelper.getInstance();
    }

    /**
     * Convenience form without date filters; the request then carries only the material id (plus
     * the user id for types 4 and 5).
     */
    public void getDatas(DATE_TYPE mDateType,int userType,int userID,int materialId) {
        getDatas( mDateType, userType, userID, materialId, null);
    }
    @Override
    public void getDatas(DATE_TYPE mDateType,int userType,int userID,int materialId, HashMap<String, Object> map) {
        Observable<BaseResponseBean<CharacterResponse>> observable = null;
        // The caller's map is filled in place, so keys added here stay in that map after the call.
        if (map == null) {
            map = new HashMap<>();
        }

        map.put("materialId",materialId);

        switch (userType) {

            // -100 is the activity's starting user type, so a screen opened without a person uses
            // the director endpoints and sends no user id.
            case -100:
                switch (mDateType) {
                    case day:
                        observable = mApiInstance.getDirectorlDay(map);
                        break;
                    case month:
                        observable = mApiInstance.getDirectorMonth(map);
                        break;
                    case season:
                        observable = mApiInstance.getDirectorSeason(map);
                        break;
                }
                break;
            // Type 3 picks no endpoint, so no request is made and the view is not called back.
            case 3:
                break;
            case 4:
            case 5:
                // Types 4 and 5 share endpoints; only they scope the query with the selected
                // person's id.
                map.put("userId",userID);
                switch (mDateType) {
                    case day:
                        observable = mApiInstance.getNextDay(map);
                        break;
                    case month:
                        observable = mApiInstance.getNextMonth( map);
                        break;
                    case season:
                        observable = mApiInstance.getNextSeason( map);
                        break;
                }
                break;
        }

        // Observable stays null for unmatched user types, which leaves the screen's current data
        // untouched.
        if (observable != null) {
            observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<CharacterResponse>(mIView, this.getClass(), true, new DkListener<CharacterResponse>() {
                        @Override
                        public void onSuccess(CharacterResponse mDate, String code, String message) {

                            mIView.setOnGetDataSuccess(mDate);
                        }

                        @Override
                        public void onFailure(CharacterResponse mDate, String code, String message) {

                            mIView.setOnGetDataFailed(message);
                        }
                    }));
        }
    }


}

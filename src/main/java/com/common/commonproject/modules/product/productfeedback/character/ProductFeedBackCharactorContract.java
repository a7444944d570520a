/*
 * Pairs the feedback screen's view callbacks with its presenter's single data request, which takes
 * granularity, user, material and optional filter map.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.common.commonproject.bean.CharacterResponse;

import java.util.HashMap;

public interface ProductFeedBackCharactorContract {

    public interface IView {

        void setOnGetDataSuccess(CharacterResponse mDate);
        void setOnGetDataFailed(String message);
    }
    public interface IPrenster{
        void getDatas(DATE_TYPE mDateType,int userType,int userID,int materialId, HashMap<String, Object> map);
    }
}

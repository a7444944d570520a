/*
 * View and presenter contract for the sales-visit stat screen: the presenter loads data for a
 * level and a filter map, and the view receives either the response or an error message.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import com.common.commonproject.bean.SalesVisitDataBossResposne;

import java.util.HashMap;

public interface ProductFeedBackCharactorContract {
    interface IView {
        /**
         * 设置获取的数据
         */
        void setOnGetDataSuccess(SalesVisitDataBossResposne response);

        void setOnGetDataFailed(String message);


    }


    interface IPrenster {

        void getDatas(int levelType, HashMap<String, Object> mMap);
    }


}

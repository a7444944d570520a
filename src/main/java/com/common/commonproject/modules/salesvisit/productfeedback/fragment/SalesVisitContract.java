/*
 * Pairs a presenter that requests sales-visit data for a date type and a parameter map with a view
 * that receives either the response or a failure message.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

import com.common.commonproject.bean.SalesVisitDataBossResposne;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;

import java.util.HashMap;

public interface SalesVisitContract {

    interface IPrenster{
        void getData(DATE_TYPE dateType, HashMap<String, Object> map);
    }

    interface IView{

        void onGetSalesVisitDataSuccess(SalesVisitDataBossResposne data);
        void onGetSalesVisitDataFailed(String message);
    }

}

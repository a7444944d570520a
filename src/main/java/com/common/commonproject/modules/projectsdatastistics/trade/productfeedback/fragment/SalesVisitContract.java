/*
 * Contract between the statistics presenter and the fragment: the presenter fetches data by date
 * params and the view receives success or failure.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

import com.common.commonproject.bean.ProjectStatisticsResponse;

import java.util.HashMap;

public interface SalesVisitContract {
    interface IPrenster{
        void getData(HashMap<String,Object> params);
    }
    interface IView{
        void onGetSalesVisitDataSuccess(ProjectStatisticsResponse dataBean);
        void onGetSalesVisitDataFailed(String msg);
    }
}

/*
 * Pairs the screen callbacks for a ProjectStatisticsResponse, success with the data and failure
 * with a message, with a presenter call that takes a level number and a query map.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

import com.common.commonproject.bean.ProjectStatisticsResponse;

import java.util.HashMap;

/**
 * 功能：产品反馈统计
 */

public interface ProductFeedBackCharactorContract {
     interface  IView{
         void setOnGetDataSuccess(ProjectStatisticsResponse characterResponse);
         void setOnGetDataFailed(String msg);
     }

     interface  IPrenster{
             void getDatas(int type , HashMap<String, Object> map);

     }

}

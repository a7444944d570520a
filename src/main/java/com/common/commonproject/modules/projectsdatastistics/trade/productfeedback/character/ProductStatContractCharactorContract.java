/*
 * Pairs the return-statistics screen callbacks with a presenter call that takes date type, user
 * level, user id, material id, date string and brand type.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

import com.common.commonproject.bean.ReturnBossStatBean;

public interface ProductStatContractCharactorContract {


     interface  IView{
         void setOnGetDataSuccess(ReturnBossStatBean characterResponse);
         void setOnGetDataFailed(String msg);
     }

     interface  IPrenster{
         void getDatas(DATE_TYPE dateType, int userType, int userId, int materialId, String date,  int brandType);

     }

}

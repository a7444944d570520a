/*
 * Pairs the view callbacks for one request's success or failure with the presenter call that takes
 * the period type, level values, date and brand type.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

import com.common.commonproject.bean.ReturnBossStatBean;

public interface ProductStatContractCharactorContract {
    interface IView {
        void setOnGetDataSuccess(ReturnBossStatBean characterResponse);

        void setOnGetDataFailed(String message);
    }

    interface IPrenster {
        void getDatas(DATE_TYPE date_type, int userId, int curTitleId, int toTitleId, String date,int brandType);
    }
}

/*
 * Pairs the presenter request for role statistics with the two view callbacks that receive either
 * the data or an error message.
 */
package com.common.commonproject.modules.product.productfeedback.character;

import com.common.commonproject.bean.ReturnBossStatBean;

/**
 *
 * @Description: 角色统计 P V 接口
 * @ClassName: ProductStatContractCharactorContract
 */
public interface ProductStatContractCharactorContract {
    /**
     * p层接口
     */
    interface IPrenster {
        /**
         * In the activity's calls roleType is 5, 4 or 3 by level, titleId is 0 or the parent
         * row's, userId is 0, times is the period text and groupId is the brand type.
         */
        void getDatas(DATE_TYPE type, int roleType, int titleId, int userId, String times,int groupId);
    }

    /**
     * view层接口
     */

    interface IView {
        void setOnGetDataSuccess(ReturnBossStatBean characterResponse);

        void setOnGetDataFailed(String message);
    }


}

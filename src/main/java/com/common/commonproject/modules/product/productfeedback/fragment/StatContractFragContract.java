/*
 * Contract between the collected-amount view and its presenter: getMaterials takes a date type and
 * a query map, and the view is told onGetMaterialsSuccess with the bean or onGetMaterialsFailed
 * with a message.
 */
package com.common.commonproject.modules.product.productfeedback.fragment;

import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;

import java.util.HashMap;

/**
 * 类描述：回笼金额P
 */

public interface StatContractFragContract {
    interface IView {
        /**
         * 销售详情刷新显示
         * @param materials
         */
        void onGetMaterialsSuccess(StatContractBean materials);

        void onGetMaterialsFailed(String message);
    }


    interface IPrenster {
        void getMaterials(DATE_TYPE date, HashMap<String, String> map);
    }
}

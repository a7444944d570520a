/*
 * Pairs the contract-amount statistics view with its presenter: getMaterials takes a period kind
 * and request parameters, and results come back as a bean or an error message.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.fragment;

import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;

import java.util.HashMap;

public interface StatContractFragContract {

    interface IPrenster {
        void getMaterials(DATE_TYPE dateType, HashMap<String, String> map);
    }

    interface IView {
        void onGetMaterialsSuccess(StatContractBean materials);

        void onGetMaterialsFailed(String errorMsg);
    }
}

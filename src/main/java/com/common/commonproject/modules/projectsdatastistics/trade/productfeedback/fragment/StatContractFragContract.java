/*
 * Links the statistics view to its presenter: the presenter fetches by date type and query map and
 * reports through the two view callbacks.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment;

import com.common.commonproject.bean.StatContractBean;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;

import java.util.HashMap;

public interface StatContractFragContract {
    interface IView {
        void onGetMaterialsSuccess(StatContractBean materials);

        void onGetMaterialsFailed(String message);
    }

    interface IPrenster {
        void getMaterials(DATE_TYPE date_type, HashMap<String, String> map);
    }
}

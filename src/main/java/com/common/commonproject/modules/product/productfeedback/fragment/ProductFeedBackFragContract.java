/*
 * Pairs a view that receives either a loaded material list or a failure message with a presenter
 * that loads materials for a date granularity and a parameter map.
 */
package com.common.commonproject.modules.product.productfeedback.fragment;

import com.common.commonproject.bean.Material;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;

import java.util.ArrayList;
import java.util.HashMap;

public interface ProductFeedBackFragContract {

    interface IView {
        void onGetMaterialsSuccess(ArrayList<Material> materials);

        void onGetMaterialsFailed(String message);
    }

    interface IPrenster {
        void getMaterials(DATE_TYPE dateType, HashMap<String, Object> params);
    }
}

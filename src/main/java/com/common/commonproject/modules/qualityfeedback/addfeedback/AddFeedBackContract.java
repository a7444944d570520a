/*
 * Declares both sides of the add-feedback screen: view callbacks for submission results, loaded
 * selector levels and each uploaded image, and presenter actions that submit the parameter map,
 * load a brand level, open the picture picker and upload picked media.
 */
package com.common.commonproject.modules.qualityfeedback.addfeedback;

import com.common.commonproject.bean.ProductSelectorResponse;
import com.common.commonproject.bean.UpImageResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface AddFeedBackContract {
	
	interface IView {
		
		void onAddFeedBackSuccess(String message);
		
		void onAddFeedBackFailed(String message);
		
		void onGetBrandListSuccess(ArrayList<ProductSelectorResponse> productSelectorResponses);
		
		void onGetBrandListFailed(String message);
		
		void onUpImageNext(UpImageResponse response);
	}
	
	interface IPrenster {
		
		void addFeedBack(HashMap<String, Object> params);
		
		void getBrandList(int indicatorIndex, int brandId);
		
		void selectPic();
		
		void upImage(List<LocalMedia> localMedia);
	}
}

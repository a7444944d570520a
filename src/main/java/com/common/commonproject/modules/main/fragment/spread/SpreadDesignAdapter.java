/*
 * Binds each design-institute entry to a row of the item_spread_design layout, showing company,
 * contact name, mobile and a latest-activity line. The layout is always item_spread_design,
 * whatever layoutResId is passed.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.UListDesignBean;

import java.util.List;

public class SpreadDesignAdapter extends BaseQuickAdapter<UListDesignBean, BaseViewHolder> {
    public SpreadDesignAdapter( int layoutResId, @Nullable List<UListDesignBean> data) {
        super(R.layout.item_spread_design, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UListDesignBean item) {
        // Appending "" turns a null field into the text "null" instead of passing null to setText.
        helper.setText(R.id.tv_title, item.companyName+"");
        helper.setText(R.id.tv_name,item.nickName+"");
        helper.setText(R.id.tv_mobile,item.mobile+"");
        // Without a latest bound project the row shows the fixed no-activity text; otherwise it
        // shows createTime followed by the project's productTitle.
        if (item.latestBindingProject==null){
            helper.setText(R.id.tv_dynamic,"暂无最新动态");
        }else {
            helper.setText(R.id.tv_dynamic,item.createTime+"新增了"+item.latestBindingProject.productTitle);
        }

    }
}

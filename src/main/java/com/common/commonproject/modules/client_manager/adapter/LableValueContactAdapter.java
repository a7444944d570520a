/*
 * Binds each LableValueBean to the card layout item_lable_value_card, showing its label, value and
 * job title.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.LableValueBean;

import java.util.List;

public class LableValueContactAdapter extends BaseQuickAdapter<LableValueBean, BaseViewHolder> {

    public LableValueContactAdapter(int layoutResId, @Nullable List<LableValueBean> data) {
        super(R.layout.item_lable_value_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LableValueBean item) {
        helper.setText(R.id.tv_lable,item.lable)
                .setText(R.id.tv_contact_name,item.job)
                .setText(R.id.tv_value,item.value);
        // This replaces the job written just above. A null or empty job shows a fixed placeholder
        // for an unfilled position, since TextUtils.isEmpty treats null as empty.
        if(item.job==null||TextUtils.isEmpty(item.job)){
            helper.setText(R.id.tv_contact_name,"未填写职位");
        }else{
            helper.setText(R.id.tv_contact_name,item.job);
        }
    }
}

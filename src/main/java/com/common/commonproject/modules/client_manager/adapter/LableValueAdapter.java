/*
 * Binds each LableValueBean to item_lable_value, one row per bean in list order: its lable field
 * goes to tv_lable and its value field to tv_value.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.LableValueBean;

import java.util.List;

public class LableValueAdapter extends BaseQuickAdapter<LableValueBean, BaseViewHolder> {

    public LableValueAdapter(int layoutResId, @Nullable List<LableValueBean> data) {
        super(R.layout.item_lable_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LableValueBean item) {
        helper.setText(R.id.tv_lable,item.lable)
                .setText(R.id.tv_value,item.value);
    }
}

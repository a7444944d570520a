/*
 * Draws each SelectBean as one label in item_select and styles it by its isSelect flag.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.SelectBean;

import java.util.List;

public class SeletAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    public SeletAdapter(int layoutResId, @Nullable List<SelectBean> data) {
        super(R.layout.item_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tv_lable,item.lable);
        TextView textView = helper.getView(R.id.tv_lable);
        // Both branches set the text and background colour, so a reused row never keeps the other
        // state's style. Selected rows get white text on main_clolor_4d; the rest get
        // tv_black_666666 text on bg_grey_f9f9f9. After isSelect changes, the adapter must be
        // notified before the row redraws.
        if(item.isSelect){
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_clolor_4d));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.tv_black_666666));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
        }
    }
}

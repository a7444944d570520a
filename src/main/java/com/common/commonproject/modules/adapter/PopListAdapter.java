/*
 * Renders a list of strings, one layout_item_pop_list row per entry, through the quick-adapter
 * base class.
 */
package com.common.commonproject.modules.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;

import java.util.List;

public class PopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopListAdapter(@Nullable List<String> data) {
        super(R.layout.layout_item_pop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Makes rootView a child click target, so taps reach the owner's item-child click
        // listener.
        helper.addOnClickListener(R.id.rootView);
        // Appending an empty string turns a null entry into the text null.
        helper.setText(R.id.tv_title, item + "");


    }
}

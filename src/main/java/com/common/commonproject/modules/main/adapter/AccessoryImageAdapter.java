/*
 * Binds a list of image URL strings to rows and loads each one into the row's image view through
 * GlideUtils.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class AccessoryImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccessoryImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_accessory_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String file) {
        // Each string goes straight to GlideUtils as the URL, and the addimg mipmap is passed as
        // the drawable argument of that call.
        GlideUtils.setImageWithUrl(helper.itemView.getContext(), file, (ImageView) helper.getView(R.id.image), R.mipmap.addimg);
    }


}

/*
 * Binds picked images to a grid. An item flagged isCamare acts as the add tile, and every other
 * item shows its image with a delete button. All three image views are registered for child
 * clicks, so the host can tell add, view and delete taps apart by view id.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ImageBean;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {


    public ImageAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.addOnClickListener(R.id.iv_inner);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_photo);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivInner = helper.getView(R.id.iv_inner);
        // The add tile hides the inner image with INVISIBLE, which keeps its space. It shows the
        // add icon in ivPhoto and hides delete; real images swap those visibilities.
        ivInner.setVisibility(item.isCamare ? View.INVISIBLE : View.VISIBLE);
        if (item.isCamare) {
            ivPhoto.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivPhoto.setImageResource(R.mipmap.add_accessory);
        } else {
            ivPhoto.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            // Loads the item's url into ivInner and passes the grey rectangle drawable as the last
            // argument.
            GlideUtils.setImageWithUrl(mContext, item.url, ivInner,R.drawable.rectangle_grey);
        }
    }


}

/*
 * Adapter for the grid of uploaded pictures. An item whose isCamare flag is set is drawn as the
 * camera slot, and any other item as a loaded picture with a delete button. Clicks are registered
 * as child clicks, so the owning screen tells camera, picture and delete apart by view id. Any
 * exception while binding is printed and the row is left as it is.
 */
package com.common.commonproject.modules.qualityfeedback.addfeedback;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.UpImageResponse;
import com.common.commonproject.utils.GlideUtils;

public class UpPicAdpter extends BaseQuickAdapter<UpImageResponse, BaseViewHolder> {

    public UpPicAdpter() {
        super(R.layout.order_item_pic_inner);
    }


    @Override
    protected void convert(BaseViewHolder helper, UpImageResponse item) {
        try {
            ImageView iv_delete = (ImageView) helper.getView(R.id.iv_delete);
            ImageView iv_camera = (ImageView) helper.getView(R.id.iv_camera);
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            // Both branches set all three visibilities because rows are recycled and could
            // otherwise keep the state of the other branch.
            if (item.isCamare) {
                helper.addOnClickListener(R.id.iv_pic);//点击拍照
                iv_pic.setVisibility(View.GONE);
                iv_camera.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.iv_camera);//点击拍照
            } else {
                helper.addOnClickListener(R.id.iv_delete);//点击删除
                helper.addOnClickListener(R.id.iv_pic);
                iv_pic.setVisibility(View.VISIBLE);
                iv_camera.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                GlideUtils.setImageWithUrl(mContext, item.url, iv_pic);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

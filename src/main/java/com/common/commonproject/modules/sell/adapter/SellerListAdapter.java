/*
 * Binds each seller row with its name, phone, avatar and an optional job label. The row's root
 * view is registered for child-click callbacks.
 */
package com.common.commonproject.modules.sell.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.SellerListBean;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class SellerListAdapter extends BaseQuickAdapter<SellerListBean.ListBean, BaseViewHolder> {
    public SellerListAdapter(@Nullable List<SellerListBean.ListBean> data) {
        super(R.layout.layout_item_seller_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerListBean.ListBean item) {
        // Clicks on rootView go to an OnItemChildClickListener set by the owner of this adapter,
        // not to an item click listener.
        helper.addOnClickListener(R.id.rootView);

        helper.setText(R.id.tv_name, "" + item.nickName);

        // Only userType 4 shows the job label and puts a separator before the phone. Every other
        // type hides the label, so a recycled row never keeps a stale one.
        if (item.userType == 4) {
            helper.setText(R.id.tv_mobile, " | " + item.phone);
            helper.getView(R.id.tv_job).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_mobile, "" + item.phone);
            helper.getView(R.id.tv_job).setVisibility(View.GONE);

        }

        // Loads the thumbnail form of the avatar and falls back to the default avatar image.
        GlideUtils.setImageHeader(mContext , GlideUtils.getThumb(item.avatar),(ImageView) helper.getView(R.id.iv_icon),R.mipmap.xn_default_avatar);
    }
}

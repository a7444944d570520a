/*
 * Shows each attached file of a feedback record as an image in an item_feedback_detail cell. The
 * stored url is passed through DkImageUtils.getImageUrl, and the result is loaded by GlideUtils
 * with the item view's own context.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackdetail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.utils.DkImageUtils;
import com.common.commonproject.utils.GlideUtils;

public class FeedBackDetailAdapter extends BaseQuickAdapter<FeedBackResponseBean.ListBean.FileModelListBean,
        BaseViewHolder> {

    public FeedBackDetailAdapter() {
        super(R.layout.item_feedback_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackResponseBean.ListBean.FileModelListBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        GlideUtils.setImageWithUrl(helper.itemView.getContext(), DkImageUtils.getImageUrl(item.getUrl()),
                iv_image);
    }
}

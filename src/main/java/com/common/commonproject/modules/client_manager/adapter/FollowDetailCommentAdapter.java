/*
 * Binds one comment from a follow-up detail into item_comment: its content, author name, creation
 * time formatted by DkTimeUtils.stringToDateSecond, and a round avatar loaded through GlideUtils.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.FollowDetailBean;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class FollowDetailCommentAdapter extends BaseQuickAdapter<FollowDetailBean.PostilListBean, BaseViewHolder> {

    public FollowDetailCommentAdapter(int layoutResId, @Nullable List<FollowDetailBean.PostilListBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDetailBean.PostilListBean item) {
        helper.setText(R.id.tv_comment,item.content)
                .setText(R.id.tv_name,item.name)
                .setText(R.id.tv_time, DkTimeUtils.stringToDateSecond(item.createTime));
        ImageView headerIv = helper.getView(R.id.iv_header);
        // The avatar field is added after a fixed image host prefix, so it is expected to hold a
        // relative path; a null avatar gives a URL ending in "null".
        GlideUtils.setImageWithCircleHeader(mContext, "http://images.example" + item.avatar, headerIv);
    }
}

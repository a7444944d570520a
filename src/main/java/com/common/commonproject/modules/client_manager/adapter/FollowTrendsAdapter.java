/*
 * Fills one follow-up trend entry into item_follow_trends with its avatar, author, time, title,
 * body and reply count, then a preview of comments. showComment places up to two non-null comments
 * into two TextViews and shows the "more" row once a third exists. With no comments it also hides
 * the speak_about view. getH5Text styles each preview line as a bold name followed by grey comment
 * text.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.FollowListBean;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class FollowTrendsAdapter extends BaseQuickAdapter<FollowListBean.ListBean, BaseViewHolder> {

    public FollowTrendsAdapter(int layoutResId, @Nullable List<FollowListBean.ListBean> data) {
        super(R.layout.item_follow_trends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListBean.ListBean item) {
        ImageView headerIv =helper.getView(R.id.iv_header);
        // createTime and replyCount are joined to "", so numbers show as text and null shows as
        // "null".
        GlideUtils.setImageWithCircleHeader(mContext, "http://images.example" + item.avatar, headerIv);
        helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_name,item.name)
                .setText(R.id.tv_time,""+ item.createTime)
                .setText(R.id.tv_title,item.title)
                .setText(R.id.tv_sub_title,item.content)
                .setText(R.id.tv_reply_count,""+item.replyCount);
        TextView tvComment1 =helper.getView(R.id.tv_comment_1);
        TextView tvComment2 =helper.getView(R.id.tv_comment_2);
        LinearLayout ll_comment_more =helper.getView(R.id.ll_comment_more);
        List<FollowListBean.ListBean.PostiListBean> postilList = item.postilList;
        showComment(tvComment1,tvComment2,ll_comment_more,item.postilList,helper.getView(R.id.speak_about));
    }

    /**
     * Null entries are skipped without taking a slot, and the loop stops at the third non-null
     * one. For example, [c1, null, c2, c3, c4] shows c1 and c2 and makes the more row visible. The
     * checks after the loop hide any slot left unfilled, because a reused row may still show it
     * from an earlier entry.
     */
    private void showComment(TextView tvComment1, TextView tvComment2, LinearLayout ll_comment_more, List<FollowListBean.ListBean.PostiListBean> postilList,View tvCommonLey) {
        if(postilList==null||postilList.size()==0){
            tvComment1.setVisibility(View.GONE);
            tvComment2.setVisibility(View.GONE);
            ll_comment_more.setVisibility(View.GONE);
            tvCommonLey.setVisibility(View.GONE);
            return;
        }
        // The label shows as soon as the list is non-empty, before its entries are checked for
        // null.
        tvCommonLey.setVisibility(View.VISIBLE);
        boolean text1Flag=false;
        boolean text2Flag=false;
        boolean textMore=false;
        for (FollowListBean.ListBean.PostiListBean postiListBean : postilList) {
            if(postiListBean==null){
                continue;
            }
            if(!text1Flag){
                tvComment1.setText(getH5Text(postiListBean.name,postiListBean.content));
                tvComment1.setVisibility(View.VISIBLE);
                text1Flag=true;
            }else{
                if(!text2Flag){
                    tvComment2.setText(getH5Text(postiListBean.name,postiListBean.content));
                    tvComment2.setVisibility(View.VISIBLE);
                    text2Flag=true;
                }else{
                    ll_comment_more.setVisibility(View.VISIBLE);
                    textMore=true;
                    break;
                }

            }
        }
        if(!text1Flag){
            tvComment1.setVisibility(View.GONE);
        }
        if(!text2Flag){
            tvComment2.setVisibility(View.GONE);
        }
        if(!textMore){
            ll_comment_more.setVisibility(View.GONE);
        }
    }


    /**
     * String.valueOf turns a null name or comment into the text "null" before escaping. The
     * Spanned result reads as a bold "name:" followed by the comment in grey.
     */
    public Spanned getH5Text(String name,String comment){
        // user text is escaped so it cannot inject markup
        String content = "<strong><font>" + TextUtils.htmlEncode(String.valueOf(name)) + ":</font></strong>"+
                "<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(comment)) + "</font>";
        Html.fromHtml(content);
        return Html.fromHtml(content);
    }
}

/*
 * Binds system notices to layout_item_news_list rows, showing title, creation time and
 * HTML-rendered content. It registers the row root for child clicks, which NewsSysemFragment uses
 * to open the detail screen.
 */
package com.common.commonproject.modules.mine.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.HomeNoticeBean;

import java.util.List;

public class NewsSystemListAdapter extends BaseQuickAdapter<HomeNoticeBean.ListBean,BaseViewHolder> {
    public NewsSystemListAdapter(@Nullable List<HomeNoticeBean.ListBean> data) {
        super(R.layout.layout_item_news_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeBean.ListBean item) {
        helper.addOnClickListener(R.id.rootView);
        // Concatenating with "" shows a null title or time as the text "null" instead of throwing.
        helper.setText(R.id.tv_title,item.title + "");
        helper.setText(R.id.tv_time,item.createTime + "");
        TextView tv = helper.getView(R.id.tv_des);
        tv.setText(Html.fromHtml(item.content + ""));
    }
}

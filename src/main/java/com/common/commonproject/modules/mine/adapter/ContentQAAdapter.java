/*
 * Binds each ContentQuestionAnswerBean to a layout_item_content_qa_list row. It shows the question
 * in the label view and registers the row root for child clicks.
 */
package com.common.commonproject.modules.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ContentQuestionAnswerBean;

import java.util.List;

public class ContentQAAdapter extends BaseQuickAdapter<ContentQuestionAnswerBean,BaseViewHolder> {
    public ContentQAAdapter(@Nullable List<ContentQuestionAnswerBean> data) {
        super(R.layout.layout_item_content_qa_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentQuestionAnswerBean item) {
        helper.addOnClickListener(R.id.rootView);
        // Concatenating with "" shows a null question as the text "null" instead of throwing.
        helper.setText(R.id.label,item.question+"");
    }
}

/*
 * Binds each feedback list entry to one item row. A row shows the feedback number, a time field
 * chosen by the tab status, a type label and the content, plus the first material's title for type
 * 2 only. The status is fixed at construction, so one adapter serves one tab.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackfragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.FeedBackResponseBean;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackResponseBean.ListBean, BaseViewHolder> {

    private final FeedBackFragment.FeedBackStatus mStatus;

    public FeedBackAdapter(FeedBackFragment.FeedBackStatus status) {
        super(R.layout.item_feedback);
        mStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackResponseBean.ListBean item) {
        helper
                .setText(R.id.tv_number,String.format("反馈单号：%s", item.getNumber()))
                .setText(R.id.tv_time, FeedBackFragment.FeedBackStatus.tobeprocessed.equals(mStatus) ? item.getCreateTime() : item.getDealTime())
                .setText(R.id.tv_feedback_type, 1 == item.getType() ? "问题反馈" : "质量反馈")
                .setText(R.id.tv_content, item.getContent());

        List<FeedBackResponseBean.ListBean.MaterialBean> materialList = item.getMaterialList();
        // The product tag and name are visible only for type 2. A null or empty material list
        // passes null as the text.
        helper.setGone(R.id.tag_product, 2 == item.getType()).setGone(R.id.tv_product_name, 2 == item.getType())
                .setText(R.id.tv_product_name, materialList != null && materialList.size() > 0 ? materialList.get(0).getTitle() : null);
    }

}

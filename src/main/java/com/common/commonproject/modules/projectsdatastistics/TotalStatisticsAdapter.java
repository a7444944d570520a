/*
 * Renders each ItemListBean as a ranked row showing the user, trade count and total count. The
 * first three positions get an image and every later row gets a printed rank number.
 */
package com.common.commonproject.modules.projectsdatastistics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProjectStatisticsResponse;

public class TotalStatisticsAdapter extends BaseQuickAdapter<ProjectStatisticsResponse.ItemListBean, BaseViewHolder> {

    public TotalStatisticsAdapter() {
        super(R.layout.item_total_statistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatisticsResponse.ItemListBean item) {
        helper.setText(R.id.tv_name, item.organizationUser)
                .setText(R.id.textView54, item.tradeCount + "")
                .setText(R.id.tv_times, item.allCount + "");

        // The rank comes from the layout position: 1 and 2 select num_two and num_three, and the
        // initial num_one covers position 0.
        int i = helper.getLayoutPosition();
        if (i < 3) {
            int res = R.mipmap.num_one;
            switch (i){
                case 1:
                    res = R.mipmap.num_two;
                    break;
                case 2:
                    res = R.mipmap.num_three;
                    break;
            }

            helper.setImageResource(R.id.iv_pic, res)
                    .setVisible(R.id.iv_pic, true)
                    .setVisible(R.id.tv_pic, false);
        } else {
            //把数值填入到视图
            helper.setText(R.id.tv_pic, String.format("%s", i + 1))
                    .setVisible(R.id.iv_pic, false)
                    .setVisible(R.id.tv_pic, true);
        }
    }
}

/*
 * Same binding as the first adapter but for item_sales_visit_2, without a trade count; the
 * activity feeds it the day, month and quarter records, one row each.
 */
package com.common.commonproject.modules.projectsdatastistics;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProjectStatisticsResponse;

public class ProjectStatisticsAdapter2 extends BaseQuickAdapter<ProjectStatisticsResponse, BaseViewHolder> {



    public ProjectStatisticsAdapter2() {
        super(R.layout.item_sales_visit_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatisticsResponse item) {
        helper.setText(R.id.textView47,item.allCount+"")
                .setText(R.id.textView38,item.dateStr)
                .setText(R.id.textView59,item.mostProject +"");

        TextView tv47= helper.getView(R.id.textView47);
        TextView tv59= helper.getView(R.id.textView59);

        // The mostProject view drops to 18 once its text exceeds four characters, such as a value
        // of 10000; otherwise it uses 20.
        tv47.setTextSize(String.valueOf(item.allCount).length() > 4 ? 35 : 40);
        tv59.setTextSize(String.valueOf(item.mostProject).length() > 4 ? 18 : 20);

    }
}

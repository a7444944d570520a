/*
 * Binds one ProjectStatisticsResponse into item_sales_visit_1. It writes the total, date label,
 * trade count and mostProject value into four text views, and shrinks each number's font when its
 * text is long. The activity's first list uses it for the single cumulative record.
 */
package com.common.commonproject.modules.projectsdatastistics;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProjectStatisticsResponse;

public class ProjectStatisticsAdapter1 extends BaseQuickAdapter<ProjectStatisticsResponse, BaseViewHolder> {



    public ProjectStatisticsAdapter1() {
        super(R.layout.item_sales_visit_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatisticsResponse item) {
        helper.setText(R.id.textView47,item.allCount+"")
                .setText(R.id.textView38,item.dateStr)
                .setText(R.id.textView55,item.tradeCount+"")
                .setText(R.id.textView59,item.mostProject +"");

        TextView tv47= helper.getView(R.id.textView47);
        TextView tv55= helper.getView(R.id.textView55);
        TextView tv59= helper.getView(R.id.textView59);

        // Font size follows character count: an allCount of 12345 has five characters, so 35 is
        // used, while 1234 stays at 40.
        tv47.setTextSize(String.valueOf(item.allCount).length() > 4 ? 35 : 40);
        tv55.setTextSize(String.valueOf(item.tradeCount).length() > 4 ? 35 : 40);
        tv59.setTextSize(String.valueOf(item.mostProject).length() > 4 ? 18 : 20);
    }
}

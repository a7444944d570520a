/*
 * Presents five repeat options for a schedule and returns the chosen one to the caller. Each tap
 * puts a display label and an integer repeat code into an Intent, sets it as an OK result and
 * closes the screen. The codes run 0 never, 1 daily, 2 weekly, 3 monthly, 4 yearly.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class ScheduleRepeatActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        // Colors the status bar with the page's global background color before the layout id is
        // returned.
        setStatusBar(getResources().getColor(R.color.bg_global));
        return R.layout.activity_schedule_repeat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("日程重复")
                .bind();

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5})
    public void onClick(View view) {
        Intent intent = new Intent();
        // The repeat code alone identifies the rule; "content" is only the label for the caller to
        // display.
        switch (view.getId()) {
            case R.id.text_1:
                intent.putExtra("content", "永不");
                intent.putExtra("repeat", 0);
                break;
            case R.id.text_2:
                intent.putExtra("content", "每天");
                intent.putExtra("repeat", 1);
                break;
            case R.id.text_3:
                intent.putExtra("content", "每周");
                intent.putExtra("repeat", 2);
                break;
            case R.id.text_4:
                intent.putExtra("content", "每月");
                intent.putExtra("repeat", 3);
                break;
            case R.id.text_5:
                intent.putExtra("content", "每年");
                intent.putExtra("repeat", 4);
                break;
            default:
                break;
        }
        // As in the reminder picker, an unlisted id would still return OK with no extras.
        setResult(RESULT_OK, intent);
        finish();
    }
}

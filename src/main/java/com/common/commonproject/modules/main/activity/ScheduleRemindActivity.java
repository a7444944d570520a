/*
 * Presents ten reminder choices for a schedule and hands the chosen one back to the calling
 * screen. A tap fills an Intent with a display label plus a remindType code and a remindValue
 * count, sets it as an OK result and finishes. The two numbers together give the offset. For
 * example, text_4 yields type 1 with value 15, which means 15 minutes before, and text_10 yields
 * type 4 with value 1, which means one week before. The caller is expected to read these extras in
 * its onActivityResult.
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

public class ScheduleRemindActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_schedule_remind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The toolbar title reads "Reminder"; the builder binds it against this activity's
        // context.
        ToolbarBuilder.with(mContext)
                .setTitle("提醒")
                .bind();

    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter: the screen loads no data and only returns a selection.
        return null;
    }

    @OnClick({R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6, R.id.text_7, R.id.text_8, R.id.text_9, R.id.text_10})
    public void onClick(View view) {
        // The Intent has no target component; it only carries the result extras back to the
        // caller.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.text_1://-1无；0开始时；1 x分钟前；2 y小时前；3 z天前；4 m周前
                // For "none" and "at start", remindValue is 0 because the type alone defines the
                // choice.
                intent.putExtra("content", "无");
                intent.putExtra("remindType", -1);
                intent.putExtra("remindValue", 0);
                break;
            case R.id.text_2:
                intent.putExtra("content", "日程开始时");
                intent.putExtra("remindType", 0);
                intent.putExtra("remindValue", 0);
                break;
            case R.id.text_3:
                intent.putExtra("content", "5分钟前");
                intent.putExtra("remindType", 1);
                intent.putExtra("remindValue", 5);
                break;
            case R.id.text_4:
                intent.putExtra("content", "15分钟前");
                intent.putExtra("remindType", 1);
                intent.putExtra("remindValue", 15);
                break;
            case R.id.text_5:
                intent.putExtra("content", "30分钟前");
                intent.putExtra("remindType", 1);
                intent.putExtra("remindValue", 30);
                break;
            case R.id.text_6:
                // Hours use type 2, so "1 hour before" is sent as type 2 with value 1, not as 60
                // minutes.
                intent.putExtra("content", "1小时前");
                intent.putExtra("remindType", 2);
                intent.putExtra("remindValue", 1);
                break;
            case R.id.text_7:
                intent.putExtra("content", "2小时前");
                intent.putExtra("remindType", 2);
                intent.putExtra("remindValue", 2);
                break;
            case R.id.text_8:
                intent.putExtra("content", "1天前");
                intent.putExtra("remindType", 3);
                intent.putExtra("remindValue", 1);
                break;
            case R.id.text_9:
                intent.putExtra("content", "2天前");
                intent.putExtra("remindType", 3);
                intent.putExtra("remindValue", 2);
                break;
            case R.id.text_10:
                intent.putExtra("content", "1周前");
                intent.putExtra("remindType", 4);
                intent.putExtra("remindValue", 1);
                break;
            // Only the ten listed ids are wired to this handler. Any other id would still return
            // RESULT_OK, but with an empty Intent.
            default:
                break;
        }
        // The result is set before finish, so the caller receives it when this screen closes.
        setResult(RESULT_OK, intent);
        finish();

    }
}

/*
 * Displays a message whose title, time and content arrive as Intent extras set by startThis. The
 * title and time are shown as plain text and the content is parsed with Html.fromHtml. Because an
 * empty string is appended to the content first, fromHtml is never passed null.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * The keys "title", "createTime" and "content" must match the keys read in init. A value may
     * be empty, as KefuActivity passes for the time.
     */
    public static void startThis(Context context, String title, String createTime, String content) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("createTime", createTime);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("消息详情").bind();
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_time.setText(getIntent().getStringExtra("createTime"));
        // 内容为 HTML，与列表一致
        tv_content.setText(Html.fromHtml(getIntent().getStringExtra("content") + ""));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}

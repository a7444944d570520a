/*
 * Generic web page screen. The toolbar title comes from the "title" extra, and the address in
 * "url" is handed to WebFragment.newInstance, which is placed in fl_content. SendLogActivity and
 * BusinessUtils start it with these same keys.
 */
package com.common.commonproject.modules.web;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 网页：标题取 extra "title"，网址取 extra "url"，由 WebFragment 加载
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle(getIntent().getStringExtra("title")).bind();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, WebFragment.newInstance(getIntent().getStringExtra("url"))).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}

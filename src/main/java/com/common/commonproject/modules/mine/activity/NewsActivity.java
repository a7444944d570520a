/*
 * Tab screen built on BaseTabActivity. It supplies the toolbar title, two tab titles and two
 * fragments, listed in matching order so system messages come first and personal messages second.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BaseTabActivity;
import com.common.commonproject.modules.mine.fragment.NewsPersonalFragment;
import com.common.commonproject.modules.mine.fragment.NewsSysemFragment;

/**
 * 消息中心：系统消息、个人消息
 */
public class NewsActivity extends BaseTabActivity {

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected String getToolbarTitle() {
        return "消息中心";
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"系统消息", "个人消息"};
    }

    @Override
    protected BaseFragment[] getFragments() {
        return new BaseFragment[]{new NewsSysemFragment(), new NewsPersonalFragment()};
    }
}

/*
 * Tab screen built on BaseTabActivity. It supplies the toolbar title, two tab titles and two
 * fragments, listed in matching order so FreightMarketingFragment is first and
 * FreightSpecimenFragment second.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BaseTabActivity;
import com.common.commonproject.modules.main.fragment.FreightMarketingFragment;
import com.common.commonproject.modules.main.fragment.FreightSpecimenFragment;

/**
 * 运费管理：彩稿、样品两个列表
 */
public class FreightManagerActivity extends BaseTabActivity {

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, FreightManagerActivity.class));
    }

    @Override
    protected String getToolbarTitle() {
        return "运费管理";
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"彩稿", "样品"};
    }

    @Override
    protected BaseFragment[] getFragments() {
        return new BaseFragment[]{new FreightMarketingFragment(), new FreightSpecimenFragment()};
    }
}

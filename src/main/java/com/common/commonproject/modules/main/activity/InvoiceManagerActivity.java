/*
 * Shows invoices split into three tabs: unbilled, billed and mailed. Each tab is a fragment in a
 * ViewPager, with a MagicIndicator tab strip above it. init builds the titles and fragments, sets
 * up a CommonNavigator whose tab taps switch pages, and binds the strip to the pager so swipes
 * move the indicator. The search icon opens InvoiceSearchActivity. fragmentList and title are
 * parallel: index i in each refers to the same tab, and MyPagerAdapter reads both by position.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.InvoiceBilledFragment;
import com.common.commonproject.modules.main.fragment.InvoiceMailedFragment;
import com.common.commonproject.modules.main.fragment.InvoiceUnbilledFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 发票管理界面
 */

public class InvoiceManagerActivity extends BaseActivity {
    //发票管理
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in init in the same order as title, so page i shows the fragment for title[i].
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels for the unbilled, billed and mailed pages, in page order.
     */
    String[] title = {"未开票", "已开票", "已邮寄"};
    //配置layout文件
    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.layout_invoice_manager;
    }

    /**
     * 启动当前Activity
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, InvoiceManagerActivity.class);
        context.startActivity(intent);
    }

    //执行数据初始化
    @Override
    protected void init(Bundle savedInstanceState) {
        // The navigator's count and labels come from this local copy of title. It must keep the
        // same size as fragmentList, or tabs and pages fall out of step.
        ArrayList<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(title[0]);
        mTitleDataList.add(title[1]);
        mTitleDataList.add(title[2]);

        fragmentList.add(new InvoiceUnbilledFragment());
        fragmentList.add(new InvoiceBilledFragment());
        fragmentList.add(new InvoiceMailedFragment());
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new
                        ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources()
                        .getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources()
                        .getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects the matching page. ViewPagerHelper then moves the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below: 15dp wide and 3dp
                // high, each converted to pixels with dip2px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The page listener has empty callbacks; tab syncing is done by ViewPagerHelper.bind.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Adjust mode spreads the three titles across the strip's full width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, so swiping also
        // updates the highlighted tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceSearchActivity.startThis(mContext);
            }
        });
    }

    //配置presenter
    @Override
    public BasePresenter setPresenter() {
        // No presenter; each tab fragment handles its own data.
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Returns the fragments built in init rather than creating new ones, so positions 0 to 2 map
     * directly to fragmentList.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from the same title array as the tab strip.
            return title[position];
        }
    }
}

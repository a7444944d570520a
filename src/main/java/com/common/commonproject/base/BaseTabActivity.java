/*
 * Tab page. The subclass supplies a toolbar title, tab labels and fragments. init puts the
 * fragments in a ViewPager and the labels in a MagicIndicator navigator, then binds the two, so
 * swiping moves the indicator and tapping a label switches the page. The status bar is set white
 * in setLayout, before the layout is shown, and no presenter is used.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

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
 * 标题栏 + 两个以上标签页（MagicIndicator + ViewPager）的页面，布局 activity_tab_pager
 */
public abstract class BaseTabActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Labels and pages pair up by index. The pager's count comes from fragments and the
     * navigator's count from title, so the two arrays are expected to have equal length.
     */
    String[] title;
    BaseFragment[] fragments;

    /** 标题栏文字、各标签名和对应的页面 */
    protected abstract String getToolbarTitle();

    protected abstract String[] getTitles();

    protected abstract BaseFragment[] getFragments();

    @Override
    protected int setLayout() {
        // BaseActivity.onCreate calls this before setContentView, so the white bar is in place
        // when the content first shows.
        setBarWhite();
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both arrays are read once and kept. The adapters below read these fields, not the
        // abstract getters.
        title = getTitles();
        fragments = getFragments();
        ToolbarBuilder.with(mContext).setTitle(getToolbarTitle()).bind();
        // getItem returns the prebuilt fragment for each position. FragmentPagerAdapter only asks
        // for it when the manager holds no fragment for that page yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                titleView.setText(title[index]);
                // index is final so the lambda can capture it, and a tap jumps the pager to that
                // page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 15dp converted to
                // pixels, instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public BasePresenter setPresenter() {
        // Tab pages use no presenter, so mPresenter stays null.
        return null;
    }
}

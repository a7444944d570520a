/*
 * Shows quality feedback in three tabs, one per DATE_TYPE: day, month and season. Each tab is a
 * ProductFeedFrag under a MagicIndicator tab strip that is bound to a ViewPager. init builds the
 * fragments and then attaches both adapters. A page-change listener keeps mCurrentFrag pointing at
 * the visible page. The toolbar's calendar icon calls rightClick, which passes the tap to that
 * fragment. The indicator takes its count from mTitles while the pager takes its count from
 * mFrags, so the string array must have exactly three entries.
 */
package com.common.commonproject.modules.product.productfeedback;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.fragment.ProductFeedFrag;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ProductFeedBackActivity extends BaseActivity implements ToolbarRightlistener {
    /**
     * Tab titles from R.array.product_feed_titles. Their order must match day, month, season in
     * mFrags.
     */
    String[] mTitles;
    private ArrayList<ProductFeedFrag> mFrags;
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * The fragment shown in the pager. It starts at index 0 and is updated on every page
     * selection. rightClick uses it.
     */
    private ProductFeedFrag mCurrentFrag;
    private int mCurrentPos;


    @Override
    protected int setLayout() {
        return R.layout.activity_product_feedback;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // Registers this activity as the toolbar's right-icon listener, so a tap on the calendar
        // image reaches rightClick.
        ToolbarBuilder.with(this).setTitle("质量反馈").setRightImage(R.mipmap.icon_calendar, this);


        mTitles = getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        // Positions 0, 1 and 2 must match the pager positions, because findOrCreateFrag looks up
        // restored fragments by position.
        mFrags.add(findOrCreateFrag(0, DATE_TYPE.day));
        mFrags.add(findOrCreateFrag(1, DATE_TYPE.month));
        mFrags.add(findOrCreateFrag(2, DATE_TYPE.season));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode makes the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // No page-selected event fires for the first page, so the initial fragment is set by hand.
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // The limit is above the page count, so all three pages stay alive and none are recreated
        // on swipes.
        mViewPager.setOffscreenPageLimit(5);
        ViewPagerHelper.bind(mIndicator, mViewPager);


    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    // Reuses the page fragment the fragment manager restored after recreation, if there is one.
    private ProductFeedFrag findOrCreateFrag(int position, DATE_TYPE type) {
        Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
        return restored instanceof ProductFeedFrag ? (ProductFeedFrag) restored : ProductFeedFrag.newInstance(type);
    }


    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            colorTransitionPagerTitleView.setText(mTitles[index]);
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };
    /**
     * Reads pages from mFrags. Once a position has a fragment in the fragment manager, getItem is
     * not called again for it.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFrags.get(position);
        }

        @Override
        public int getCount() {
            return mFrags.size();
        }
    };

    @Override
    public void rightClick() {
        // Passes the toolbar calendar tap to the fragment of the current page, so the calendar
        // applies to that page's period.
        mCurrentFrag.onCalendarClicked();
    }
}

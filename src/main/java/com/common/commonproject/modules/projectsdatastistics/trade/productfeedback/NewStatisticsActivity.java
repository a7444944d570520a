/*
 * Shows project new-addition statistics in three swipeable tabs, one NewStatisticsFrag each for
 * day, month and season. init sets the white bar and toolbar, loads the tab titles from a string
 * array, builds the fragments and binds the indicator to the pager. A page-change listener keeps
 * mCurrentFrag on the visible page. The toolbar's calendar icon calls rightClick, which forwards
 * the tap to that fragment.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback;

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
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment.NewStatisticsFrag;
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

/**
 * @effect: 项目新增统计activity
 */
public class NewStatisticsActivity extends BaseActivity implements ToolbarRightlistener {
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * The indicator counts these titles while the pager counts mFrags, so
     * R.array.product_feed_titles needs exactly as many entries as there are fragments for tabs
     * and pages to match.
     */
    String[] mTitles;
    private ArrayList<NewStatisticsFrag> mFrags;

    private int mCurrentPos;

    /**
     * Fragment that receives calendar taps; it starts as page 0 and then follows onPageSelected.
     */
    private NewStatisticsFrag mCurrentFrag;

    @Override
    protected int setLayout() {
        return R.layout.activity_sales_visit;
    }


    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            colorTransitionPagerTitleView.setText(mTitles[index]);
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setOnClickListener(view -> {
                // Tapping a title moves the pager to the same index.
                mViewPager.setCurrentItem(index);
            });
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

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("项目新增统计")
                .setRightImage(R.mipmap.icon_calendar, this);
        mTitles = getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        mFrags.add(NewStatisticsFrag.newInstance(DATE_TYPE.day));
        mFrags.add(NewStatisticsFrag.newInstance(DATE_TYPE.month));
        mFrags.add(NewStatisticsFrag.newInstance(DATE_TYPE.season));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // Set by hand because onPageSelected does not fire for the initial page; without it the
        // first calendar tap would dereference null.
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // With only three pages, a limit of five keeps every fragment alive, so each one keeps its
        // state when the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        // Keeps the indicator position and the pager in step, in both directions.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in init, in the same order as the titles.
            return mFrags.get(position);
        }

        @Override
        public int getCount() {
            return mFrags.size();
        }
    };

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @Override
    public void rightClick() {
        // Delegates to the visible period's fragment. For example, on position 1 the month
        // fragment handles the tap.
        mCurrentFrag.onCalendarClicked();
    }
}

/*
 * Hosts the delivery-amount report as three paged tabs, by day, month and season, under a title
 * indicator. init builds the fragment list and wires the indicator and pager adapters, which both
 * read the activity's fields. It then links the two so that swiping and tapping stay in step. The
 * toolbar's calendar icon is forwarded to whichever tab is showing.
 */
package com.common.commonproject.modules.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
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

public class DeliverAmountActivity extends BaseActivity implements ToolbarRightlistener {
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Tab titles are loaded from a string array in init. The indicator counts these titles, while
     * the pager counts mFrags.
     */
    String[] mTitles;
    /**
     * Fragments by page position; entries are swapped for the instances the pager actually shows,
     * see instantiateItem.
     */
    private ArrayList<DeliverAmountFrag> mFrags;
    public static void startThis(Context context) {
        Intent intent = new Intent(context, DeliverAmountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_delever_amount;
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    private int mCurrentPos;
    /**
     * Builds one color-changing title per tab and a fixed-width underline. It reads mTitles
     * lazily, so init must fill mTitles before this is set on the navigator.
     */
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
            // Tapping a title moves the pager to that tab, and the indicator follows through the
            // binding made at the end of init.
            colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // With MODE_EXACTLY the underline keeps the 10dp width set below instead of spanning
            // the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFrags.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the fragment manager can return a restored fragment
            // instead of calling getItem. Storing it back keeps mFrags pointing at the fragment on
            // screen, so rightClick reaches the live tab.
            DeliverAmountFrag frag = (DeliverAmountFrag) super.instantiateItem(container, position);
            mFrags.set(position, frag);
            return frag;
        }

        @Override
        public int getCount() {
            return mFrags.size();
        }
    };
    private DeliverAmountFrag mCurrentFrag;

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("发货量")
                .setRightImage(R.mipmap.icon_calendar, this);
        mTitles = getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        mFrags.add(DeliverAmountFrag.newInstance(DATE_TYPE.day));
        mFrags.add(DeliverAmountFrag.newInstance(DATE_TYPE.month));
        mFrags.add(DeliverAmountFrag.newInstance(DATE_TYPE.season));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);

        mViewPager.setAdapter(adapter);
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DeliverAmountActivity.this.mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });

        // A limit of 5 exceeds the three pages, so every tab stays attached while switching.
        mViewPager.setOffscreenPageLimit(5);

        // Binding makes the indicator follow pager scrolling and selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public BasePresenter setPresenter() {
        // The activity itself uses no presenter.
        return null;
    }

    @Override
    public void rightClick() {
        // The calendar tap is handled by the tab at the pager's current position.
        mFrags.get(mViewPager.getCurrentItem()).onCalendarClicked();
    }
}

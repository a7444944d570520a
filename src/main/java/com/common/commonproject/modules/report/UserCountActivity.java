/*
 * Shows user statistics in a three-page swiper, one UserCountFrag each for the day, month and
 * season periods, with a tab strip above it whose titles come from a string array. The page-change
 * listener and instantiateItem both keep mCurrentFrag pointing at the visible page. rightClick
 * uses it to pass toolbar calendar taps to that page. Both adapters are created with the activity
 * but attached only in init, after mTitles and mFrags are filled, because their counts and items
 * read those two fields.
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

/**
 * 描述：用户统计
 */
public class UserCountActivity extends BaseActivity implements ToolbarRightlistener {
    /**
     * Tab titles: the strip shows one tab per entry while the pages come from mFrags, so this
     * array needs three entries in page order for tab i to select page i.
     */
    String[] mTitles;
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private int mCurrentPos;
    /**
     * Pages in pager order: day, month, season. instantiateItem overwrites entries with the
     * instance the fragment manager actually returns.
     */
    private ArrayList<UserCountFrag> mFrags;
    /**
     * Page whose calendar handler rightClick calls; set to the first page in init and then kept in
     * step by the page listener and instantiateItem.
     */
    private UserCountFrag mCurrentFrag;

    /**
     * Starts the screen with a plain intent and no extras, because each page sets its own period.
     */
    public static void startThis(Context context){
        Intent intent = new Intent(context,UserCountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_statistics;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter here, because each page fragment makes its own network request.
        return null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("用户统计")
                .setRightImage(R.mipmap.icon_calendar,this);

        // 设置tab标题
        mTitles = getResources().getStringArray(R.array.product_feed_titles);

        // 初始化Fragment
        mFrags = new ArrayList<>();
        mFrags.add(UserCountFrag.newInstance(DATE_TYPE.day));
        mFrags.add(UserCountFrag.newInstance(DATE_TYPE.month));
        mFrags.add(UserCountFrag.newInstance(DATE_TYPE.season));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // 默认选中第一个Fragment
        mCurrentFrag = mFrags.get(0);
        // 添加页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Track the selected page so the toolbar calendar acts on the one on screen.
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // With three pages, a limit of 5 keeps every page alive, so each page's loaded data and
        // picked date survive swiping away and back.
        mViewPager.setOffscreenPageLimit(5);
        // Feeds pager scroll and selection events to the indicator so the underline and title
        // colours follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * tab adapter
     */
    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // Each title fades between the normal and selected colour as the pager scrolls; the
            // selected colour matches the underline's. Tapping a title jumps the pager to the same
            // index.
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            colorTransitionPagerTitleView.setText(mTitles[index]);
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setOnClickListener(view -> {
                mViewPager.setCurrentItem(index);
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed 10 dp width set next rather than at
            // the title's width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };

    /**
     * Fragment adapter
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()){
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; the pager asks only when the fragment manager holds
            // no fragment for that position yet.
            return mFrags.get(position);
        }

        @Override
        public int getCount() {
            return mFrags.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the manager already holds, such as one restored
            // after recreation, instead of the one in mFrags. Storing it back keeps mFrags and
            // mCurrentFrag on the attached instance.
            Object obj = super.instantiateItem(container, position);
            mFrags.set(position, (UserCountFrag) obj);
            // Only the page on screen becomes current, so pages built ahead off screen don't take
            // calendar taps.
            if (position == mViewPager.getCurrentItem()) {
                mCurrentFrag = (UserCountFrag) obj;
            }
            return obj;
        }
    };

    @Override
    public void rightClick() {
        // Sends the toolbar calendar tap to the visible page, which opens a date picker for its
        // own period.
        mCurrentFrag.onCalendarClicked();
    }
}

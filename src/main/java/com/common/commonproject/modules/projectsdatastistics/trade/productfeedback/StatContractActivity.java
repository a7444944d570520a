/*
 * Hosts three StatContractFrag pages in a ViewPager, for the day, month and season periods. A
 * MagicIndicator tab strip is bound to the same pager, so swipes and tab taps stay in step. A
 * page-change listener keeps mCurrentFrag pointing at the visible page, and the share icon
 * forwards its click to that fragment's onCalendarClicked. A drop-down list of brand labels opens
 * from the title or the arrow. Picking one writes that brand's index into the app-wide
 * BaseApplication.mBrandType and posts a BrandTypeUpdateBean on the default EventBus.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.eventbus.BrandTypeUpdateBean;
import com.common.commonproject.modules.adapter.PopListAdapter;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.fragment.StatContractFrag;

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

import org.greenrobot.eventbus.EventBus;

public class StatContractActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return R.layout.activity_stat_contract;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    /**
     * Tab labels read from a string array resource in init. indicatorAdapter uses their length as
     * the tab count, so titles and pages only line up when the array has as many entries as mFrags
     * has pages (three).
     */
    String[] mTitles;

    private ArrayList<StatContractFrag> mFrags;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;//标示器

    /**
     * Index of the selected page, set by the page-change listener.
     */
    private int mCurrentPos;
    /**
     * Starts as the day page (index 0), because onPageSelected is not fired for the initial page.
     * The share click calls into this fragment, so it has to be set before any click can arrive.
     */
    private StatContractFrag mCurrentFrag;
    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // Titles are loaded before the navigator gets its adapter below, because the adapter's
        // getCount reads mTitles.
        mTitles=getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        // The order of adds fixes the tab order: index 0 is day, 1 is month, 2 is season.
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.day));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.month));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.season));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode spreads the tabs across the full width instead of laying them out as a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // A limit of 5 exceeds the three pages, so every fragment stays alive once created and
        // keeps its state when the user swipes away.
        mViewPager.setOffscreenPageLimit(5);
        // Forwards pager scroll and selection events to the indicator, so the underline and title
        // colors follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);


        // List order fixes each label's position. Position 0 is the all-brands entry, which gets a
        // different title suffix in the click handler.
        mDataPopList.add("全部");
        mDataPopList.add("星河");
        mDataPopList.add("蓝岭");
        mDataPopList.add("华中星河");
        mDataPopList.add("华南星河");
        mDataPopList.add("青木");
        mPopListAdapter = new PopListAdapter(mDataPopList);
        // Only clicks on the row's rootView child are handled. The first row appends "品牌回笼" to the
        // title and every other row appends "回笼".
        mPopListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String text = mPopListAdapter.getData().get(position);
            if (view.getId() == R.id.rootView) {
                if (position == 0) {
                    mTvTitle.setText(text + "品牌回笼");
                } else {
                    mTvTitle.setText(text + "回笼");

                }
                // Matches by label text rather than by position: each known label maps to a value
                // from 0 to 5. An unknown label leaves the previous value in place. With the list
                // above, picking the third row sets 2.
                if ("全部".equals(text)) {
                    BaseApplication.mBrandType = 0;
                } else if ("星河".equals(text)) {
                    BaseApplication.mBrandType = 1;
                } else if ("蓝岭".equals(text)) {
                    BaseApplication.mBrandType = 2;
                } else if ("华中星河".equals(text)) {
                    BaseApplication.mBrandType = 3;
                } else if ("华南星河".equals(text)) {
                    BaseApplication.mBrandType = 4;
                } else if ("青木".equals(text)) {
                    BaseApplication.mBrandType = 5;
                }
                // The panel closes on a pick. The posted event carries no fields, so a receiver
                // has to read BaseApplication.mBrandType to learn the new brand.
                mLlPop.setVisibility(View.GONE);
                EventBus.getDefault().post(new BrandTypeUpdateBean());

            }
        });
        // Keeps the popup list from passing its scrolls on to an enclosing scrolling parent.
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        mRecyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPop.setAdapter(mPopListAdapter);

    }

    @Override
    public BasePresenter setPresenter() {
        // This screen works without a presenter.
        return null;
    }

    /**
     * Builds one title per entry of mTitles. Each title fades between gray and red as the pager
     * scrolls, and tapping it jumps the pager to that index.
     */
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
            colorTransitionPagerTitleView.setOnClickListener(view -> {
                mViewPager.setCurrentItem(index);
            });

            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // A fixed-width underline of 10dp, in the same red as the selected title.
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };


    /**
     * Serves pages straight from mFrags. init fills the list before setAdapter, so getCount is
     * already 3 on the first layout.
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

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    List<String> mDataPopList = new ArrayList<>();
    PopListAdapter mPopListAdapter;
    @BindView(R.id.recyclerView_pop)
    RecyclerView mRecyclerViewPop;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content view; code that touches
        // those fields has to run after this call.
        ButterKnife.bind(this);
    }

    /**
     * The arrow and the title share one toggle for the brand panel, showing it when hidden and
     * hiding it when shown.
     */
    @OnClick({R.id.iv_arrow, R.id.iv_share, R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_title:
                if (mLlPop.getVisibility() == View.VISIBLE) {
                    mLlPop.setVisibility(View.GONE);
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_share:
                // Hands the click to whichever page mCurrentFrag currently points at.
                mCurrentFrag.onCalendarClicked();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows statistics in three swipeable pages (day, month, season), each a StatContractFrag, under a
 * tab strip, with a drop-down brand list that filters them. init builds the fragment list, wires
 * the MagicIndicator tabs and the ViewPager together, and fills the brand pop-up. onPageSelected
 * keeps mCurrentFrag pointing at the visible page so that toolbar clicks reach it. Choosing a
 * brand writes BaseApplication.mBrandType, a static shared with the rest of the app, then posts a
 * BrandTypeUpdateBean on the default EventBus so that listeners can reload. mTitles and mFrags
 * must be filled before the navigator and pager adapters are attached, because both adapters read
 * them.
 */
package com.common.commonproject.modules.salesvisit.productfeedback;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.eventbus.BrandTypeUpdateBean;
import com.common.commonproject.modules.adapter.PopListAdapter;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.fragment.StatContractFrag;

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

public class StatContractActivity extends BaseActivity  {

    /**
     * Builds one colored title for each entry of mTitles and a fixed-width underline; getCount
     * reads mTitles, so it must not be queried before init assigns the array.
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
            // Tapping a tab moves the pager to that page, and the selection then flows back to the
            // indicator through the pager.
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the width set below, 10dp converted to pixels,
            // instead of matching the title's width.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
            linePagerIndicator.setColors(Color.parseColor("#FFD01027"));
            return linePagerIndicator;
        }
    };
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;
    String[] mTitles;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private StatContractFrag mCurrentFrag;
    /**
     * Serves pages straight from mFrags, so pager positions 0, 1 and 2 are the day, month and
     * season fragments added in init; the adapter is created when the field is initialized but is
     * used only once init sets it on the pager.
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
    private ArrayList<StatContractFrag> mFrags;
    private int mCurrentPos;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;
    @BindView(R.id.recyclerView_pop)
    RecyclerView mRecyclerViewPop;
    PopListAdapter mPopListAdapter;
    /**
     * Labels for the brand pop-up; the click handler maps them to mBrandType values 0 to 5 by
     * matching their text, not their position.
     */
    List<String> mDataPopList = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.activity_stat_contract;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        // Tab titles come from a resource array, and the indicator shows one tab per title
        // whatever the number of fragments.
        mTitles = getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        // The order of these adds fixes which DATE_TYPE each pager position shows.
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.day));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.month));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.season));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // onPageSelected does not fire for the page shown when the adapter is first set, so the
        // first fragment is assigned here and iv_share clicks work before any swipe.
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // A limit of 5 is more than the three pages, so every fragment stays attached and keeps
        // its state while the user swipes.
        mViewPager.setOffscreenPageLimit(5);
        // Feeds the pager's scroll and selection events into the indicator so that the underline
        // follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        mDataPopList.add("全部");
        mDataPopList.add("品牌甲");
        mDataPopList.add("品牌乙");
        mDataPopList.add("品牌丙");
        mDataPopList.add("品牌丁");
        mDataPopList.add("品牌戊");
        // The adapter receives the list itself; the click handler reads entries back through
        // getData().
        mPopListAdapter = new PopListAdapter(mDataPopList);
        mPopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's text drives both the header title and the brand code.
                String themRangeName = (String) mPopListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rootView:
                        // Row 0, the all-brands entry, gets a different title suffix from the
                        // individual brands.
                        if (position == 0) {
                            mTvTitle.setText(themRangeName + "品牌回笼");
                        } else {
                            mTvTitle.setText(themRangeName + "回笼");
                        }
                        // A label that matches none of these branches leaves mBrandType unchanged,
                        // but the pop-up still closes and the event is still posted.
                        if ("全部".equals(themRangeName)) {
                            BaseApplication.mBrandType = 0;
                        } else if ("品牌甲".equals(themRangeName)) {
                            BaseApplication.mBrandType = 1;
                        } else if ("品牌乙".equals(themRangeName)) {
                            BaseApplication.mBrandType = 2;
                        } else if ("品牌丙".equals(themRangeName)) {
                            BaseApplication.mBrandType = 3;
                        } else if ("品牌丁".equals(themRangeName)) {
                            BaseApplication.mBrandType = 4;
                        } else if ("品牌戊".equals(themRangeName)) {
                            BaseApplication.mBrandType = 5;
                        }
                        // mBrandType is written before the event is posted, so subscribers that
                        // read it when the event arrives see the new value.
                        mLlPop.setVisibility(View.GONE);
                        EventBus.getDefault().post(new BrandTypeUpdateBean());
                        break;
                }
            }
        });
        // Nested scrolling is off, so the list does not hand its scrolling to a parent view.
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        mRecyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPop.setAdapter(mPopListAdapter);
    }


    @Override
    public BasePresenter setPresenter() {
        // No presenter is supplied, and this screen does no loading of its own.
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views after
        // the base onCreate has run.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.iv_share, R.id.iv_back, R.id.tv_title, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The arrow and the title act as one toggle for the brand pop-up.
            case R.id.iv_arrow:
            case R.id.tv_title:
                if (mLlPop.getVisibility() == View.VISIBLE) {
                    mLlPop.setVisibility(View.GONE);
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_share:
                // Forwards to the fragment that onPageSelected last recorded, or to the first
                // fragment before any swipe.
                mCurrentFrag.onCalendarClicked();
                break;
        }
    }
}

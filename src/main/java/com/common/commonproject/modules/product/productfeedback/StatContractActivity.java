/*
 * Shows contract statistics in three tabs, one per DATE_TYPE, each a StatContractFrag in a
 * ViewPager under a MagicIndicator. A drop-down list of brands sits beside them. Picking a brand
 * rewrites the header title and sets the shared BaseApplication.mBrandType. It then hides the list
 * and posts a BrandTypeUpdateBean on the default EventBus so other parts can react to the new
 * brand. The pager adapter swaps each mFrags entry for the fragment it really attaches.
 * mCurrentFrag is kept by that adapter and by the page-change listener, and the share icon passes
 * its tap to that fragment.
 */
package com.common.commonproject.modules.product.productfeedback;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.common.commonproject.modules.product.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.product.productfeedback.fragment.StatContractFrag;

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

    String[] mTitles;
    @BindView(R.id.indicator_container)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView_pop)
    RecyclerView mRecyclerViewPop;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Indexed by pager position. instantiateItem replaces entries with the attached instances,
     * which can be fragments restored after recreation.
     */
    private ArrayList<StatContractFrag> mFrags;
    private StatContractFrag mCurrentFrag;
    /**
     * Updated on page selection and read by instantiateItem, so a restored fragment at the current
     * position becomes mCurrentFrag.
     */
    private int mCurrentPos;
    /**
     * Brand labels for the drop-down. The index of each label equals the mBrandType value that the
     * click handler assigns for it.
     */
    List<String> mDataPopList = new ArrayList<>();
    PopListAdapter mPopListAdapter;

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
        mTitles = getResources().getStringArray(R.array.product_feed_titles);
        mFrags = new ArrayList<>();
        // These instances are only used when the fragment manager has no fragment for the
        // position. Otherwise instantiateItem replaces them.
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.day));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.month));
        mFrags.add(StatContractFrag.newInstance(DATE_TYPE.season));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // No page-selected event fires for the first page, so the starting fragment is set here.
        mCurrentFrag = mFrags.get(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPos = position;
                mCurrentFrag = mFrags.get(position);
            }
        });
        // The limit is above the page count, so all three pages stay alive.
        mViewPager.setOffscreenPageLimit(5);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        mDataPopList.add("全部");
        mDataPopList.add("赢胜");
        mDataPopList.add("亚罗斯");
        mDataPopList.add("湖北赢胜");
        mDataPopList.add("广东赢胜");
        mDataPopList.add("能点云");
        mPopListAdapter = new PopListAdapter(mDataPopList);
        mPopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the label from the adapter's data by the clicked position.
                String text = mPopListAdapter.getData().get(position);
                // Only taps on the item view with id rootView act; other child clicks are ignored.
                if (view.getId() == R.id.rootView) {
                    // Position 0 gets a longer suffix than the other brands. Picking "亚罗斯" at
                    // position 2 gives the title "亚罗斯回笼".
                    if (position == 0) {
                        mTvTitle.setText(text + "品牌回笼");
                    } else {
                        mTvTitle.setText(text + "回笼");
                    }
                    // The brand is matched by label text, not by position. With the list above,
                    // each label gets its own index: "湖北赢胜" at position 3 sets mBrandType to 3. A
                    // label with no match leaves mBrandType unchanged, but the drop-down still
                    // closes and the event is still posted.
                    if ("全部".equals(text)) {
                        BaseApplication.mBrandType = 0;
                    } else if ("赢胜".equals(text)) {
                        BaseApplication.mBrandType = 1;
                    } else if ("亚罗斯".equals(text)) {
                        BaseApplication.mBrandType = 2;
                    } else if ("湖北赢胜".equals(text)) {
                        BaseApplication.mBrandType = 3;
                    } else if ("广东赢胜".equals(text)) {
                        BaseApplication.mBrandType = 4;
                    } else if ("能点云".equals(text)) {
                        BaseApplication.mBrandType = 5;
                    }

                    mLlPop.setVisibility(View.GONE);
                    // The event carries no data. Subscribers must read the new brand from
                    // BaseApplication.mBrandType, which is why it is assigned before posting.
                    EventBus.getDefault().post(new BrandTypeUpdateBean());
                }
            }
        });
        // Lets the popup list scroll inside its parent without nested scrolling.
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        mRecyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPop.setAdapter(mPopListAdapter);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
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
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFrags.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base method returns the fragment the manager already holds for this position
            // when one exists, and otherwise calls getItem. Writing it back into mFrags keeps the
            // list pointing at the live instances.
            StatContractFrag frag = (StatContractFrag) super.instantiateItem(container, position);
            mFrags.set(position, frag);
            // When the live fragment is at the page being shown, mCurrentFrag must follow it, or
            // the share tap would reach a detached instance.
            if (position == mCurrentPos) {
                mCurrentFrag = frag;
            }
            return frag;
        }

        @Override
        public int getCount() {
            return mFrags.size();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_arrow, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
            // The title and the arrow both toggle the brand drop-down.
            case R.id.iv_arrow:
                if (mLlPop.getVisibility() == View.VISIBLE) {
                    mLlPop.setVisibility(View.GONE);
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_share:
                // The share icon opens the current page's calendar through its fragment, so the
                // choice applies to the visible day, month or season tab.
                mCurrentFrag.onCalendarClicked();

                break;
        }

    }
}

/*
 * Hosts a two-tab pager of recommended brand projects, with the tab titles drawn by a
 * MagicIndicator. init sets up the toolbar: a search button and a back row that appears only when
 * mShowBack is set. It then builds two SpreadProjectInnerFragment pages with flags 3 and 4 and
 * hands them to a FragmentPagerAdapter. setIndicator builds the tab strip from the title array and
 * ties it to the pager. When a page is selected, updatePage passes mMainIndex to it. mShowBack
 * comes from the constructor and is carried across recreation through saved state.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.activity.spread.SpreadProjSearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The lint check is suppressed because the class has a constructor with an argument. The framework
 * recreates it through the no-argument constructor, so mShowBack has to come back from saved
 * state.
 */
@SuppressLint("ValidFragment")
public class SpreadProjectFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_toolbar_a)
    ImageView iv_toolbar_a;
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @BindView(R.id.iv_toolbar_right2)
    ImageView iv_toolbar_right2;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    /**
     * Holds the pages in tab order. ConsultAdapter receives this same list object and reads pages
     * from it.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * These starting titles are replaced in init before the indicator is built. The navigator's
     * getCount and getTitleView read whatever the field holds when they run.
     */
    private String[] title = {"待分配", "已分配",};
    /**
     * This value is handed to each newly selected page. That page refreshes only when the value
     * differs from the title it last saw.
     */
    public int mMainIndex = 0;
    private int mCurrentViewPagerPosition;
    boolean mShowBack;


    public SpreadProjectFragment() {
    }

    public SpreadProjectFragment(boolean showBack) {
        this.mShowBack = showBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate. When the key is missing, it falls back to the
        // value set by the constructor.
        if (savedInstanceState != null) {
            mShowBack = savedInstanceState.getBoolean("show_back", mShowBack);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show_back", mShowBack);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_spread_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        iv_toolbar_right2.setOnClickListener(v -> {
            SpreadProjSearchActivity.startThis(mContext);
        });
        // The back row is visible only when the fragment was built with showBack set to true.
        if (mShowBack) {
            ll_left.setVisibility(View.VISIBLE);
        }else {
            ll_left.setVisibility(View.GONE);
        }
        ll_left.setOnClickListener(
                (View v)->{getActivity().finish();}
        );
        // The titles must be replaced before setIndicator runs, because the indicator takes its
        // count and labels from this array.
        title = new String[]{"未立项", "已立项",};
        tv_toolbar_center.setText("推荐品牌项目");
        iv_toolbar_a.setVisibility(View.GONE);
        // SpreadProjectInnerFragment turns flag 3 into status "1" and flag 4 into status "2" in
        // its list request. The empty keyword means no keyword filter is sent.
        fragmentList.add(new SpreadProjectInnerFragment(3,""));
        fragmentList.add(new SpreadProjectInnerFragment(4,""));
        // Pages live inside this fragment, so they are managed by the child fragment manager and
        // not by the activity's.
        view_pager.setAdapter(new ConsultAdapter(getChildFragmentManager(), fragmentList));
        // With the limit equal to the page count (2), both pages stay loaded, and switching tabs
        // does not rebuild their lists.
        view_pager.setOffscreenPageLimit(fragmentList.size());
        setIndicator();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page is notified first, and then the position is recorded.
                updatePage(position);
                mCurrentViewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tab titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array gives zero tabs.
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The bind in setIndicator carries pager
                        // scrolling back to the indicator.
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The navigator must be set before binding, so the helper drives the strip that has just
        // been built.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    private void updatePage(int position) {
        // Only pages that are SpreadConsultFragment instances are told the current index. Any
        // other page is left unchanged.
        if (fragmentList.get(position) instanceof SpreadConsultFragment) {
            SpreadConsultFragment consultFragment = (SpreadConsultFragment) fragmentList.get(position);
            consultFragment.judgeCurrentTitle(mMainIndex);
        }
    }

    /**
     * getItem returns the prebuilt page instances from the shared list in place of creating new
     * ones.
     */
    private static class ConsultAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public ConsultAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


}

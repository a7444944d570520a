/*
 * Hosts the project screen: a top navigator of six category titles, a lower tab strip bound to a
 * ViewPager of list fragments, a search button and a permission-gated add button. The top
 * navigator is bound to no pager. Tapping a category stores its index in mMainIndex, moves that
 * indicator by hand and tells the visible page's fragment through updatePage. Swiping or tapping a
 * lower tab also calls updatePage, so each fragment receives the current mMainIndex when it is
 * selected. Which fragments and tab labels exist depends on BaseApplication.userType, read once in
 * init.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.ConsultDraftFragment;
import com.common.commonproject.modules.main.fragment.ConsultFragment;
import com.common.commonproject.utils.AuthUtils;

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

public class ConsultActivity extends BaseActivity {

    @BindView(R.id.magic_indicator_title)
    MagicIndicator magic_indicator_title;
    @BindView(R.id.iv_toolbar_right2)
    ImageView iv_toolbar_right2;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_toolbar_a)
    ImageView iv_toolbar_a;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    /**
     * Category labels for the top navigator. The add button sends main_title[mMainIndex] as the
     * "type" extra, and the category click handler checks indices 0, 3 and 5, so the order here
     * matters.
     */
    public static final String[] main_title = new String[]{"我的项目", "局内跨地项目", "跨局项目", "公共资源", "网络咨询项目", "第三工厂"};
    /**
     * Pages in tab order. title must have the same length, because a lower tab's index is used
     * directly as the pager position.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Default labels; init always replaces them according to userType.
     */
    private String[] title = new String[]{"待分配", "已分配"};
    /**
     * Index of the selected lower tab, starting at 0. It is set in onPageSelected and reused when
     * a category tap refreshes the visible page.
     */
    private int mCurrentViewPagerPosition;
    public int mMainIndex = 0;//大标题导航索引

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //搜索
        iv_toolbar_right2.setOnClickListener(v -> ConsultSearchActivity.startThis(mContext));
        //左侧返回按钮
        ll_left.setOnClickListener(v -> finish());

        // userType 3 gets three tabs: ConsultFragment(3), ConsultFragment(4) and a draft fragment.
        // Every other value, including 5, gets ConsultFragment(1) and ConsultFragment(2) with the
        // two-label title.
        switch (BaseApplication.userType) {
            case 3:
                title = new String[]{"待拜访", "已拜访", "草稿箱"};
                tv_toolbar_center.setText("项目管理");
                fragmentList.add(new ConsultFragment(3));
                fragmentList.add(new ConsultFragment(4));
                fragmentList.add(new ConsultDraftFragment());
                break;
            case 5:
                tv_toolbar_center.setText("项目分配");
                title = new String[]{"待分配", "已分配"};
                fragmentList.add(new ConsultFragment(1));
                fragmentList.add(new ConsultFragment(2));
                break;
            default:
                tv_toolbar_center.setText("项目分配");
                title = new String[]{"待分配", "已分配"};
                fragmentList.add(new ConsultFragment(1));
                fragmentList.add(new ConsultFragment(2));
                break;
        }

        //添加
        boolean mHasAuth = AuthUtils.getAuth("项目管理", "增加");
        // The add screen receives the selected category label, read at click time so it follows
        // later category taps.
        iv_toolbar_a.setOnClickListener(v -> {
            Intent intent = new Intent(this, ConsultAddActivity2.class);
            intent.putExtra("type", main_title[mMainIndex]);
            startActivity(intent);
        });
        // Initial visibility checks only the permission. This agrees with the per-category rule in
        // the click handler because mMainIndex starts at 0, one of the categories allowed to show
        // the button.
        if (mHasAuth) {
            iv_toolbar_a.setVisibility(View.VISIBLE);
        } else {
            iv_toolbar_a.setVisibility(View.GONE);
        }

        view_pager.setAdapter(new ConsultAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count keeps every fragment alive, so updatePage can reach any
        // page's fragment without it being rebuilt.
        view_pager.setOffscreenPageLimit(fragmentList.size());
        // Both navigators are built after title and fragmentList are fixed, because their adapters
        // read title and main_title.
        setMainIndicator();
        setIndicator();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // updatePage receives the new position directly, so storing it afterwards does not
                // change which fragment is told.
                updatePage(position);
                mCurrentViewPagerPosition = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setMainIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // main_title is a non-null constant, so this count is always 6.
                return main_title == null ? 0 : main_title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.tv_black_333333));
                colorTransitionPagerTitleView.setText(main_title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The top strip has no ViewPager, so the indicator is driven by hand.
                        // onPageSelected marks the title, and onPageScrolled from index - 1 with a
                        // full offset of 1 lands the line on index; tapping index 2, for example,
                        // scrolls from 1 by one whole page.
                        mMainIndex = index;
                        magic_indicator_title.onPageSelected(index);
                        magic_indicator_title.onPageScrolled(index - 1, 1, 0);
                        //在此刷新
                        updatePage(mCurrentViewPagerPosition);

                        // The add button shows only for categories 0, 3 and 5, and only with the
                        // permission; the other categories always hide it.
                        if (mMainIndex == 0 || mMainIndex == 3 || mMainIndex == 5) {
                            boolean mHasAuth = AuthUtils.getAuth("项目管理", "增加");
                            if (mHasAuth) {
                                iv_toolbar_a.setVisibility(View.VISIBLE);
                            } else {
                                iv_toolbar_a.setVisibility(View.GONE);
                            }
                        } else {
                            iv_toolbar_a.setVisibility(View.GONE);
                        }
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

        magic_indicator_title.setNavigator(commonNavigator);
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two or three tabs across the full width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow swipes. Tab taps go through setCurrentItem, which in turn
        // fires onPageSelected and updatePage.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    /**
     * Pages come from fragmentList. The adapter shares that list with the activity, so entries
     * written back in instantiateItem are the ones updatePage sees.
     */
    private static class ConsultAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public ConsultAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * super.instantiateItem can return a fragment the FragmentManager already holds, for
         * example one restored after the activity is recreated, instead of the list entry. Writing
         * it back into fragmentList keeps updatePage talking to the attached instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Forwards mMainIndex to the fragment at the given tab position. Both fragment classes expose
     * judgeCurrentTitle, and a fragment of any other class is left alone.
     */
    private void updatePage(int position) {
        if (fragmentList.get(position) instanceof ConsultFragment) {
            ConsultFragment consultFragment = (ConsultFragment) fragmentList.get(position);
            consultFragment.judgeCurrentTitle(mMainIndex);
        } else if (fragmentList.get(position) instanceof ConsultDraftFragment) {
            ConsultDraftFragment consultDraftFragment = (ConsultDraftFragment) fragmentList.get(position);
            consultDraftFragment.judgeCurrentTitle(mMainIndex);
        }
    }
}

/*
 * Shows two SpreadConsultFragment pages in a ViewPager, with a tab bar bound to the pager and a
 * separate one-entry title bar above it. The search and add toolbar buttons start other screens;
 * the add button is hidden for some user types. The selected index of the upper bar is stored in
 * mMainIndex. updatePage passes that index to the current page, both when the pager changes page
 * and when an upper title is clicked. mCurrentViewPagerPosition records the pager's last selected
 * page so that an upper-bar click can reach the page on screen.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.content.Context;
import android.content.Intent;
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
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.activity.ConsultAddActivity2;
import com.common.commonproject.modules.main.activity.ConsultSearchActivity;
import com.common.commonproject.modules.main.fragment.ConsultDraftFragment;
import com.common.commonproject.modules.main.fragment.ConsultFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadConsultFragment;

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

public class SpreadConsultActivity extends BaseActivity  {
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_toolbar_a)
    ImageView iv_toolbar_a;


    @BindView(R.id.iv_toolbar_right2)
    ImageView iv_toolbar_right2;




    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magic_indicator_title;

    /**
     * The same list instance is handed to ConsultAdapter, so the order of pages in the pager and
     * in updatePage is the order in which init adds them.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * This initial pair is never displayed, because init replaces the array before setIndicator
     * reads it through getCount and getTitleView.
     */
    private String[] title = {"待分配", "已分配"};

    public static final String[] main_title = {"公共资源"};

    /**
     * Index of the selected entry in the upper title bar. It starts at 0, matching its only entry.
     */
    public int mMainIndex = 0;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        iv_toolbar_right2.setOnClickListener(l->{
            ConsultSearchActivity.startThis(mContext);
        });
        ll_left.setOnClickListener(l-> finish());


        // Must run before setIndicator, since the navigator adapter reads title when it builds its
        // tabs.
        title = new String[]{"待拜访", "已拜访"};

        tv_toolbar_center.setText("项目管理");
        // User types 9 through 12 inclusive get no add button. For example, userType 10 hides it
        // and userType 8 or 13 shows it.
        if(BaseApplication.userType>= 9&&BaseApplication.userType<= 12){
            iv_toolbar_a.setVisibility(View.GONE);
        }else{
            iv_toolbar_a.setVisibility(View.VISIBLE);
        }
        iv_toolbar_a.setOnClickListener(l->{
            Intent intent = new Intent(SpreadConsultActivity.this, ConsultAddActivity2.class);
            intent.putExtra("type","公共资源");
            startActivity(intent);
        });
        // The arguments 3 and 4 give the two pages; their order matches the two tab titles set
        // above.
        fragmentList.add(new SpreadConsultFragment(3));
        fragmentList.add(new SpreadConsultFragment(4));
        view_pager.setAdapter(new ConsultAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count, here 2, keeps both pages alive, so switching tabs does
        // not recreate them.
        view_pager.setOffscreenPageLimit(fragmentList.size());
        setMainIndicator();
        setIndicator();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePage(position);
                // updatePage reads the position passed in, so storing it only afterwards is fine.
                // The stored value serves later upper-bar clicks.
                mCurrentViewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The upper bar is not bound to any ViewPager, so a click moves its selection by hand with
     * onPageSelected and onPageScrolled. It then tells the current page of the lower pager about
     * the new mMainIndex.
     */
    private void setMainIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return main_title == null ? 0 : main_title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.tv_black_333333));
                colorTransitionPagerTitleView.setText(main_title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMainIndex = index;
                        magic_indicator_title.onPageSelected(index);
                        magic_indicator_title.onPageScrolled(index - 1, 1, 0);
                        // Uses the last page reported by onPageSelected, or 0 if the pager has
                        // never changed page, which is the page it starts on.
                        updatePage(mCurrentViewPagerPosition);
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
    /**
     * Adjust mode spreads the tabs across the full width. ViewPagerHelper.bind then keeps the
     * indicator's selection and scroll offset in step with view_pager in both directions.
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Defaults to 0, which is the page the pager starts on before any onPageSelected.
     */
    private int mCurrentViewPagerPosition;

    /**
     * Only fragments of type ConsultFragment or ConsultDraftFragment receive mMainIndex through
     * judgeCurrentTitle. A page of any other type is left unchanged. currentPosition must be a
     * valid index into fragmentList.
     */
    private void updatePage(int currentPosition) {
        if (fragmentList.get(currentPosition) instanceof ConsultFragment) {
            ConsultFragment consultFragment = (ConsultFragment) fragmentList.get(currentPosition);
            consultFragment.judgeCurrentTitle(mMainIndex);
        } else if (fragmentList.get(currentPosition) instanceof ConsultDraftFragment) {
            ConsultDraftFragment consultDraftFragment = (ConsultDraftFragment) fragmentList.get(currentPosition);
            consultDraftFragment.judgeCurrentTitle(mMainIndex);
        }
    }

    /**
     * A static class so it holds no reference to the activity; it reads the list passed in, which
     * is the activity's own list.
     */
    private static class ConsultAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public ConsultAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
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

/*
 * Shows one customer statistic split into three period tabs, labelled by the title array. The
 * caller supplies "position", "nuit" and "title" extras. init reads them, sets the toolbar title,
 * and creates three MyCustomerFragment pages that share the position and unit but take periods 1,
 * 2 and 3. setIndicator then builds the tab strip and binds it to the pager. Tapping a tab selects
 * its page and scrolls that fragment back to its start.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.MyCustomerFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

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

public class MyCustomerActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Read from the "position" extra in init, defaulting to 0, and passed unchanged to all three
     * fragments.
     */
    private int mPosition = 0;

    /**
     * Starts as "份" but is replaced in init by the "nuit" extra, which is null if the caller did
     * not supply it.
     */
    public String mNuit = "份";

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_my_customer;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels for the periods 1, 2 and 3 passed to the fragments, in page order.
     */
    private final String[] title = {"日", "月 ", "季"};

    @Override
    protected void init(Bundle savedInstanceState) {
        mPosition = getIntent().getIntExtra("position", 0);
        mNuit = getIntent().getStringExtra("nuit");
        // This local title shadows the field. The toolbar gets the passed-in string, while the tab
        // navigator still reads the field array.
        String title = getIntent().getStringExtra("title");
        ToolbarBuilder.with(mContext).setTitle(title).bind();
        // The middle argument is the tab index plus one, so page 0 gets 1, page 1 gets 2, page 2
        // gets 3.
        fragmentList.add(new MyCustomerFragment(mPosition, 1, mNuit));
        fragmentList.add(new MyCustomerFragment(mPosition, 2, mNuit));
        fragmentList.add(new MyCustomerFragment(mPosition, 3, mNuit));

        view_pager.setAdapter(new MyCustomerAdapter(getSupportFragmentManager()));
        // A limit of 3 covers both neighbours of any page among three, so all fragments stay
        // created while the user switches tabs.
        view_pager.setOffscreenPageLimit(3);
        setIndicator();
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field array, so the count is 3.
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView
                        colorTransitionPagerTitleView
                        = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources()
                        .getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources()
                        .getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                        // The cast holds because init adds only MyCustomerFragment instances, at
                        // the same indices as the tabs.
                        MyCustomerFragment fragment = (MyCustomerFragment) fragmentList.get(index);
                        fragment.smoothToStart();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                // WRAP_CONTENT makes the indicator line as wide as the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    /**
     * Serves the pre-built fragments by position, so page i is fragmentList.get(i).
     */
    private class MyCustomerAdapter extends FragmentPagerAdapter {

        public MyCustomerAdapter(FragmentManager fm) {
            super(fm);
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

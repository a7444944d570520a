/*
 * Shows the detail screen for one UListDesignBean, passed as a Serializable extra, as three pager
 * pages: a basic-information page and two SpreadProjectInnerFragment pages built with codes 3 and
 * 4 and the bean's company name. The toolbar title and customer id come from the same intent that
 * startThis builds. A CommonNavigator tab bar with one tab per entry of mTitleDataList is bound to
 * the pager. The pager's adapter reads the activity's fragments list directly, so both lists must
 * stay in the same order.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.UListDesignBean;
import com.common.commonproject.modules.main.fragment.spread.SpreadDesignInfoFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadProjectInnerFragment;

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

public class SpreadDesignDetailActivity extends BaseActivity {
    /**
     * Read from the "data" extra in init. It must not be null, because init dereferences
     * companyName.
     */
    UListDesignBean mData;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * The titles and the pages are matched by index, so mTitleDataList.get(i) labels
     * fragments.get(i).
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Replaced in init with the "customerId" extra, which may be null if the caller did not set
     * it.
     */
    String mCustomerId = "";

    /**
     * The only place that fills the three extras init reads; data must be non-null, and its type
     * must be Serializable for putExtra to accept it.
     */
    public static void startThis(Context context, String customerId, String title, UListDesignBean data) {
        Intent intent = new Intent(context, SpreadDesignDetailActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_client_manager_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mCustomerId = getIntent().getStringExtra("customerId");
        mData = (UListDesignBean) getIntent().getSerializableExtra("data");
        // The whole left toolbar container, not only its icon, closes the screen.
        findViewById(R.id.fl_toobar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) findViewById(R.id.tv_toolbar_center);
        String tempTitle = getIntent().getStringExtra("title");
        mTitle.setText(tempTitle);
        // Each fragment is built once here; the adapter hands out these same instances rather than
        // creating new ones.
        fragments.add(new SpreadDesignInfoFragment(mCustomerId, mData));
        fragments.add(new SpreadProjectInnerFragment(3, mData.companyName));
        fragments.add(new SpreadProjectInnerFragment(4, mData.companyName));
        mTitleDataList.add("基本信息");
        mTitleDataList.add("推荐项目");
        mTitleDataList.add("推荐发货项目");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Evaluated whenever the navigator asks, so the titles must already be in the list
                // before setNavigator is called below, as they are.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_black_all));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(i));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                // The line is a fixed 3 by 10 dp, converted to pixels for the screen density,
                // because MODE_EXACTLY uses the set width rather than the tab text width.
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 10));
                return indicator;
            }
        });

        // The adapter is set before the navigator is bound, so ViewPagerHelper.bind attaches to a
        // pager that already has pages.
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        //初始选择那一项
        mViewPager.setCurrentItem(0);
        // A limit of 3, the page count, keeps every page in memory so switching tabs keeps each
        // page's loaded state.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * A non-static inner class so it can read the activity's fragments list; its count always
     * follows that list.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

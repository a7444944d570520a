/*
 * Shows one customer's details as three swipeable tabs: basic info, follow-up trends and work
 * content, each a fragment built with the customer id. startThis puts the id and a title into the
 * intent, and init reads them back. init then fills the fragments and title lists in matching
 * order, builds a tab strip from the titles and binds it to the ViewPager, so taps and swipes stay
 * in step. Both the tab adapter and the pager adapter read these lists, so the lists are filled
 * before either adapter is set.
 */
package com.common.commonproject.modules.client_manager;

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
import com.common.commonproject.modules.client_manager.frg.detail.BaseInfoFragment;
import com.common.commonproject.modules.client_manager.frg.detail.FollowTrendsFragment;
import com.common.commonproject.modules.client_manager.frg.detail.WorkInfoFragment;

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

public class ClientManagerDetailActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pager pages; the fragment at index i belongs with the title at index i in mTitleDataList.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> mTitleDataList = new ArrayList<>();

    /**
     * Starts non-null, but init overwrites it with the intent extra, which is null if the extra
     * was never put.
     */
    String mCustomerId = "";

    /**
     * Opens this screen for one customer; init reads back customerId and title under the same
     * keys.
     */
    static public void startThis(Context mContext, String customerId, String title) {
        Intent mIntent = new Intent(mContext, ClientManagerDetailActivity.class);
        mIntent.putExtra("customerId", customerId);
        mIntent.putExtra("title", title);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_client_manager_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        mCustomerId = getIntent().getStringExtra("customerId");
        // The toolbar's left area acts as a back button by finishing the activity.
        findViewById(R.id.fl_toobar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTv = (TextView) findViewById(R.id.tv_toolbar_center);
        String title = getIntent().getStringExtra("title");
        toolbarTv.setText(title);

        // Each tab fragment gets the customer id through its constructor; the order added here
        // sets the tab order.
        fragments.add(new BaseInfoFragment(mCustomerId));
        fragments.add(new FollowTrendsFragment(mCustomerId));
        fragments.add(new WorkInfoFragment(mCustomerId));
        mTitleDataList.add("基本信息");
        mTitleDataList.add("跟进动态");
        mTitleDataList.add("工作内容");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created at declaration, so the null branch does not arise; after
                // init the count is three.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title fades between the normal and selected colours as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_black_all));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so this handler can move the pager to the page of the
                        // tapped title.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                // dip2px converts 3dp of height and 50dp of width into pixels for the screen
                // density.
                indicator.setLineHeight(UIUtil.dip2px(ClientManagerDetailActivity.this.mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(ClientManagerDetailActivity.this.mContext, 50));
                return indicator;
            }
        });

        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, which keeps the
        // highlighted tab in step with swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens on the first tab, basic info.
        mViewPager.setCurrentItem(0);

    }


    @Override
    public BasePresenter setPresenter() {
        return null;

    }

    /**
     * 详情页的适配器
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the fragments built in init, so position must fall in 0 to 2.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            // Page count follows the fragments list, which holds three entries after init.
            return fragments.size();
        }
    }
}

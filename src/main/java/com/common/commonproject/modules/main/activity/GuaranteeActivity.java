/*
 * Shows the user's guarantee documents as tabbed pages: a ViewPager of GuaranteeFragment pages,
 * chosen by BaseApplication.userType, with a MagicIndicator tab strip bound to it. init fills the
 * fragment list first, then builds the pager adapter, then the indicator, because the indicator's
 * count and titles read fragmentList and the title array. The toolbar add button appears only when
 * AuthUtils grants the add right. Tapping it opens a bottom popup that starts GuaranteeAddActivity
 * with a type extra naming the kind of guarantee to create.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.GuaranteeFragment;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.CustomPopWindow;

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
 * @describe: 担保书主界面
 */

public class GuaranteeActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_toolbar_right2)
    ImageView iv_toolbar_right2;
    @BindView(R.id.iv_toolbar_a)
    ImageView iv_toolbar_a;
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Shared by the pager adapter and the indicator adapter, so both report the same page count;
     * it is filled once in init.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    //tab标题
    private final String[] title = {"已提交","已下单","已作废","草稿箱"};

    @Override
    protected int setLayout() {
        // Applies the white bar style before the layout id is handed back to the base class.
        setBarWhite();
        return R.layout.activity_guarantee;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_toolbar_center.setText("担保书");

        iv_toolbar_right2.setOnClickListener(v -> MyGuaranteeSearchActivity.startThis(mContext));
        ll_left.setOnClickListener(v -> finish());

        // User type 3 gets four tabs; type 4 and every other value get the same two tabs
        // (submitted and ordered). For type 3 the constructor arguments run 1, 2, 4, 3, so each
        // page matches the title at its index; the detail screen likewise shows status 4 as voided
        // and status 3 as drafts.
        switch (BaseApplication.userType){
            case 3:
                fragmentList.add(new GuaranteeFragment(1));
                fragmentList.add(new GuaranteeFragment(2));
                fragmentList.add(new GuaranteeFragment(4));
                fragmentList.add(new GuaranteeFragment(3));
                title[0] = "已提交";
                title[1] = "已下单";
                title[2] = "已作废";
                title[3] = "草稿箱";
                break;
            case 4:
                fragmentList.add(new GuaranteeFragment(1));
                fragmentList.add(new GuaranteeFragment(2));
                title[0] = "已提交";
                title[1] = "已下单";
                break;
            default:
                fragmentList.add(new GuaranteeFragment(1));
                fragmentList.add(new GuaranteeFragment(2));
                title[0] = "已提交";
                title[1] = "已下单";
                break;
        }
        // Sets the add button's visibility before the pager is built.
        showAddBtn();
        view_pager.setAdapter(new GuaranteeAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not rebuild them; with two tabs the limit is 2.
        view_pager.setOffscreenPageLimit(fragmentList.size());

        setIndicator();
    }

    /** 对增加按钮的权限管理
     */
    private void showAddBtn(){
        boolean mHasAuth = AuthUtils.getAuth("担保书", "增加");
        if(mHasAuth) {
            iv_toolbar_a.setVisibility(View.VISIBLE);
        } else {
            iv_toolbar_a.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after fragmentList is filled, because getCount and getTitleView read it and the
     * title array.
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two or four titles evenly across the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                // index runs from 0 to getCount()-1, so with two fragments only title[0] and
                // title[1] are ever read.
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tapped title moves the pager; the other direction, where a swipe moves
                        // the indicator, comes from ViewPagerHelper.bind below.
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text rather than
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards ViewPager scroll and selection events to the indicator, so the underline and
        // the title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    /**
     * Butter Knife routes clicks on both ids here; ll_add opens the create menu.
     */
    @OnClick({R.id.iv_toolbar_right2, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_right2://搜索
                DkToastUtils.showToast("搜索");
                break;
            case R.id.ll_add://新增
                // Inflated with no parent because CustomPopWindow supplies the window; the popup
                // is full width and wrap height, shows at the bottom with a dimmed background, and
                // closes on an outside touch.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_guarantee, null);
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .enableBackgroundDark(true)
                        .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        .create().showAtLocation(iv_toolbar_a,
                                Gravity.BOTTOM, 0, 0);

                // Each choice closes the popup before starting GuaranteeAddActivity, passing
                // "ele_book" or "add_guaratee" as the type extra to pick the form.
                contentView.findViewById(R.id.ele_book).setOnClickListener(v -> {
                    //电子版担保书
                    popWindow.dissmiss();
                    Intent intent = new Intent(this,GuaranteeAddActivity.class);
                    intent.putExtra("type","ele_book");
                    startActivity(intent);
                });
                contentView.findViewById(R.id.add_guaratee).setOnClickListener(v -> {
                    //新增担保书
                    popWindow.dissmiss();
                    Intent intent = new Intent(this,GuaranteeAddActivity.class);
                    intent.putExtra("type","add_guaratee");
                    startActivity(intent);
                });
                contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
                    popWindow.dissmiss();
                });
                break;
        }
    }

    /**
     * Static, so it holds only the list it is given; it reads the same list instance as the
     * activity, so the fragments created once in init are served by position.
     */
    private static class GuaranteeAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public GuaranteeAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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

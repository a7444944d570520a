/*
 * Shows the user's orders as swipeable tabs, one per order stage the user has permission to see.
 * The type passed to the constructor decides whether the toolbar hides its left button. That type
 * is saved under the bundle key "type" and read back in onCreate, so it survives recreation. init
 * builds the toolbar, checks five permissions under the order-management module, and adds a title
 * and a matching OrderManagerFragment for each one granted. titleList and fragmentList are kept
 * parallel, and the pager adapter and indicator both read them. With no permission granted, the
 * empty view is shown instead of the pager.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.activity.OrderManagerFragment;
import com.common.commonproject.modules.main.activity.OrderSearchActivity;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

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

@SuppressLint("ValidFragment")
public class MainOrderFragment extends BaseFragment {

    /**
     * These match the mType values, and only the value 1 changes behaviour, by hiding the
     * toolbar's left button.
     */
    public static final int TYPE_NORMAL_FRAGMENT = 0;
    public static final int TYPE_HOME_FRAGMENT = 1;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;

    List<BaseFragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();
    /**
     * mType is 0 when the no-argument constructor is used and nothing was restored from a saved
     * state.
     */
    int mType;

    /**
     * The framework needs this no-argument constructor to recreate the fragment. After that,
     * onCreate restores mType from the saved bundle.
     */
    public MainOrderFragment() {
    }

    /**
     * The type is held only in a field, not in fragment arguments, so it survives recreation only
     * through onSaveInstanceState and onCreate.
     */
    @SuppressLint("ValidFragment")
    public MainOrderFragment(int type) {
        this.mType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mType is restored before super.onCreate so that code run from the base class sees the
        // saved value. The current mType is the fallback if the key is absent.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type", mType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder builder = ToolbarBuilder.with(mContext, inflate);
        if (mType == 1) {
            builder.hideLeft();
        }

        builder.setTitle("我的订单").setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .setRightImage(R.mipmap.order_search, new ToolbarRightlistener() {
                    @Override
                    public void rightClick() {
                        OrderSearchActivity.startThis(mContext);
                    }
                })
                .bind();

        // Each check asks whether the user holds one (module, action) permission. The stage codes
        // 1, 3, 7, 8 and 5 passed below are tied to these checks by position.
        boolean has1Auth = AuthUtils.getAuth("订单管理", "订单确认");
        boolean has3Auth = AuthUtils.getAuth("订单管理", "排期生产");
        boolean has7Auth = AuthUtils.getAuth("订单管理", "仓库发货");
        boolean has8Auth = AuthUtils.getAuth("订单管理", "已完成");
        boolean has5Auth = AuthUtils.getAuth("订单管理", "退货");

        // The order of these blocks sets the tab order, independent of the stage codes. For
        // example, granting only 排期生产 and 退货 gives tab 0 with stage 3 and tab 1 with stage 5.
        if (has1Auth) {
            titleList.add("订单确认");
            fragmentList.add(new OrderManagerFragment(1));
        }

        if (has3Auth) {
            titleList.add("排期生产");
            fragmentList.add(new OrderManagerFragment(3));
        }

        if (has7Auth) {
            titleList.add("仓库发货");
            fragmentList.add(new OrderManagerFragment(7));
        }

        if (has8Auth) {
            titleList.add("已完成");
            fragmentList.add(new OrderManagerFragment(8));
        }

        if (has5Auth) {
            titleList.add("退货");
            fragmentList.add(new OrderManagerFragment(5));
        }
        // The pager and indicator are set up only when at least one tab exists, so an empty
        // adapter is never attached.
        if (fragmentList.size() > 0) {
            mLlData.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            view_pager.setAdapter(new OrderManagerAdapter(getChildFragmentManager()));
            // The offscreen limit equals the page count, so every tab's fragment stays alive while
            // the user swipes.
            view_pager.setOffscreenPageLimit(fragmentList.size());
            setIndicator();
        } else {
            mLlData.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count decides how many tab labels are drawn, so it must match the
                // adapter's fragmentList size.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(titleList.get(index));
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
        // This binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title follows swipes.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    /**
     * The adapter reads fragmentList directly, so the list must be filled before the adapter is
     * set and not changed afterwards.
     */
    private class OrderManagerAdapter extends FragmentPagerAdapter {
        public OrderManagerAdapter(FragmentManager fm) {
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

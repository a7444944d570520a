/*
 * Seller detail screen: a header filled from the sellerDetail request and a two-tab pager showing
 * SellerInfoFragment and SellerJobFragment. startThis puts the user id and display name into the
 * intent. init builds the tab titles, fragments, MagicIndicator navigator and ViewPager adapter,
 * binds the indicator to the pager, then requests the header data by that id. The title array,
 * fragmentList and the navigator's title list are matched by index, so they must stay in the same
 * order.
 */
package com.common.commonproject.modules.sell.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.SellerDetailBean;
import com.common.commonproject.modules.sell.fragment.SellerInfoFragment;
import com.common.commonproject.modules.sell.fragment.SellerJobFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * 买家详情
 */
public class SellerDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pager pages, filled once in init; MyPagerAdapter serves them by position.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels shared by the navigator and getPageTitle; index i labels the fragmentList entry
     * at index i.
     */
    String[] title = {"基本信息", "工作内容"};

    /**
     * The id is stored as an int extra and read back with a default of 0. The name is shown in the
     * header as passed, not taken from the response.
     */
    public static void startThis(Context context, int userId, String name) {
        Intent intent = new Intent(context, SellerDetailActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_seller_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(title[0]);
        mTitleDataList.add(title[1]);
        SellerInfoFragment sellerInfoFragment = new SellerInfoFragment();
        SellerJobFragment sellerJobFragment = new SellerJobFragment();
        fragmentList.add(sellerInfoFragment);
        fragmentList.add(sellerJobFragment);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The navigator builds one colour-changing title for each entry in mTitleDataList, plus a
        // single line indicator.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to that index; ViewPagerHelper then
                        // moves the indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed 15dp width rather than the width of the
                // title. Both sizes are converted from dp to pixels.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // All three page-change callbacks are empty; ViewPagerHelper.bind below keeps the
        // indicator in sync instead.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonNavigator.setAdjustMode(true);//设置是否平均班分布

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The header request runs after the pager is set up, so the tabs appear whether or not it
        // succeeds.
        httpDataList();
    }

    @Override

    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 买家详情
     */
    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        // A missing id extra sends userId 0.
        map.put("userId", getIntent().getIntExtra("id", 0) + "");
        RetrofitHelper.getInstance().sellerDetail(map).compose(BasePresenter.getTransformer()).
                subscribe(new DkSubscriber<SellerDetailBean>(mContext, this.getClass(), false, new DkListener<SellerDetailBean>() {
                    @Override
                    public void onSuccess(SellerDetailBean bean, String code, String message) {
                        // The name comes from the launching intent. Region and department come
                        // from the response, joined as "region | department". The avatar thumbnail
                        // is loaded through GlideUtils together with a default avatar resource.
                        mTvName.setText("" + getIntent().getStringExtra("name"));
                        mTvDes.setText(bean.regionTitle + " | " + bean.departmentTitle );
                        GlideUtils.setImageHeader(mContext, GlideUtils.getThumb(bean.avatar), mIvIcon,R.mipmap.xn_default_avatar);

                    }

                    @Override
                    public void onFailure(SellerDetailBean bean, String code, String message) {

                    }
                }));

    }

    /**
     * Serves the fragments straight from fragmentList, with one page per entry and titles from the
     * title array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}

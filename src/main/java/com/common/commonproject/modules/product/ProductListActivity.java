/*
 * Shows products in swipeable tabs, one tab per product category plus a leading "all" tab. On
 * creation it builds a ProductPrenster and asks it for categories. The tab strip and the pager
 * stay unset until onGetCategoriesSuccess arrives. That callback prepends a null entry and builds
 * one ProductFragment per entry, then initView wires the two adapters to the indicator and the
 * ViewPager. Both adapters read mTitleDataList and mFrags, so those lists must already be filled
 * when initView runs. A failed load only shows a toast, and no tabs are built.
 */
package com.common.commonproject.modules.product;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.modules.product.productfragment.ProductFragment;
import com.common.commonproject.utils.DkToastUtils;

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

import rx.Observable;

public class ProductListActivity extends BaseActivity implements ProductContract.IView {

    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Category entries behind the tab titles, including the null "all" entry at index 0 that
     * onGetCategoriesSuccess inserts. It is index-aligned with mFrags.
     */
    ArrayList<ProductCategoryBean> mTitleDataList;
    /**
     * One fragment per entry of mTitleDataList, in the same order. The pager adapter serves pages
     * straight from this list.
     */
    private ArrayList<BaseFragment> mFrags;
    private ProductPrenster mPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar style is set before the base class runs its creation steps.
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    private void initDatas() {

        // The presenter keeps this activity as its view, so results come back through
        // onGetCategoriesSuccess and onGetCategoriesFailed.
        mPresenter = new ProductPrenster(this);
        mPresenter.getCategories();
    }

    /**
     * Must run only after mTitleDataList and mFrags are filled. Both adapters take their counts
     * from those lists as soon as they are attached.
     */
    private void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);

        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby categories does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
        // Links the indicator to the pager, so swiping moves the underline and title colours, and
        // a title tap scrolls the pager through its click listener.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * A click on ll_back or on its iv_back icon closes the screen.
     */
    @OnClick({R.id.ll_back, R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back || view.getId() == R.id.iv_back) {
            finish();
        }
    }

    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitleDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            // Unselected titles are grey, and the selected one turns red.
            // ColorTransitionPagerTitleView blends between the two during a swipe.
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            // the first tab is the "all" entry backed by a null category
            colorTransitionPagerTitleView.setText(index == 0 ? "全部" : mTitleDataList.get(index).getTitle());
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed width set below (10dp converted to
            // pixels), not at the title's width.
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
        public int getCount() {
            return mFrags.size();
        }
    };

    @Override
    public void onGetCategoriesSuccess(ArrayList<ProductCategoryBean> productCategoryBeans) {
        // Inserts the null "all" entry at the front of the received list itself. With 3
        // categories, the list grows to 4 entries, giving 4 tabs and 4 fragments.
        productCategoryBeans.add(0, null);
        mTitleDataList = productCategoryBeans;
        // Maps every entry, including the leading null, to a ProductFragment in order.
        // Observable.from with no scheduler emits synchronously, so mFrags is set before initView
        // on the next line reads it.
        Observable.from(productCategoryBeans).collect(ArrayList<BaseFragment>::new, (baseFragments, categoryBean) ->
                baseFragments.add(ProductFragment.newInstance(categoryBean))).subscribe(baseFragments -> {
            mFrags = baseFragments;
        });
        initView();
    }

    @Override
    public void onGetCategoriesFailed(String message) {
        // Only a toast is shown. The indicator and pager keep no adapters.
        DkToastUtils.showToast(message);
    }
}

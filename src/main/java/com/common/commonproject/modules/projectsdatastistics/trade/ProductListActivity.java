/*
 * Shows product categories as swipeable tabs. On start the activity creates its presenter and asks
 * it for the category list, and the answer arrives in onGetCategoriesSuccess or
 * onGetCategoriesFailed. On success a null entry for the "all" tab is put in front and one
 * ProductFragment is built per entry. Only then are the tab strip and ViewPager wired up, because
 * both adapters read mTitleDataList and mFrags, which stay null until that point. Title tab i and
 * page i refer to the same list entry.
 */
package com.common.commonproject.modules.projectsdatastistics.trade;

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
import com.common.commonproject.modules.projectsdatastistics.trade.productfragment.ProductFragment;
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
    private ProductPrenster mPresenter;
    /**
     * Category entries in tab order, with null in slot 0 for the "all" tab; null until the first
     * successful response.
     */
    ArrayList<ProductCategoryBean> mTitleDataList;
    /**
     * One fragment per entry of mTitleDataList, in the same order; built in
     * onGetCategoriesSuccess.
     */
    private ArrayList<BaseFragment> mFrags;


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
        // Called ahead of super.onCreate, so it runs before the base activity's own creation
        // steps.
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    private void initDatas() {
        mPresenter = new ProductPrenster(this);
        mPresenter.getCategories();
    }

    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitleDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            // Index 0 holds null and must never reach getTitle, so it gets the fixed 全部 ("all")
            // label instead.
            colorTransitionPagerTitleView.setText(index == 0 ? "全部" : mTitleDataList.get(index).getTitle());
            colorTransitionPagerTitleView.setTextSize(15);
            // Tapping a title moves the pager to the same index; the pager-to-indicator direction
            // comes from ViewPagerHelper.bind.
            colorTransitionPagerTitleView.setOnClickListener(view -> {
                mViewPager.setCurrentItem(index);
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed 10dp width set below rather than at
            // the title's width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 10));
            indicator.setColors(Color.parseColor("#FFD01027"));
            return indicator;
        }
    };

    private void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching among nearby
        // categories does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
        // Pager scrolls now move the indicator, which together with the title click listeners
        // keeps the two in step both ways.
        ViewPagerHelper.bind(mIndicator, mViewPager);

    }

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

    /**
     * Returns null to the base class; this activity holds its own ProductPrenster in mPresenter
     * instead.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                break;
        }
    }

    @Override
    public void onGetCategoriesSuccess(ArrayList<ProductCategoryBean> productCategoryBeans) {
        // The server list is changed in place. Example: [A, B] becomes [null, A, B], which gives
        // the tabs 全部, A and B and three fragments, the first made with newInstance(null).
        productCategoryBeans.add(0, null);
        mTitleDataList = productCategoryBeans;
        ProductListActivity activity=this;
        // Observable.from followed by collect, with no scheduler, runs synchronously. mFrags is
        // therefore set before initView reads it through the pager adapter.
        Observable.from(productCategoryBeans).collect(ArrayList<BaseFragment>::new, (baseFragments, categoryBean) -> baseFragments.add(ProductFragment.newInstance(categoryBean))).subscribe(baseFragments -> activity.mFrags = baseFragments);
        initView();
    }

    @Override
    public void onGetCategoriesFailed(String message) {
        // Only the message is shown; initView is not called, so neither adapter is attached.
        DkToastUtils.showToast(message);
    }
}

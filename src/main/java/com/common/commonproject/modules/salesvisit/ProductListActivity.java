/*
 * Shows a tabbed list of product categories. On start it asks a ProductPrenster for the
 * categories. When they arrive it prepends a null entry for the first tab, builds one
 * ProductFragment per entry, and only then wires the tab indicator and ViewPager to them. Both
 * adapters read the shared lists mTitleDataList and mFrags, which stay unset until the success
 * callback runs, so initView must follow their assignment.
 */
package com.common.commonproject.modules.salesvisit;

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
import com.common.commonproject.modules.salesvisit.productfragment.ProductFragment;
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
   * Holds a null at index 0 for the first tab; the title adapter reads it and mFrags is built from
   * it, so both keep the same order.
   */
  ArrayList<ProductCategoryBean> mTitleDataList;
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
    setBarWhite();
    super.onCreate(savedInstanceState);

  }

  private void initDatas() {
    // The presenter is created here rather than returned from setPresenter, and the request starts
    // at once; its result comes back through the two IView callbacks below.
    mPresenter = new ProductPrenster(this);
    mPresenter.getCategories();

  }


  /**
   * Its count follows mTitleDataList, and each title's index equals the page index it selects.
   */
  CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
    @Override
    public int getCount() {
      return mTitleDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
      ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
      colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
      colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
      // Index 0 holds the null entry added on success, so it gets a fixed label instead of a
      // category title.
      colorTransitionPagerTitleView.setText(index == 0 ? "全部" : mTitleDataList.get(index).getTitle());
      colorTransitionPagerTitleView.setTextSize(15);
      // Tapping a title moves the pager to the same index; this lines up because titles and
      // fragments come from one list.
      colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
      return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
      LinePagerIndicator indicator = new LinePagerIndicator(context);
      indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
      indicator.setLineWidth(UIUtil.dip2px(context, 10));
      indicator.setColors(Color.parseColor("#FFD01027"));
      return indicator;
    }
  };
  /**
   * Created while the activity is being constructed, but attached to the pager only in initView,
   * once mFrags exists.
   */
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

  private void initView() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(indicatorAdapter);
    mIndicator.setNavigator(commonNavigator);

    mViewPager.setAdapter(adapter);
    //增加对viewpager的保活
    mViewPager.setOffscreenPageLimit(5);


    // Forwards the pager's scroll and selection events to the indicator, so the underline and
    // title colors follow swipes as well as taps.
    ViewPagerHelper.bind(mIndicator, mViewPager);
  }

  @Override
  public BasePresenter setPresenter() {
    return null;
  }


  @OnClick({R.id.ll_back, R.id.iv_back})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.ll_back || view.getId() == R.id.iv_back) {
      finish();
    }
  }

  @Override
  public void onGetCategoriesSuccess(ArrayList<ProductCategoryBean> productCategoryBeans) {
    // Inserting null at position 0 shifts every category up by one, so page n shows the category
    // that arrived at n-1; the caller's list is changed in place.
    productCategoryBeans.add(0, null);

    mTitleDataList = productCategoryBeans;

    // With no scheduler this chain runs synchronously, so mFrags is assigned before initView reads
    // it; page 0's fragment is created with null.
    Observable.from(productCategoryBeans)
        .collect(ArrayList<BaseFragment>::new, (baseFragments, categoryBean) -> {
          baseFragments.add(ProductFragment.newInstance(categoryBean));
        }).subscribe(baseFragments -> mFrags = baseFragments);


    initView();
  }

  @Override
  public void onGetCategoriesFailed(String message) {
    // Only a toast is shown; no adapters are set, so the pager stays empty.
    DkToastUtils.showToast(message);
  }

}

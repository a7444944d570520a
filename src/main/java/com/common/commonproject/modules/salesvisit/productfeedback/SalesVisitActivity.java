/*
 * Shows sales-visit statistics as three swipeable pages, one SalesVisitFrag each for day, month
 * and season, under a titled toolbar with a calendar button. init builds the fragments and reads
 * the tab titles from a string array. It then wires the indicator and the ViewPager and keeps
 * mCurrentFrag pointing at the selected page. A tap on the toolbar's right image is forwarded to
 * that fragment, so each page handles its own calendar.
 */
package com.common.commonproject.modules.salesvisit.productfeedback;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.salesvisit.productfeedback.character.DATE_TYPE;
import com.common.commonproject.modules.salesvisit.productfeedback.fragment.SalesVisitFrag;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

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

public class SalesVisitActivity extends BaseActivity implements ToolbarRightlistener {


  @BindView(R.id.indicator_container)
  MagicIndicator mIndicator;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  /**
   * Fixed order of day, month, season; the page index, the title index and this list's index all
   * refer to the same page.
   */
  private ArrayList<SalesVisitFrag> mFrags;
  private int mCurrentPos;
  /**
   * Starts at page 0 and is replaced on each page selection, so calendar clicks go to the fragment
   * being shown.
   */
  private SalesVisitFrag mCurrentFrag;


  @Override
  protected int setLayout() {
    return R.layout.activity_sales_visit;
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
  }

  String[] mTitles;


  @Override
  protected void init(Bundle savedInstanceState) {
    setBarWhite();
    // Passing this as the right-image listener is what routes the calendar tap to rightClick.
    ToolbarBuilder.with(this)
        .setTitle("销售拜访统计")
        .setRightImage(R.mipmap.icon_calendar, this);

    //取来所有title
    mTitles = getResources().getStringArray(R.array.product_feed_titles);
    //初始化所有Fargment
    mFrags = new ArrayList<>();
    // This order must match the entries in product_feed_titles, since the indicator labels page i
    // with mTitles[i].
    mFrags.add(SalesVisitFrag.newInstance(DATE_TYPE.day));
    mFrags.add(SalesVisitFrag.newInstance(DATE_TYPE.month));
    mFrags.add(SalesVisitFrag.newInstance(DATE_TYPE.season));

    //初始化指示器
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // mTitles is loaded above because this adapter's getCount reads its length.
    commonNavigator.setAdapter(indicatorAdapter);
//自适应的适配器
    commonNavigator.setAdjustMode(true);
    mIndicator.setNavigator(commonNavigator);
    //初始化viewPager
    mViewPager.setAdapter(adapter);
    // Set explicitly because the page change listener is not called for the initial page.
    mCurrentFrag = mFrags.get(0);
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        mCurrentPos = position;
        mCurrentFrag = mFrags.get(position);
      }
    });
    //增加对viewpager的保活
    mViewPager.setOffscreenPageLimit(5);


    // Keeps the indicator's underline and title colors in step with swipes as well as taps.
    ViewPagerHelper.bind(mIndicator, mViewPager);

  }

  @Override
  public BasePresenter setPresenter() {
    return null;
  }

  @Override
  public void rightClick() {
    // Delegates to whichever fragment was last selected.
    mCurrentFrag.onCalendarClicked();
  }

  CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
    @Override
    public int getCount() {
      // The count comes from the title array while the pager counts mFrags, so the array needs one
      // entry per fragment.
      return mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
      ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
      colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
      colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
      colorTransitionPagerTitleView.setText(mTitles[index]);
      colorTransitionPagerTitleView.setTextSize(15);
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
}

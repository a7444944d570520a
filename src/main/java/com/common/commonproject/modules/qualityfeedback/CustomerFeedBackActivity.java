/*
 * Hosts two feedback lists, to be processed and processed, in a ViewPager under a tab indicator.
 * init first builds the titles and the fragment list, then attaches the navigator and pager
 * adapters, which read those fields whenever they are asked for counts or items. The add button
 * shows only when the permission check passes and opens the add-feedback screen; back finishes the
 * activity.
 */
package com.common.commonproject.modules.qualityfeedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.qualityfeedback.addfeedback.AddFeedBackActivity;
import com.common.commonproject.modules.qualityfeedback.feedbackfragment.FeedBackFragment;
import com.common.commonproject.utils.AuthUtils;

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

public class CustomerFeedBackActivity extends BaseActivity implements CustomerFeedBackContract.IView {


    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;


    /**
     * Tab titles from a string array resource. They are matched to pages by index, so their order
     * must follow mFrags.
     */
    String[] mTitleDataList;

    private ArrayList<BaseFragment> mFrags;

    /**
     * Builds one tab title per entry, gray when idle and red when selected; a click moves the
     * pager to the same index. The indicator is a red line fixed at 10 dp instead of following the
     * title width.
     */
    CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitleDataList.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD01027"));
            colorTransitionPagerTitleView.setText(mTitleDataList[index]);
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
    /**
     * Serves the prebuilt fragments by position, and the page count is the list size.
     */
    FragmentPagerAdapter adapter = new android.support.v4.app.FragmentPagerAdapter(getSupportFragmentManager()) {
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
    protected int setLayout() {
        return R.layout.activity_quality_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBarWhite();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initDatas must come first, because both adapters read mTitleDataList and mFrags once
        // initView attaches them.
        initDatas();
        initView();
    }

    private void initDatas() {
        mTitleDataList = getResources().getStringArray(R.array.quality_feedback_titles);

        // Page 0 lists feedback still to be processed and page 1 lists processed feedback. Each
        // fragment receives its status through newInstance.
        FeedBackFragment fragment_tobepracessed = FeedBackFragment.newInstance(FeedBackFragment.FeedBackStatus.tobeprocessed);
        FeedBackFragment fragment_processed = FeedBackFragment.newInstance(FeedBackFragment.FeedBackStatus.processed);

        mFrags = new ArrayList<>();
        mFrags.add(fragment_tobepracessed);
        mFrags.add(fragment_processed);
    }

    private void initView() {
        //新增用户反馈权限设置
        boolean auth_add_feedBack = AuthUtils.getAuth("\u7528\u6237\u53cd\u9988", "\u589e\u52a0");
        // INVISIBLE rather than GONE keeps the button's space in the layout when the permission is
        // missing.
        if (auth_add_feedBack) {
            mLlAdd.setVisibility(View.VISIBLE);
        }else{
            mLlAdd.setVisibility(View.INVISIBLE);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode splits the width evenly among the titles instead of letting them scroll.
        commonNavigator.setAdjustMode(true);//自动适应
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setAdapter(adapter);
        // Binding passes page scrolls and selections to the indicator, so the line and the title
        // colors follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is supplied, since the contract declares nothing.
        return null;
    }

    @OnClick({ R.id.ll_back,R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:  //返回
                finish();
                break;
            case R.id.ll_add:  //添加反馈
                // Opens the add screen with no extras.
                Intent intent = new Intent(CustomerFeedBackActivity.this, AddFeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows contracts in three swipeable tabs, each a ContractManagerFragment built with argument 1, 2
 * or 3, under a MagicIndicator tab strip whose captions come from the title array at the same
 * position. init builds the toolbar, whose search icon opens ContractSearchActivity. It then fills
 * the fragment list, attaches it to the pager and jumps to the page named by the index extra. Only
 * after that does it build the indicator and bind it to the pager, so each follows the other's
 * position.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.ContractManagerFragment;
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

public class ContractManagerActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_contract_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("合同")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .setRightImage(R.mipmap.order_search, new ToolbarRightlistener() {
                    @Override
                    public void rightClick() {
                        ContractSearchActivity.startThis(mContext);
                    }
                })
                .bind();


        // Start page, defaulting to the first tab. A caller passing 2 opens the third tab, and
        // ViewPager clamps values outside 0 to 2 to the nearest valid page.
        int index = getIntent().getIntExtra("index", 0);

        // The order here must match title: position 0 shows the fragment built with 1 under the
        // first caption, and so on.
        fragmentList.add(new ContractManagerFragment(1));
        fragmentList.add(new ContractManagerFragment(2));
        fragmentList.add(new ContractManagerFragment(3));

        // The adapter keeps a reference to this same list and reads the page count from it, so all
        // three fragments are added first.
        view_pager.setAdapter(new ContractManagerAdapter(getSupportFragmentManager(), fragmentList));
        view_pager.setCurrentItem(index);
        // Runs after the pager has its adapter and current item, so the indicator is bound to a
        // pager that already has its pages.
        setIndicator();
    }

    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab captions. The navigator takes its count from this array while the pager takes its count
     * from fragmentList, so both must keep three entries in the same order.
     */
    private final String[] title = {"待回款", "已回款", "回款异常"};

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Tapping a caption moves the pager, and the helper bound below then moves the
                // indicator line.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_clolor));
                // MODE_WRAP_CONTENT sizes the underline to the caption text rather than to the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    /**
     * Static, so it holds no reference to the activity. It serves fragments from the list it was
     * given, in list order.
     */
    private static class ContractManagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public ContractManagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            fragmentList = list;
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

    @Override
    public BasePresenter setPresenter() {
        // This screen uses no presenter.
        return null;
    }
}

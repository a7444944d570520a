/*
 * Shows a walkthrough of full-screen image pages picked by the user type passed in the launching
 * Intent. startThis puts the type into the "userType" extra. init reads it back and builds a list
 * of GuideFragemnt pages for type 3, 4, 5 or 6, and a FragmentPagerAdapter hands that list to the
 * ViewPager. Tapping a page's image moves the pager to the next index, and tapping the last page
 * finishes this activity and opens MainActivity. Any other type leaves the list empty, so the
 * pager has no pages.
 */
package com.common.commonproject.modules.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.utils.statusbar.DKStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Pages in display order. The same list instance goes to the adapter, so a list index equals
     * the pager position passed to setCurrentItem in the click callbacks.
     */
    private List<GuideFragemnt> mViewList;
    private ViewPagerAdatper mPagerAdatper;


    /**
     * The type travels as the int extra "userType"; only 3, 4, 5 and 6 produce pages in init.
     */
    public static void startThis(Context context, int userType) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        // Resets all system UI visibility flags to 0, then makes the status bar transparent,
        // before the layout id is returned.
        getWindow().getDecorView().setSystemUiVisibility(0);
        DKStatusBarUtil.setTransparent(this);
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mViewList = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Defaults to 0 when the extra is missing; 0 matches no branch below and leaves the page
        // list empty.
        int userType = getIntent().getIntExtra("userType",0);
        // Type 3 has four pages. Each callback advances by one, so tapping page 0 calls
        // setCurrentItem(1), and so on; the fourth page leaves for MainActivity.
        if (userType==3){
            mViewList.add(new GuideFragemnt(R.mipmap.guide_3_1, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(1);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_3_2, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(2);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_3_3, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(3);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_3_4, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    // finish() only schedules the close, so the startActivity call on the next
                    // line still runs from this activity.
                    finish();
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }));
        }else if (userType==5){
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_1, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(1);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_2, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(2);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_3, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    finish();
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }));
        }else if (userType==6){
            // Type 6 has only two pages; the second one exits.
            mViewList.add(new GuideFragemnt(R.mipmap.guide_6_1, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(1);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_6_2, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    finish();
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }));
        }else if(userType==4){
            // Type 4 reuses the three type-5 images and the same page-to-page navigation.
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_1, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(1);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_2, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    mViewPager.setCurrentItem(2);
                }
            }));
            mViewList.add(new GuideFragemnt(R.mipmap.guide_5_3, new GuideFragemnt.OnClickListener() {
                @Override
                public void onClick() {
                    finish();
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }));
        }

        // Keeps every page alive off screen, e.g. 4 for type 3. For an empty list, 0 is below
        // ViewPager's minimum, so it falls back to its default of 1.
        mViewPager.setOffscreenPageLimit(mViewList.size());

        mPagerAdatper = new ViewPagerAdatper(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(mPagerAdatper);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mViewPager to R.id.view_pager in this activity's view once the base onCreate has
        // run.
        ButterKnife.bind(this);
    }


    //适配器
    @SuppressWarnings("deprecation")
    public class ViewPagerAdatper extends FragmentPagerAdapter {

        /**
         * Holds the activity's list rather than a copy, so getItem(position) returns the exact
         * fragment built for that position in init.
         */
        private List<GuideFragemnt> mViewList;

        public ViewPagerAdatper(FragmentManager fm, List<GuideFragemnt> mViewList) {
            super(fm);
            this.mViewList = mViewList;
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * Does not call super, so the adapter itself never detaches a page fragment when it leaves
         * the retained range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {


        }

    }


}

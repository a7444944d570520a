/*
 * Hosts the main tabbed screen, whose pages depend on the user type loaded from the server.
 * Startup runs a chain: init stores the status bar height, then httpUserAuthority(true) loads the
 * authority list into BaseApplication and, on success or on a failure response, calls
 * httpDataList. httpDataList loads user info, writes userType, userId and mUserType into
 * BaseApplication, and builds the tabs through initTab or initSpreadTab. A new intent reruns the
 * user-info request in switchType, which empties frgList and rebuilds through initTab2 or
 * initSpreadTab, marking every page so MyPagerAdapter replaces the fragments the FragmentManager
 * still holds. onCreate separately starts a silent version check, and an EventBus "shut_main"
 * event closes the activity.
 */
package com.common.commonproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.AppVersionBean;
import com.common.commonproject.bean.UserAuthorityBean;
import com.common.commonproject.bean.UserType;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.client_manager.frg.ClientManagerOuterFragment;
import com.common.commonproject.modules.forceupdate.CustomVersionDialogActivity;
import com.common.commonproject.modules.login_regist.report.MainReportFragment;
import com.common.commonproject.modules.main.fragment.MainHomeFragment;
import com.common.commonproject.modules.main.fragment.MainMineFragment;
import com.common.commonproject.modules.main.fragment.MainOrderFragment;
import com.common.commonproject.modules.main.fragment.MainReportBossFragment;
import com.common.commonproject.modules.main.fragment.MainSellFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadDesignFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadHomeFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadMineFragment;
import com.common.commonproject.modules.main.fragment.spread.SpreadProjectFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.statusbar.DKStatusBarUtil;
import com.common.commonproject.widget.view.NoAnimationViewpager;
import com.common.commonproject.widget.view.TabLayout;
import com.shanlin.versioncheck.core.CheckHelper;
import com.shanlin.versioncheck.core.VersionParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate and used only by the tab-building methods, which run
     * inside network callbacks.
     */
    @BindView(R.id.vp)
    NoAnimationViewpager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Pages for the pager, in tab order. MyPagerAdapter reads this list directly, so its contents
     * define what each position shows. The tab-building methods fill it only when it is empty.
     */
    ArrayList<Fragment> frgList = new ArrayList<>();
    /**
     * Per-position flag telling MyPagerAdapter.instantiateItem to replace the fragment the
     * FragmentManager already holds at that position. An absent key counts as false, and each flag
     * is reset to false after one replacement.
     */
    private HashMap<Integer, Boolean> mList_Need_Update = new HashMap<>();

    /**
     * Recreated on every tab build; initSpreadTab treats a non-null value as a sign that tabs were
     * built before.
     */
    MyPagerAdapter myPagerAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with ebUnRegister in onDestroy, so eventBusRegiset receives EBModel posts while
        // the activity lives.
        ebRegister();
        int statusBarHeight = DKStatusBarUtil.getStatusBarHeight(mContext);
        BaseApplication.getApplication().setmStatusBarHeight(statusBarHeight);
        // true makes the authority callback go on to httpDataList, which is what builds the tabs
        // at startup.
        httpUserAuthority(true);
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter; requests here go straight through RetrofitHelper or getApiService.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // false keeps the startup check quiet: no toast for an up-to-date app or a failed request.
        // An update dialog still appears when one is due.
        httpAppVerson(false);
    }

    /**
     * Marks every current position for replacement; for example, four pages give {0=true, 1=true,
     * 2=true, 3=true}. It must run after frgList is filled for the new tab set, since the keys
     * come from its size. clear() drops stale keys from an earlier, longer list.
     */
    public void setListNeedUpdate() {
        mList_Need_Update.clear();
        for (int i = 0; i < frgList.size(); i++) {
            mList_Need_Update.put(i, true);
        }
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect the pager.
     */
    public List<Fragment> getListFragment() {
        return frgList;
    }

    /**
     * 获取数据
     */
    private void httpDataList() {
        // Called only from the authority request's callbacks, so mAuthorityBeans is already set
        // when that request succeeded.
        RetrofitHelper.getInstance().getUserInfo().compose(BasePresenter.getTransformer())
        .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String code, String message) {
                // Sets the global user fields that the tab builders and page listeners read.
                // mUserType is assigned only for types 4, 5 and 6, so other types keep whatever
                // value it had.
                BaseApplication.userType = bean.userType;
                BaseApplication.userId = bean.userId;
                if (bean.userType == 3) {
                    BaseApplication.userType = bean.userType;
                }
                if (bean.userType == 4 || bean.userType == 5) {
                    BaseApplication.userType = bean.userType;
                    BaseApplication.mUserType = UserType.JinLi2JuZhang;
                }
                if (bean.userType == 6) {
                    BaseApplication.mUserType = UserType.Boss;
                }
                // Status bar for the first page: types 3, 4 and 5 get color_d01027 with the flag
                // true, and type 6 gets white. Other types keep the current bar.
                if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                    setBarColor(R.color.color_d01027, true);
                } else if (BaseApplication.userType == 6) {
                    setBarWhite();
                }

                // Types 9 through 12 get the four fixed spread tabs. Any other type goes to
                // initTab, whose per-type branches cover 3, 4, 5 and 6.
                if (BaseApplication.userType >= 9 && BaseApplication.userType <= 12) {
                    initSpreadTab();
                } else {
                    initTab();
                }
            }

            @Override
            public void onFailure(UserInfoBean bean, String code, String message) {
                // A failure response only shows the server message; no tabs are built.
                DkToastUtils.showToast(message);
            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DkLogUtils.i("onNewIntent");
        // The activity instance is reused here, so the user type is reloaded in case the tab set
        // has to change.
        switchType();
    }

    private void switchType() {
        RetrofitHelper.getInstance().getUserInfo().compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String code, String message) {
                BaseApplication.userType = bean.userType;
                BaseApplication.userId = bean.userId;
                if (bean.userType == 3) {
                    BaseApplication.userType = bean.userType;
                }
                if (bean.userType == 4 || bean.userType == 5) {
                    BaseApplication.userType = bean.userType;
                    BaseApplication.mUserType = UserType.JinLi2JuZhang;
                }
                if (bean.userType == 6) {
                    BaseApplication.mUserType = UserType.Boss;
                }

                if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                    setBarColor(R.color.color_d01027, true);
                } else if (BaseApplication.userType == 6) {
                    setBarWhite();
                }


                // Emptying the list lets the size()==0 guard in initTab2 or initSpreadTab fill it
                // with fresh fragments for the new type.
                frgList.clear();

                if (BaseApplication.userType >= 9 && BaseApplication.userType <= 12) {
                    initSpreadTab();
                } else {
                    // Unlike initTab, initTab2 calls setListNeedUpdate. That is needed here
                    // because the FragmentManager still holds the previous tab set's fragments
                    // under the same position tags.
                    initTab2();
                }
            }

            @Override
            public void onFailure(UserInfoBean bean, String code, String message) {

            }
        }));
    }

    private void initTab2() {
        if (frgList.size() == 0) {
            if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                // Types 3, 4 and 5 get four pages: this first page, then a report or order page,
                // then a sell or client page, then MainMineFragment. Type 6 gets
                // MainReportBossFragment plus MainMineFragment, two in all. These counts match the
                // tab counts set below.
                frgList.add(new MainHomeFragment());
            } else if (BaseApplication.userType == 6) {
                frgList.add(new MainReportBossFragment());
            }
            if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                frgList.add(new MainReportFragment());
            } else if (BaseApplication.userType == 3) {
                frgList.add(new MainOrderFragment(1));
            }
            if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                frgList.add(new MainSellFragment());
            } else if (BaseApplication.userType == 3) {
                frgList.add(new ClientManagerOuterFragment());
            }
            frgList.add(new MainMineFragment());
        }
        // Marks every position so the new adapter replaces the old fragments instead of reusing
        // them by tag.
        setListNeedUpdate();
        // FragmentPagerAdapter names fragments by container id and item position. Without the
        // flags set above, a new adapter on the same ViewPager would find and reuse the previous
        // type's fragments.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // A limit of 3 with four pages keeps all of them alive: from any position, up to three
        // pages on either side cover indices 0 to 3.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        // setOnPageChangeListener replaces the listener from any earlier build instead of adding a
        // second one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For types 3, 4 and 5, page 0 gets color_d01027 with true and every other page
                // gets white with false. Type 6 stays white on every page.
                if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                    boolean b = position == 0;
                    setBarColor(b ? R.color.color_d01027 : R.color.white, b);
                } else if (BaseApplication.userType == 6) {
                    setBarWhite();
                }
                // Returning to page 0 refreshes the authority list. Passing false stops it from
                // reloading user info and rebuilding the tabs.
                if (position == 0) {
                    httpUserAuthority(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab count must match frgList's size for the type: 4 for types 3, 4 and 5, and 2 for
        // type 6.
        if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabCount(4);
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabCount(2);
        }
        mTabLayout.setTabTextColor(R.color.tv_black_999999, R.color.red);
        if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabIcon(0, R.mipmap.home, R.mipmap.tabbar_home_selected);
            mTabLayout.setTabIcon(1, R.mipmap.statement, R.mipmap.statement_selected);
            mTabLayout.setTabIcon(2, R.mipmap.tab_sales, R.mipmap.tab_sales_selected);
            mTabLayout.setTabIcon(3, R.mipmap.me, R.mipmap.me_selected);
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabIcon(0, R.mipmap.statement, R.mipmap.statement_selected);
            mTabLayout.setTabIcon(1, R.mipmap.me, R.mipmap.me_selected);
        }
        // Labels follow the fragment order added above, so types 4 and 5 differ from type 3 only
        // in tabs 1 and 2.
        if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabText("首页", "报表", "销售管理", "我的");
        } else if (BaseApplication.userType == 3) {
            mTabLayout.setTabText("首页", "销售订单", "客户管理", "我的");
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabText("报表数据", "我的");
        }
        // Tab 0 is selected before binding, so the tab bar and the pager (set to item 0 above)
        // start on the same page.
        mTabLayout.setTabPosition(0);
        mTabLayout.bindViewPager(viewPager);
    }

    /**
     * 设置tab
     */
    private void initTab() {
        // Same page lists as initTab2, but there is no setListNeedUpdate call, so no stored
        // fragment is replaced; httpDataList uses this for the first build.
        if (frgList.size() == 0) {
            if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                frgList.add(new MainHomeFragment());
            } else if (BaseApplication.userType == 6) {
                frgList.add(new MainReportBossFragment());
            }
            if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                frgList.add(new MainReportFragment());
            } else if (BaseApplication.userType == 3) {
                frgList.add(new MainOrderFragment(1));
            }
            if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                frgList.add(new MainSellFragment());
            } else if (BaseApplication.userType == 3) {
                frgList.add(new ClientManagerOuterFragment());
            }
            frgList.add(new MainMineFragment());
        }

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
                    boolean b = position == 0;
                    setBarColor(b ? R.color.color_d01027 : R.color.white, b);
                } else if (BaseApplication.userType == 6) {
                    setBarWhite();
                }
                if (position == 0) {
                    httpUserAuthority(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabCount(4);
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabCount(2);
        }
        mTabLayout.setTabTextColor(R.color.tv_black_999999, R.color.red);
        if (BaseApplication.userType == 3 || BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabIcon(0, R.mipmap.home, R.mipmap.tabbar_home_selected);
            mTabLayout.setTabIcon(1, R.mipmap.statement, R.mipmap.statement_selected);
            mTabLayout.setTabIcon(2, R.mipmap.tab_sales, R.mipmap.tab_sales_selected);
            mTabLayout.setTabIcon(3, R.mipmap.me, R.mipmap.me_selected);
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabIcon(0, R.mipmap.statement, R.mipmap.statement_selected);
            mTabLayout.setTabIcon(1, R.mipmap.me, R.mipmap.me_selected);
        }
        if (BaseApplication.userType == 5 || BaseApplication.userType == 4) {
            mTabLayout.setTabText("首页", "报表", "销售管理", "我的");
        } else if (BaseApplication.userType == 3) {
            mTabLayout.setTabText("首页", "销售订单", "客户管理", "我的");
        } else if (BaseApplication.userType == 6) {
            mTabLayout.setTabText("报表数据", "我的");
        }
        mTabLayout.setTabPosition(0);
        mTabLayout.bindViewPager(viewPager);
    }

    /**
     * 设置tab  推广
     */
    private void initSpreadTab() {
        // A fixed four-page set, the same for types 9 to 12.
        if (frgList.size() == 0) {
            frgList.add(new SpreadHomeFragment());
            frgList.add(new SpreadProjectFragment(false));
            frgList.add(new SpreadDesignFragment());
            frgList.add(new SpreadMineFragment());
        }
        // A null adapter means no earlier build, so nothing stored needs replacing. Otherwise
        // every position is marked, as in initTab2.
        if (myPagerAdapter != null) {
            setListNeedUpdate();
        }

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets color_d01027 with true and other pages get white with false, with no
                // per-type check.
                boolean b = position == 0;
                setBarColor(b ? R.color.color_d01027 : R.color.white, b);
                if (position == 0) {
                    httpUserAuthority(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Always four tabs, matching the four spread pages.
        mTabLayout.setTabCount(4);
        mTabLayout.setTabTextColor(R.color.tv_black_999999, R.color.red);
        mTabLayout.setTabIcon(0, R.mipmap.home, R.mipmap.tabbar_home_selected);
        mTabLayout.setTabIcon(1, R.mipmap.statement, R.mipmap.statement_selected);
        mTabLayout.setTabIcon(2, R.mipmap.tab_sales, R.mipmap.tab_sales_selected);
        mTabLayout.setTabIcon(3, R.mipmap.me, R.mipmap.me_selected);
        mTabLayout.setTabText("首页", "推荐项目", "设计院管理", "我的");
        mTabLayout.setTabPosition(0);
        mTabLayout.bindViewPager(viewPager);
    }

    /**
     * Serves frgList, and can swap out fragments that survive in the FragmentManager from an
     * earlier tab set.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one, so frgList owns each page's
            // fragment.
            return frgList.get(position);
        }

        @Override
        public int getCount() {
            return frgList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-instantiate every page whenever the
            // data set changes, so each page passes through instantiateItem again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The base class returns the fragment found under this position's tag when one exists,
            // and that fragment may belong to an earlier tab set.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            Boolean update = mList_Need_Update.get(position);
            // The null check covers positions that were never marked; unboxing null would throw.
            if (update != null && update) {
                // The new fragment takes the old one's tag, so later lookups by the base class
                // find it.
                String fragmentTag = fragment.getTag();
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.remove(fragment);
                fragment = getItem(position);
                ft.add(container.getId(), fragment, fragmentTag);
                ft.attach(fragment);
                ft.commit();
                // Cleared after one swap, so later instantiations of this position reuse the new
                // fragment.
                mList_Need_Update.put(position, false);
            }
            return fragment;
        }
    }

    //检查版本更新
    public void httpAppVerson(final boolean isShow){
        // Request parameters: the platform, the market, and the installed version from
        // BaseApplication.VERSION.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("market", "1");
        map.put("version", BaseApplication.VERSION);
        getApiService().appVersion(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, true, new DkListener<AppVersionBean>() {
                    @Override
                    public void onSuccess(AppVersionBean userInfo, String code, String message) {

                        // Only updateType 1, 2 and 3 are handled; any other value does nothing.
                        // isShow gates every toast, so a silent check shows only update dialogs.
                        if(userInfo.updateType == 1 && isShow){
                            DkToastUtils.showToast("已是最新版本");
                        }
                        // For types 2 and 3, a server version equal to the local one counts as up
                        // to date. Otherwise type 2 calls updateApk with isMust false and type 3
                        // with true. For example, local "1.0" against server "1.1" with type 3
                        // starts a check with forced redownload.
                        if(userInfo.updateType == 2){
                            if (BaseApplication.VERSION.equals(userInfo.version)){
                                if (isShow){
                                    DkToastUtils.showToast("已是最新版本");
                                }
                            }else {
                                updateApk(MainActivity.this, false, userInfo);
                            }
                        }
                        if(userInfo.updateType == 3){
                            if (BaseApplication.VERSION.equals(userInfo.version)){
                                if (isShow){
                                    DkToastUtils.showToast("已是最新版本");
                                }
                            }else {
                                updateApk(MainActivity.this, true, userInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(AppVersionBean userInfoBean, String code, String message) {
                        // A failed request is reported only when isShow is true.
                        if(isShow){
                            DkToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    public void updateApk(Context context, boolean isMust, AppVersionBean checkVersionResponse){
        //添加升级
        CheckHelper.cancelMission();
        // isMust sets forced redownload. Progress and failure dialogs are shown, with no
        // notification. The server's link, version and content fill the dialog shown by
        // CustomVersionDialogActivity.
        VersionParams.Builder builder = new VersionParams.Builder()
                .setForceRedownload(isMust)
                .setSilentDownload(false)
                .setShowNotification(false)
                .setOnlyDownload(true)
                .setShowDownloadingDialog(true)
                .setShowDownLoadFailDialog(true)
                .setDownloadUrl(checkVersionResponse.packageLink)
                .setTitle("发现新版本 V" + checkVersionResponse.version)
                .setUpdateMsg(checkVersionResponse.content)
                .setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        CheckHelper.startVersionCheck(context, builder.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init, so no EBModel is delivered to this
        // activity after it is destroyed.
        ebUnRegister();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // Only the "shut_main" flag closes the activity; other flags are ignored.
        if (ebPostModel.getFlag().equals("shut_main")) {
            finish();
        }
    }

    /**
     * getDataFlag true (from init) goes on to httpDataList after success or a failure response, so
     * tabs are built even without authority data. getDataFlag false (from selecting page 0) only
     * refreshes the list.
     */
    public void httpUserAuthority(final boolean getDataFlag) {
        getApiService().userAuthority().compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, true, new DkListener<ArrayList<UserAuthorityBean>>() {
                    @Override
                    public void onSuccess(ArrayList<UserAuthorityBean> authorityBeans, String code, String message) {
                        // Replaces the shared authority list; after a failure response it keeps
                        // its previous value.
                        BaseApplication.mAuthorityBeans = authorityBeans;
                        if (getDataFlag) {
                            httpDataList();
                        }
                    }
                    @Override
                    public void onFailure(ArrayList<UserAuthorityBean> data, String code, String message) {
                        if (getDataFlag) {
                            httpDataList();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}

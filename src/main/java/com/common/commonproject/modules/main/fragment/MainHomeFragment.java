/*
 * Builds the home screen, which has a four-card statistics pager, a two-page shortcut pager, lists
 * of pending and unusual items, and a notice banner. init() wires the pagers and creates the
 * MainHomePresenter. onResume() asks the presenter for the pending list, the unusual list and the
 * notice each time the screen comes back. The public update methods fill those sections from the
 * lists they receive. Each statistics card passes its own TextViews to the presenter so that the
 * figures for that card land on that card. An EventBus event with the flag "consult_add_update"
 * rebuilds the statistics pager.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.modules.client_manager.ClientManagerActivity;
import com.common.commonproject.modules.main.activity.CalendarActivity;
import com.common.commonproject.modules.main.activity.ConsultActivity;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity;
import com.common.commonproject.modules.main.activity.ContractManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.FreightManagerActivity;
import com.common.commonproject.modules.main.activity.GuaranteeActivity;
import com.common.commonproject.modules.main.activity.InvoiceManagerActivity;
import com.common.commonproject.modules.main.activity.MyCustomerActivity;
import com.common.commonproject.modules.main.activity.OrderManagerActivity;
import com.common.commonproject.modules.main.activity.VisitActivity;
import com.common.commonproject.modules.main.presenter.MainHomePresenter;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.product.ProductListActivity;
import com.common.commonproject.modules.qualityfeedback.CustomerFeedBackActivity;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.widget.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the page-change listener for the shortcut pager, and uses it to move the two-dot
 * position marker in onPageSelected.
 */
public class MainHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.unusual_ll)
    LinearLayout unusual_ll;
    @BindView(R.id.wait_ll)
    LinearLayout wait_ll;
    @BindView(R.id.dot_ll)
    RelativeLayout dot_ll;
    @BindView(R.id.view_pager_type)
    ViewPager view_pager_type;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.dot_1)
    ImageView dot_1;
    @BindView(R.id.dot_2)
    ImageView dot_2;
    @BindView(R.id.project_type)
    TextView project_type;
    @BindView(R.id.text_notice)
    TextView text_notice;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;

    /**
     * Created in init() before the statistics pages can be built, because
     * MainHomeAdapter.instantiateItem calls it for every page.
     */
    private MainHomePresenter mPresenter;
    private MainHomeAdapter mMainHomeAdapter;
    /**
     * Tab titles shared by every card's indicator. A tab's index plus one is the period number
     * sent to the presenter, so the first title maps to 1 and the third to 3.
     */
    private final String[] title = {"今天", "本月", "本季"};
    /**
     * Starts as an empty list, so a tap on the notice banner before any notice has loaded returns
     * without doing anything.
     */
    private List<HomeNoticeBean.ListBean> listNotice = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.layout_main_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration here is paired with ebUnRegister() in onDestroy(), so eventBusRegiset keeps
        // receiving events for the whole life of the fragment.
        ebRegister();
        mMainHomeAdapter = new MainHomeAdapter();
        view_pager.setAdapter(mMainHomeAdapter);
        view_pager.setPageTransformer(false, new CustPagerTransformer(getContext()));
        // With four pages, a limit of 3 keeps every card alive whichever card is selected. Swiping
        // therefore never destroys a card or rebuilds it, so it never fires its statistics
        // requests again.
        view_pager.setOffscreenPageLimit(3);
        // Sets a 20dp gap between cards, which CustPagerTransformer then animates.
        view_pager.setPageMargin(DkUIUtils.dip2px(20));

        mPresenter = new MainHomePresenter(this);

        // user types 3, 4 and 5 get the two-page shortcut pager
        switch (BaseApplication.userType) {
            // These types leave both dot_ll and the project_type label as they are in the layout.
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
                break;
            case 3:
                dot_ll.setVisibility(View.VISIBLE);
                view_pager_type.setAdapter(new TypeAdapter(BaseApplication.userType));
                view_pager_type.addOnPageChangeListener(this);
                // Only type 3 gets this label. Types 4 and 5 keep the layout's default text.
                project_type.setText("待拜访项目");
                break;
            case 4:
                dot_ll.setVisibility(View.VISIBLE);
                view_pager_type.setAdapter(new TypeAdapter(BaseApplication.userType));
                view_pager_type.addOnPageChangeListener(this);
                break;
            case 5:
                dot_ll.setVisibility(View.VISIBLE);
                view_pager_type.setAdapter(new TypeAdapter(BaseApplication.userType));
                view_pager_type.addOnPageChangeListener(this);
                break;
            // Any type not listed above, including the default 0 of an unset int, lands here and
            // gets only the label change, with no shortcut pager.
            default:
                project_type.setText("待分配项目");
                break;
        }

        initView();
    }

    /**
     * Uses the root view held in the inherited `inflate` field, so it must run after the base
     * class has inflated setLayout(), which is why init() calls it last.
     */
    private void initView() {
        inflate.findViewById(R.id.tv_bill_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ClientManagerActivity.class);
            }
        });
    }

    /**
     * ButterKnife binds these three ids to this method. tv_bill_error is wired separately in
     * initView().
     */
    @OnClick({R.id.rl_notice, R.id.error_more, R.id.wait_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_more:
                //异常合同更多
                Intent intent = new Intent(getActivity(), ContractManagerActivity.class);
                // Index 2 is passed so ContractManagerActivity can open at that tab. How the index
                // is read depends on that activity.
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.wait_more:
                startActivity(ConsultActivity.class);
                break;
            case R.id.rl_notice:
                // listNotice may be null once updateHomeNotice has stored a response that has no
                // list, so both cases are checked before reading element 0.
                if (listNotice == null || listNotice.size() == 0)
                    return;
                // Only the first notice is opened, which matches the single title that
                // updateHomeNotice shows in the banner.
                MessageDetailActivity.startThis(mContext, listNotice.get(0).title, listNotice.get(0).createTime, listNotice.get(0).content);
                break;
        }
    }

    @Override
    public void onResume() {
        // All three requests run on every resume, not only the first. The sections therefore
        // refresh after the user returns from any detail screen.
        super.onResume();

        mPresenter.getWaitConsult();
        mPresenter.getUnusualConsult();
        mPresenter.getHomeNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    /**
     * Statistics cards: 0 for projects, 1 for contracts, 2 for payments and 3 for customers. Each
     * card has three period tabs that reload its figures.
     */
    private class MainHomeAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent, so root layout params from the XML are ignored. The
            // view is attached to the container further down in this method.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_item_view_pager, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView name = view.findViewById(R.id.name);
            MagicIndicator indicator = view.findViewById(R.id.magic_indicator);
            TextView add = view.findViewById(R.id.add_people);
            TextView all = view.findViewById(R.id.all_people);
            TextView no_return = view.findViewById(R.id.no_return);
            TextView text_1 = view.findViewById(R.id.text_1);
            TextView text_2 = view.findViewById(R.id.text_2);
            TextView text_3 = view.findViewById(R.id.text_3);

            // The card's position is sent as an extra along with a title and a unit string under
            // the key "nuit". MyCustomerActivity reads that exact key name, so it must not be
            // renamed on only one side.
            view.setOnClickListener((View v) -> {
                Intent intent = new Intent(mContext, MyCustomerActivity.class);
                intent.putExtra("position", position);
                switch (position) {
                    case 0:
                        intent.putExtra("title", "我的项目管理");
                        intent.putExtra("nuit", "份");
                        break;
                    case 1:
                        intent.putExtra("title", "我的合同");
                        intent.putExtra("nuit", "份");
                        break;
                    case 2:
                        intent.putExtra("title", "我的回款");
                        intent.putExtra("nuit", "万元");
                        break;
                    case 3:
                        intent.putExtra("title", "我的客户");
                        intent.putExtra("nuit", "人");
                        break;
                }
                startActivity(intent);
            });

            // Each case starts its figures at period 1, the first tab. It passes the card's own
            // add and all views, and no_return for the payment card, so the result is written into
            // this card.
            switch (position) {
                case 0:
                    add.setTextColor(getResources().getColor(R.color.color_ffb75a));
                    icon.setImageResource(R.mipmap.home_icon_top_2);
                    mPresenter.getStat("enquiry_type", 1, add, all);
                    // Only user type 3 sees the management wording. Every other type sees the
                    // allocation wording on this card.
                    if (BaseApplication.userType == 3) {
                        name.setText("项目管理");
                        text_1.setText("新增项目管理(份)");
                        text_3.setText("项目管理总量(份)");
                    } else {
                        name.setText("项目分配");
                        text_1.setText("新增项目分配(份)");
                        text_3.setText("项目分配总量(份)");
                    }
                    break;
                case 1:
                    add.setTextColor(getResources().getColor(R.color.color_8bce74));
                    icon.setImageResource(R.mipmap.home_icon_top_3);
                    name.setText("合同");
                    mPresenter.getStat("contract_type", 1, add, all);
                    text_1.setText("新增合同(份)");
                    text_3.setText("合同总量(份)");
                    break;
                case 2:
                    // Only the payment card shows the fl_2 block, because it is the only card with
                    // a third figure, the unpaid amount.
                    view.findViewById(R.id.fl_2).setVisibility(View.VISIBLE);
                    add.setTextColor(getResources().getColor(R.color.tv_black_333333));
                    icon.setImageResource(R.mipmap.home_icon_coin);
                    name.setText("回款");
                    mPresenter.getReturnStat(1, add, all, no_return);
                    text_1.setText("已回款(万元)");
                    text_2.setText("未回款(万元)");
                    text_3.setText("总业绩(万元)");
                    break;
                case 3:
                    add.setTextColor(getResources().getColor(R.color.color_31c2e4));
                    icon.setImageResource(R.mipmap.home_icon_top);
                    name.setText("客户");
                    mPresenter.getStat("customer_type", 1, add, all);
                    text_1.setText("新增客户(人)");
                    text_3.setText("客户总数(人)");
                    break;
            }

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            CommonNavigatorAdapter navigatorAdapter;
            // The navigator is not bound to any ViewPager. The tabs change only the data, and the
            // indicator line is moved by hand in each title's click listener.
            commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The null check cannot trigger, because title is a final array set at
                    // declaration. The count is always 3.
                    return title == null ? 0 : title.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_black_666666));
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.tv_black_333333));
                    colorTransitionPagerTitleView.setText(title[index]);
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 15dp and not 15sp.
                    colorTransitionPagerTitleView.setTextSize(1, 15f);
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The indicator is moved by hand. onPageScrolled(index - 1, 1.0f, 0)
                            // means the line is fully past page index - 1, which places it under
                            // the tapped tab. For example, tapping index 2 gives (1, 1.0), and the
                            // line ends under tab 2.
                            indicator.onPageSelected(index);
                            indicator.onPageScrolled(index - 1, 1.0f, 0);

                            // position is the card's index, captured from instantiateItem. index +
                            // 1 turns the tab into a period number, so tapping the third tab on
                            // the contract card sends getStat("contract_type", 3, add, all).
                            switch (position) {
                                case 0:
                                    mPresenter.getStat("enquiry_type", index + 1, add, all);
                                    break;
                                case 1:
                                    mPresenter.getStat("contract_type", index + 1, add, all);
                                    break;
                                case 2:
                                    mPresenter.getReturnStat(index + 1, add, all, no_return);
                                    break;
                                case 3:
                                    mPresenter.getStat("customer_type", index + 1, add, all);
                                    break;
                            }
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // This local variable hides the MagicIndicator `indicator` of the enclosing
                    // method. Inside getIndicator the name refers to the line indicator.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(getResources().getColor(R.color.tv_black_333333));
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Two-page shortcut pager. It only exists for the user types that init() gives it to, and it
     * is its own click listener for every shortcut button.
     */
    private class TypeAdapter extends PagerAdapter implements View.OnClickListener {
        int type;

        public TypeAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            // Exactly two pages, which matches the two dots that onPageSelected toggles.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Type 3 gets the salesman layouts. Types 4 and 5, the other types init() builds this
            // adapter for, get the director layouts.
            if (type == 3)
                view = setSalemanPosition(container, position);
            else
                view = setDirectorPosition(container, position);

            container.addView(view);
            return view;
        }

        /**
         * Page 0 holds eight shortcuts and page 1 holds two. Any other position would return null,
         * but getCount() limits positions to 0 and 1.
         */
        private View setDirectorPosition(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.home_director, null);
                view.findViewById(R.id.consult).setOnClickListener(this);
                view.findViewById(R.id.guarantee).setOnClickListener(this);
                view.findViewById(R.id.contract_manager).setOnClickListener(this);
                view.findViewById(R.id.order_manager).setOnClickListener(this);
                view.findViewById(R.id.calendar).setOnClickListener(this);
                view.findViewById(R.id.client_manager).setOnClickListener(this);
                view.findViewById(R.id.invoice_manager).setOnClickListener(this);
                view.findViewById(R.id.freight_manager).setOnClickListener(this);
            } else if (position == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.home_director_2, null);
                view.findViewById(R.id.visit_record).setOnClickListener(this);
                view.findViewById(R.id.quality_return).setOnClickListener(this);
            }
            return view;
        }

        /**
         * Uses the same button ids as the director pages where the features overlap. This lets one
         * onClick serve both, with report_manager and project_introduce in place of order_manager
         * and client_manager.
         */
        private View setSalemanPosition(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.home_salesman_1, null);
                view.findViewById(R.id.consult).setOnClickListener(this);
                view.findViewById(R.id.guarantee).setOnClickListener(this);
                view.findViewById(R.id.contract_manager).setOnClickListener(this);
                view.findViewById(R.id.report_manager).setOnClickListener(this);
                view.findViewById(R.id.calendar).setOnClickListener(this);
                view.findViewById(R.id.project_introduce).setOnClickListener(this);
                view.findViewById(R.id.invoice_manager).setOnClickListener(this);
                view.findViewById(R.id.freight_manager).setOnClickListener(this);
            } else if (position == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.home_salesman_2, null);
                view.findViewById(R.id.visit_record).setOnClickListener(this);
                view.findViewById(R.id.quality_return).setOnClickListener(this);
            }
            return view;
        }

        /**
         * One handler for all the shortcut buttons on both layouts. Ids that are not present in a
         * given layout never reach it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.consult:
                    startActivity(ConsultActivity.class);
                    break;
                case R.id.guarantee:
                    startActivity(GuaranteeActivity.class);
                    break;
                case R.id.contract_manager:
                    startActivity(ContractManagerActivity.class);
                    break;
                case R.id.order_manager:
                    startActivity(OrderManagerActivity.class);
                    break;
                // The salesman report button opens the same screen as the director order button.
                case R.id.report_manager:
                    startActivity(OrderManagerActivity.class);
                    break;
                case R.id.quality_return:
                    startActivity(CustomerFeedBackActivity.class);
                    break;
                case R.id.calendar:
                    startActivity(CalendarActivity.class);
                    break;
                case R.id.client_manager:
                    startActivity(ClientManagerActivity.class);
                    break;
                case R.id.freight_manager:
                    FreightManagerActivity.startThis(mContext);
                    break;
                case R.id.project_introduce:
                    startActivity(ProductListActivity.class);
                    break;
                case R.id.invoice_manager:
                    InvoiceManagerActivity.startThis(mContext);
                    break;
                case R.id.visit_record:
                    // Visit records are gated by a permission lookup. Without that permission the
                    // user gets a toast and the screen does not open.
                    boolean hasAuth = AuthUtils.getAuth("拜访记录", "查看");
                    if (hasAuth)
                        startActivity(VisitActivity.class);
                    else
                        DkToastUtils.showToast("暂无查看权限");
                    break;

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A private overload that takes a class. It builds the Intent against the host activity and
     * starts it there. The Intent overloads used elsewhere still go to the Fragment method.
     */
    private void startActivity(Class<?> clazz) {
        getActivity().startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Clears the section first, so repeated calls from onResume() do not stack rows. It then shows
     * at most three items, or a single placeholder row when the list is null or empty.
     */
    public void updateWaitConsult(List<ConsultResponse.ListBean> list) {
        wait_ll.removeAllViews();
        if (list == null || list.size() == 0) {
            View child = getLayoutInflater().inflate(R.layout.item_null, null);
            wait_ll.addView(child);
        } else {
            // Stops at three even for longer lists. A list of five shows items 0 to 2.
            for (int i = 0; i < list.size() && i < 3; i++) {
                ConsultResponse.ListBean bean = list.get(i);
                View child = getLayoutInflater().inflate(R.layout.home_more_item, null);
                TextView name = child.findViewById(R.id.home_name);
                name.setText(bean.getProjectName());
                TextView time = child.findViewById(R.id.home_time);
                time.setText(bean.getCreateTime());
                wait_ll.addView(child);

                // A copy of i is made because the lambda can only capture an effectively final
                // variable. The listener reads list.get(ii) when clicked, from the same list
                // object passed in.
                int ii = i;
                child.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
                    intent.putExtra("id", list.get(ii).getId());
                    startActivity(intent);
                });
            }
        }
    }

    /**
     * Same clear-then-fill rule as updateWaitConsult, with a three-row limit and a placeholder
     * when empty. Rows open the contract detail screen instead.
     */
    public void updateUnusualConsult(List<ContractManagerResponse.ListBean> list) {
        unusual_ll.removeAllViews();
        if (list == null || list.size() == 0) {
            View child = getLayoutInflater().inflate(R.layout.item_null, null);
            unusual_ll.addView(child);
        } else {
            for (int i = 0; i < list.size() && i < 3; i++) {
                ContractManagerResponse.ListBean unusual = list.get(i);
                View child = getLayoutInflater().inflate(R.layout.home_more_item, null);
                TextView name = child.findViewById(R.id.home_name);
                name.setText(unusual.getTitle());
                TextView time = child.findViewById(R.id.home_time);
                // The sign time is passed through DkTimeUtils.stringToDate before display, unlike
                // the pending list, which shows its time string as it came.
                time.setText(DkTimeUtils.stringToDate(unusual.getSignTime()));
                unusual_ll.addView(child);

                int ii = i;
                child.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                    intent.putExtra("id", list.get(ii).getId());
                    startActivity(intent);
                });
            }
        }
    }

    public void initViewPagerType(int pagers) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only positions 0 and 1 exist, so exactly one of the two dots is marked checked after each
     * selection.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            dot_1.setImageResource(R.mipmap.dot_checked);
            dot_2.setImageResource(R.mipmap.dot_normal);
        }
        if (position == 1) {
            dot_1.setImageResource(R.mipmap.dot_normal);
            dot_2.setImageResource(R.mipmap.dot_checked);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Replaces listNotice with the response's list, which can be null. The banner is hidden when
     * there is nothing to show, and otherwise shows the first notice's title.
     */
    public void updateHomeNotice(HomeNoticeBean bean) {
        listNotice = bean.list;
        if(listNotice == null || listNotice.size() == 0)
            rl_notice.setVisibility(View.GONE);
        else {
            rl_notice.setVisibility(View.VISIBLE);
            text_notice.setText(listNotice.get(0).title);
        }
    }

    /**
     * Delivered on the main thread because it replaces a ViewPager adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // A new adapter destroys and rebuilds all four cards. This sends fresh statistics requests
        // at period 1 and resets each card's tabs to the first one.
        if (ebPostModel.getFlag().equals("consult_add_update")) {
            mMainHomeAdapter = new MainHomeAdapter();
            view_pager.setAdapter(mMainHomeAdapter);
        }
    }
}

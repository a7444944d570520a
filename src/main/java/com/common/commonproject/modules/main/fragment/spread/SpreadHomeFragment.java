/*
 * Builds a home screen with a notice bar, a list of waiting consultations, a list of unusual
 * contracts and a one-page pager of shortcut buttons. On each onResume it asks SpreadHomePresenter
 * for all three sections, and the public update methods rebuild those sections from the lists they
 * are given. Each row, shortcut and more-link starts another activity, some with an id extra. The
 * fragment registers for EventBus events in init and unregisters in onDestroy.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.modules.client_manager.ClientManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerActivity;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.activity.VisitActivity;
import com.common.commonproject.modules.main.activity.spread.RecProjDetailActivity;
import com.common.commonproject.modules.main.activity.spread.RecProjectActivity;
import com.common.commonproject.modules.main.activity.spread.SpreadConsultActivity;
import com.common.commonproject.modules.main.presenter.SpreadHomePresenter;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.product.ProductListActivity;
import com.common.commonproject.utils.DkTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is registered as the pager's page-change listener in init, but its three callbacks
 * take no action.
 */
public class SpreadHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    @BindView(R.id.unusual_ll)
    LinearLayout unusual_ll;
    @BindView(R.id.wait_ll)
    LinearLayout wait_ll;
    @BindView(R.id.view_pager_type)
    ViewPager view_pager_type;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.project_type)
    TextView project_type;
    @BindView(R.id.text_notice)
    TextView text_notice;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;

    /**
     * Created in init with this fragment and asked for data in onResume.
     */
    private SpreadHomePresenter mPresenter;
    /**
     * Holds the notices last given to updateHomeNotice; only the first is shown or opened. It
     * starts empty and can become null from the response, which is why onClick checks both cases.
     */
    private List<HomeNoticeBean.ListBean> listNotice = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.layout_spread_home;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // This registration pairs with ebUnRegister in onDestroy.
        ebRegister();
        mPresenter = new SpreadHomePresenter(this);
        // TypeAdapter only stores the user type; the single page it builds does not depend on it.
        view_pager_type.setAdapter(new TypeAdapter(BaseApplication.userType));
        view_pager_type.addOnPageChangeListener(this);
        initView();
    }

    /**
     * Hooks the tv_bill_error view in the inflated root so that it opens the client manager.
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
     * The notice bar opens the first notice in MessageDetailActivity. The two more-links open the
     * full consultation list, or the contract manager with an index extra of 2.
     */
    @OnClick({R.id.wait_more, R.id.error_more, R.id.rl_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                // Nothing opens before a non-empty notice list has arrived.
                if (listNotice == null || listNotice.size() == 0) return;
                MessageDetailActivity.startThis(mContext, listNotice.get(0).title, listNotice.get(0).createTime, listNotice.get(0).content);
                break;
            case R.id.wait_more:
                startActivity(new Intent(mContext, RecProjectActivity.class));
                break;
            case R.id.error_more:
                Intent intent = new Intent(getActivity(), ContractManagerActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * All three sections are requested again on every resume, so returning from another screen
     * reloads them.
     */
    @Override
    public void onResume() {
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
     * Starts the activity through the host activity; the Intent-taking calls elsewhere use the
     * fragment's own startActivity.
     */
    private void startActivity(Class<?> clazz) {
        getActivity().startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * Replaces all rows of the waiting list. A null or empty list shows a single placeholder row;
     * otherwise each shown entry gets a title, a formatted create time and a click that opens
     * RecProjDetailActivity with its id.
     */
    public void updateWaitConsult(List<BindingProjectPageListBean.ListBean> list) {
        wait_ll.removeAllViews();
        if (list == null || list.size() == 0) {
            View inflate = getLayoutInflater().inflate(R.layout.item_null, null);
            wait_ll.addView(inflate);
            return;
        }
        // show at most the first three entries
        for (int i = 0; i < list.size() &&i < 3; i++) {
            BindingProjectPageListBean.ListBean waitConsult = list.get(i);
            View inflate = getLayoutInflater().inflate(R.layout.home_more_item, null);
            TextView name = inflate.findViewById(R.id.home_name);
            name.setText(waitConsult.projectTitle);
            TextView time = inflate.findViewById(R.id.home_time);
            // createTime goes through +"" before stringToDate, so a null value becomes the text
            // "null".
            time.setText(DkTimeUtils.stringToDate(waitConsult.createTime+""));
            wait_ll.addView(inflate);
            // The loop index is copied to a final local so the click lambda can capture it; for
            // example, the third row reads list.get(2).id when tapped.
            final int index = i;
            inflate.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), RecProjDetailActivity.class);
                intent.putExtra("id", list.get(index).id);
                startActivity(intent);
            });
        }
    }

    /**
     * Follows the same pattern as updateWaitConsult, for unusual contracts. It shows a placeholder
     * when the list is empty; otherwise it shows up to three rows with title and sign time, each
     * opening ContractManagerDetailActivity with the contract id.
     */
    public void updateUnusualConsult(List<ContractManagerResponse.ListBean> list) {
        unusual_ll.removeAllViews();
        if (list == null || list.size() == 0) {
            View inflate = getLayoutInflater().inflate(R.layout.item_null, null);
            unusual_ll.addView(inflate);
            return;
        }
        // show at most the first three entries
        for (int i = 0; i < list.size() && i < 3; i++) {
            ContractManagerResponse.ListBean unusual = list.get(i);
            View inflate = getLayoutInflater().inflate(R.layout.home_more_item, null);
            TextView name = inflate.findViewById(R.id.home_name);
            name.setText(unusual.getTitle());
            TextView time = inflate.findViewById(R.id.home_time);
            time.setText(DkTimeUtils.stringToDate(unusual.getSignTime()));
            unusual_ll.addView(inflate);
            final int index = i;
            inflate.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                intent.putExtra("id", list.get(index).getId());
                startActivity(intent);
            });
        }
    }

    public void initViewPagerType(int type) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Keeps the notice list for onClick. It hides the bar when there are no notices and otherwise
     * shows the first notice's title.
     */
    public void updateHomeNotice(HomeNoticeBean homeNoticeBean) {
        listNotice = homeNoticeBean.list;
        if (listNotice == null || listNotice.size() == 0) {
            rl_notice.setVisibility(View.GONE);
            return;
        }
        rl_notice.setVisibility(View.VISIBLE);
        text_notice.setText(listNotice.get(0).title);
    }

    /**
     * Receives EBModel events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        ebPostModel.getFlag().equals("consult_add_update");
    }


    /**
     * Pager adapter that builds the shortcut page and handles its button clicks itself, so each
     * button is wired to this adapter as its listener.
     */
    private class TypeAdapter extends PagerAdapter implements View.OnClickListener {

        int type;

        public TypeAdapter(int type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            // With a count of 1, the pager asks only for position 0, the one position that
            // setSalemanPosition inflates.
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
                View view = setSalemanPosition(container, position);
            container.addView(view);
            return view;
        }

        private View setSalemanPosition(ViewGroup container, int position) {
            View view = null;
                if (position == 0) {
                    // Inflated without a parent; instantiateItem adds it to the container.
                    view = LayoutInflater.from(getContext()).inflate(R.layout.home_pager_spread, null);
                    view.findViewById(R.id.consult).setOnClickListener(this);
                    view.findViewById(R.id.guarantee).setOnClickListener(this);
                    view.findViewById(R.id.project_introduce).setOnClickListener(this);
                    view.findViewById(R.id.visit_record).setOnClickListener(this);
                }
            return view;
        }

        @Override
        public void onClick(View v) {
            // By button id, opens the consultation list, the consult screen, the product list or
            // the visit records.
            switch (v.getId()) {
                case R.id.consult:
                    startActivity(new Intent(mContext, RecProjectActivity.class));
                    break;
                case R.id.guarantee:
                    startActivity(SpreadConsultActivity.class);
                    break;
                case R.id.project_introduce:
                    startActivity(ProductListActivity.class);
                    break;
                case R.id.visit_record:
                    startActivity(VisitActivity.class);
                    break;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}

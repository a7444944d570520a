/*
 * Hosts the design-institute management screen: a toolbar, a row of sort and filter actions, a
 * hidden filter panel and an inner list fragment. A ClientSelectFragment goes into the filter
 * container and a SpreadDesignInnerFragment into the content container, and this class changes the
 * list's level, orderBy and timeType fields before calling its refreashList. Filter choices arrive
 * as ClientSelectBus events on EventBus, which is registered in init and unregistered in
 * onDestroy. Views are bound in onCreateView and unbound in onDestroyView, and clicks on the
 * action row go through onViewClicked.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ClientSelectBus;
import com.common.commonproject.modules.client_manager.CustomerCreatActivity;
import com.common.commonproject.modules.client_manager.frg.ClientSelectFragment;
import com.common.commonproject.modules.search.client_search.ClientSearchSpreadActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpreadDesignFragment extends BaseFragment {
    @BindView(R.id.fl_select)
    FrameLayout fl_select;
    @BindView(R.id.ll_left)
    LinearLayout ll_left_finish;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.fl_toobar_left)
    FrameLayout flToobarLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_toolbar_a)
    ImageView ivToolbarA;
    @BindView(R.id.iv_toolbar_right2)
    ImageView ivToolbarRight2;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_toobar_right)
    FrameLayout flToobarRight;
    @BindView(R.id.iv_line)
    View ivLine;
    @BindView(R.id.tv_toolbar_center)
    TextView tvToolbarCenter;

    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.ll_dynamic_action)
    LinearLayout llDynamicAction;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_new_action)
    LinearLayout llNewAction;
    @BindView(R.id.ll_select_action)
    LinearLayout llSelectAction;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_select)
    TextView tv_select;


    /**
     * Inner list fragment; its level, orderBy and timeType fields are the query filters, and
     * refreashList reloads it with them.
     */
    SpreadDesignInnerFragment mClientManagerFragment;
    Unbinder unbinder;
    /**
     * Tracks whether ll_select is currently shown; toggleSelect flips it together with the panel's
     * visibility.
     */
    boolean isShowSelect = false;

    @Override
    protected int setLayout() {
        return R.layout.fragment_spread_design;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //事件总线
        ebRegister();

        // Looked up from the root view inflate rather than the bound field; this local shadows the
        // tvTitle field.
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_toolbar_center);
        tvTitle.setText("设计院管理");
        // Back and add actions are hidden, so their click handlers below are not reachable by
        // tapping while hidden.
        ll_left_finish.setVisibility(View.GONE);
        ll_add.setVisibility(View.GONE);

        // Opens the customer creation screen.
        ll_add.setOnClickListener((view) -> {
            //新增
            Intent intent = new Intent(mContext, CustomerCreatActivity.class);
            startActivity(intent);
        });
        llSelectAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选
                toggleSelect();
           }
        });

        // The search entry opens ClientSearchSpreadActivity with this fragment's context.
        View llSearch = inflate.findViewById(R.id.ll_search);
        llSearch.setOnClickListener((view) -> {
            //搜索
            ClientSearchSpreadActivity.startThis(mContext);
        });
        ll_left_finish.setOnClickListener((view) -> {
            getActivity().finish();
        });
        // Tapping view_left collapses the open filter panel through the same toggle.
        view_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起筛选
                toggleSelect();
            }
        });
        // Created here so that later events and clicks, which write into its fields, have a
        // target.
        mClientManagerFragment = new SpreadDesignInnerFragment();

        ClientSelectFragment clientSelectFragment=new ClientSelectFragment();
        // The filter panel goes into fl_select and the list into fl_content; each commit is a
        // separate transaction.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_select, clientSelectFragment, "mClientManagerFragment").commit();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, mClientManagerFragment, "mClientManagerFragment").commit();
    }

    /**
     * Flips the filter panel between shown and hidden, keeping isShowSelect in step with its
     * visibility.
     */
    public void toggleSelect() {
        if (isShowSelect) {
            ll_select.setVisibility(View.GONE);
            isShowSelect = false;
        } else {
            ll_select.setVisibility(View.VISIBLE);
            isShowSelect = true;
        }

    }
    /**
     * Closes the filter panel and copies the chosen filters into the list before reloading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectConfirm(ClientSelectBus clientSelectBus){
        //筛选完成
        toggleSelect();
        // A missing level clears the level filter to "", whereas a missing order or date leaves
        // the previous orderBy or timeType in place. Example: if orderBy was "name" and the event
        // has no order, the reload still sorts by name.
        if (clientSelectBus.level!=null){
            mClientManagerFragment.level=clientSelectBus.level.value;
        }else {
            mClientManagerFragment.level="";
        }
        if (clientSelectBus.order!=null){
            mClientManagerFragment.orderBy=clientSelectBus.order.value;
        }
        if (clientSelectBus.date!=null){
            mClientManagerFragment.timeType=clientSelectBus.date.value;
        }

        mClientManagerFragment.refreashList();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with ebRegister in init so this fragment stops receiving ClientSelectBus events
        // once destroyed.
        ebUnRegister();
    }
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Binds the annotated fields to the view the base class inflated; onDestroyView releases
        // them through unbinder.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setActionType() {


    }
    /**
     * Kept between clicks so that a second tap on the activity action closes the open popup
     * instead of opening another.
     */
    PopupWindow popupWindow;
    @OnClick({R.id.ll_dynamic_action, R.id.tv_new, R.id.ll_new_action, R.id.ll_select_action, R.id.fl_content,R.id.fl_select,R.id.ll_select})
    public void onViewClicked(View view) {
        // Of the bound ids, only ll_dynamic_action, ll_select_action and tv_new have a case;
        // clicks on the others do nothing here.
        switch (view.getId()) {
            case R.id.ll_dynamic_action:
                //最新动态
                tvDynamic.setTextColor(getResources().getColor(R.color.main_clolor));
                tvNew.setTextColor(getResources().getColor(R.color.tv_black));
                tv_select.setTextColor(getResources().getColor(R.color.tv_black));
                // The colours change before this check, so closing the popup still leaves this
                // action highlighted.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }

                // Each of the four popup entries sets a different orderBy ("lastRecordTime",
                // "name", "level", "createTime"), reloads the list and closes the popup.
                View popRootView = View.inflate(getContext(), R.layout.layout_dynamic, null);
                popRootView.findViewById(R.id.tv_dynamic1).setOnClickListener((view1) -> {
                    mClientManagerFragment.orderBy="lastRecordTime";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                popRootView.findViewById(R.id.tv_dynamic2).setOnClickListener((view1) -> {
                    mClientManagerFragment.orderBy="name";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                popRootView.findViewById(R.id.tv_dynamic3).setOnClickListener((view1) -> {
                    mClientManagerFragment.orderBy="level";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                popRootView.findViewById(R.id.tv_dynamic4).setOnClickListener((view1) -> {
                    mClientManagerFragment.orderBy="createTime";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                // A new popup is built on every opening; the background drawable plus outside
                // touchability let a tap outside close it.
                popupWindow = new PopupWindow(popRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(tvDynamic);
                break;
            case R.id.ll_select_action:
                //筛选
                toggleSelect();
                tvDynamic.setTextColor(getResources().getColor(R.color.tv_black));
                tvNew.setTextColor(getResources().getColor(R.color.tv_black));
                tv_select.setTextColor(getResources().getColor(R.color.main_clolor));
                break;
            case R.id.tv_new:
                //最新
                tvDynamic.setTextColor(getResources().getColor(R.color.tv_black));
                tvNew.setTextColor(getResources().getColor(R.color.main_clolor));
                tv_select.setTextColor(getResources().getColor(R.color.tv_black));
                // "Newest" sorts by createTime directly, the same order as the fourth popup entry.
                mClientManagerFragment.orderBy="createTime";
                mClientManagerFragment.refreashList();
                break;
        }
    }
}

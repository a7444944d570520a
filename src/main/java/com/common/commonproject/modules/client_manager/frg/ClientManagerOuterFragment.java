/*
 * Hosts the client list screen: a toolbar with search, add and close controls, a tab row for
 * sorting and filtering, a child list fragment in fl_content and a filter panel fragment in
 * fl_select. Sort choices from the tabs or the dynamic popup, and filter results that the panel
 * posts over EventBus, are written into the held ClientManagerFragment's level, orderBy and
 * timeType fields before refreashList is called on it. The isShowSelect flag and ll_select
 * visibility are changed together, and only through toggleSelect. The popup and the ButterKnife
 * binding are released in onDestroyView.
 */
package com.common.commonproject.modules.client_manager.frg;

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
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ClientSelectBus;
import com.common.commonproject.modules.client_manager.CustomerCreatActivity;
import com.common.commonproject.modules.search.client_search.ClientSearchActivity;
import com.common.commonproject.utils.AuthUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientManagerOuterFragment extends BaseFragment {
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
    Unbinder unbinder;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.fl_select)
    FrameLayout fl_select;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_left)
    LinearLayout ll_left_finish;
    /**
     * Kept between clicks so a second tap on the dynamic tab can dismiss it and onDestroyView can
     * close it; null until that tab is first tapped.
     */
    PopupWindow popupWindow;
    /**
     * Kept so the filter and sort handlers can set query fields on the list fragment and call
     * refreashList directly, without looking the fragment up.
     */
    ClientManagerFragment mClientManagerFragment;
    @Override
    protected int setLayout() {
        return R.layout.fragment_client_manager_outer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with ebUnRegister in onDestroy.
        ebRegister();
        TextView tv_title = inflate.findViewById(R.id.tv_toolbar_center);
        tv_title.setText("客户管理");


        // The add button is shown only when AuthUtils.getAuth returns true for this module and
        // action pair; GONE also removes its space from the layout.
        if (AuthUtils.getAuth("客户管理", "增加")) {
            ll_add.setVisibility(View.VISIBLE);
        } else {
            ll_add.setVisibility(View.GONE);
        }


        // When BaseApplication.userType equals 3 the close control is hidden, so that user type
        // cannot finish the host activity from here.
        if (BaseApplication.userType == 3){
            ll_left_finish.setVisibility(View.GONE);
        }else {
            ll_left_finish.setVisibility(View.VISIBLE);
        }

        ll_add.setOnClickListener(v -> {
                    Intent mIntent = new Intent(mContext, CustomerCreatActivity.class);
                    startActivity(mIntent);
                }
        );

        // Routes through onViewClicked so this tab gets the same highlight and panel toggle as the
        // other tabs.
        llSelectAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onViewClicked(v);

            }
        });


        inflate.findViewById(R.id.ll_search).setOnClickListener(v -> {
                    ClientSearchActivity.startThis(mContext);
                }
        );

        // Finishes the whole host activity, not just this fragment.
        ll_left_finish.setOnClickListener(v -> {
                    getActivity().finish();
                }
        );

        // Tapping view_left toggles the filter panel, which closes it when it is open.
        view_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleSelect();

            }
        });


        // The two children are added in separate transactions, and each commit is asynchronous, so
        // the list fragment may not be attached yet when init returns.
        mClientManagerFragment = new ClientManagerFragment();
        ClientSelectFragment mClientSelectFragment = new ClientSelectFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_select, mClientSelectFragment, "mClientManagerFragment").commit();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_content, mClientManagerFragment, "mClientManagerFragment").commit();

    }

    /**
     * Mirrors whether ll_select is visible; it starts false, so the first toggle shows the panel.
     */
    boolean isShowSelect = false;

    /**
     * Flips the panel and the flag together; for example, false with GONE becomes true with
     * VISIBLE.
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
     * Receives the panel's confirm event on the main thread because it touches views. It calls
     * toggleSelect first, which closes the panel that was opened by a tab or by view_left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectConfirm(ClientSelectBus clientSelectBus) {
        toggleSelect();


        // A missing level means none was chosen, so the level filter is cleared to an empty
        // string; when order or date is missing, the previous value is kept instead.
        if (clientSelectBus.level != null) {
            mClientManagerFragment.level = clientSelectBus.level.value;
        } else {
            mClientManagerFragment.level = "";
        }


        if (clientSelectBus.order != null) {
            mClientManagerFragment.orderBy = clientSelectBus.order.value;
        }
        if (clientSelectBus.date != null) {
            mClientManagerFragment.timeType = clientSelectBus.date.value;
        }

        // Reloads the list with the fields set above.
        mClientManagerFragment.refreashList();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class builds the view, and keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed before unbinding so the popup anchored on tvDynamic does not outlive its view.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        unbinder.unbind();
    }

    public void setActionType() {


    }

    /**
     * Handles the tab row. Each tab case colours its own label main_clolor and the other two
     * tv_black, so one label is highlighted at a time. Listed ids with no case of their own, such
     * as ll_select, fall to default and do nothing.
     */
    @OnClick({R.id.ll_dynamic_action, R.id.tv_new, R.id.ll_new_action, R.id.ll_select_action,
            R.id.fl_content, R.id.fl_select, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_content:

                break;
            case R.id.ll_select_action:
                // Opens or closes the filter panel; the sort order stays as it is until the panel
                // posts its confirm event.
                toggleSelect();
                tvDynamic.setTextColor(getResources().getColor(R.color.tv_black));
                tvNew.setTextColor(getResources().getColor(R.color.tv_black));
                tv_select.setTextColor(getResources().getColor(R.color.main_clolor));

                break;
            case R.id.ll_dynamic_action:
                tvDynamic.setTextColor(getResources().getColor(R.color.main_clolor));
                tvNew.setTextColor(getResources().getColor(R.color.tv_black));
                tv_select.setTextColor(getResources().getColor(R.color.tv_black));

                // Tapping the tab while the popup is open closes it and stops here, so the tab
                // works as a toggle.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }

                // A new view and popup are built on every open; each option below sets orderBy,
                // reloads the list and dismisses the popup.
                View inflate = View.inflate(getContext(), R.layout.layout_dynamic, null);


                inflate.findViewById(R.id.tv_dynamic1).setOnClickListener(view1 -> {

                    // These four sort keys match the values of ClientSelectFragment's order
                    // options, so both paths write the same orderBy strings.
                    mClientManagerFragment.orderBy = "lastRecordTime";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                inflate.findViewById(R.id.tv_dynamic2).setOnClickListener(view1 -> {

                    mClientManagerFragment.orderBy = "name";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                inflate.findViewById(R.id.tv_dynamic3).setOnClickListener(view1 -> {
                    mClientManagerFragment.orderBy = "level";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });
                inflate.findViewById(R.id.tv_dynamic4).setOnClickListener(view1 -> {
                    mClientManagerFragment.orderBy = "createTime";
                    mClientManagerFragment.refreashList();
                    popupWindow.dismiss();
                });

                popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With outside touch enabled, setting a background drawable lets a touch outside
                // the popup dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(tvDynamic);

                break;
            case R.id.ll_new_action:
            // Both the label and its container trigger the same sort, orderBy createTime.
            case R.id.tv_new:
                tvDynamic.setTextColor(getResources().getColor(R.color.tv_black));
                tvNew.setTextColor(getResources().getColor(R.color.main_clolor));
                tv_select.setTextColor(getResources().getColor(R.color.tv_black));
                mClientManagerFragment.orderBy = "createTime";
                mClientManagerFragment.refreashList();
                break;
            case R.id.fl_select:
                break;
            default:
                break;
        }
    }
}

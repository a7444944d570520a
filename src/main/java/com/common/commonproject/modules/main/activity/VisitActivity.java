/*
 * Hosts the visit-record list, held in a VisitFragment, under a custom toolbar. Its add button
 * opens VisitAddActivity. init decides whether the add button is shown. For spread-role users it
 * appears only when BaseApplication.userType is 9; for everyone else a permission lookup decides.
 * When the add screen returns RESULT_OK, the hosted fragment reloads its list without a
 * pull-to-refresh gesture.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.utils.AuthUtils;

public class VisitActivity extends BaseActivity {

    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.iv_toolbar_right2)
    ImageView iv_toolbar_right2;
    @BindView(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    /**
     * Kept so onActivityResult can ask this fragment to refresh. It is assigned in init, so that
     * must have run before any result arrives.
     */
    private VisitFragment fragment;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_visit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The add container is hidden; the add action is offered only through the right toolbar
        // icon.
        ll_add.setVisibility(View.GONE);
        tv_toolbar_center.setText("拜访记录");
        // The role check runs first, and the permission lookup in showAddBtn is used only for
        // non-spread roles.
        if(AuthUtils.isSpreadRole()) {
            if (BaseApplication.userType == 9) {
                iv_toolbar_right2.setVisibility(View.VISIBLE);
                iv_toolbar_right2.setBackgroundResource(R.mipmap.ic_add);
            } else {
                iv_toolbar_right2.setVisibility(View.GONE);
            }
        }else{
            showAddBtn();
        }


        fragment = new VisitFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Places the fragment in the R.id.fragment container, replacing any fragment already
        // there.
        fragmentTransaction.replace(R.id.fragment, fragment).commit();

        // The left toolbar area only closes the screen.
        ll_left.setOnClickListener(v -> finish());
    }

    private void showAddBtn() {
        // Looks up the "add" right on the "visit record" module by these exact Chinese labels.
        boolean hasAuth = AuthUtils.getAuth("拜访记录","增加");
        if (hasAuth) {
            iv_toolbar_right2.setVisibility(View.VISIBLE);
            iv_toolbar_right2.setBackgroundResource(R.mipmap.ic_add);
        } else {
            iv_toolbar_right2.setVisibility(View.GONE);
        }
    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.iv_toolbar_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_right2:
                Intent intent = new Intent(this, VisitAddActivity.class);
                // Request code 200 is sent, but onActivityResult does not check it; any OK return
                // refreshes the list.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        fragment.refreashListWithNoSwip();
    }
}

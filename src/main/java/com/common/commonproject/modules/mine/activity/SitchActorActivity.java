/*
 * Shows the user's available roles as a two-column grid and logs in under the role that is tapped.
 * The role list comes from BaseApplication.mRoleArray, or from the typeList request when that
 * array is empty. The boolean extra "switchType" picks the request: changeType switches the
 * current session, and loginByType logs in with the stored phone and "sign" values. Either path
 * stores the returned token and registers the user id as a push alias. It then opens the guide on
 * a role's first login, or MainActivity otherwise. checkGuide both reads and clears a per-role
 * first-time flag, so it must be called only once per login.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.TagAliasOperatorHelper;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.bean.LoginResponse;
import com.common.commonproject.bean.response.TypeListResponse;
import com.common.commonproject.modules.guide.GuideActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SitchActorActivity extends BaseActivity {
    private SitchActorAdapter mAdapter;
    /**
     * Starts as an empty list. When mRoleArray has entries, init replaces it with that same list
     * object, and the adapter is built on whichever list is held at that point.
     */
    private List<Integer> mDatas = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * switchType set to true makes a tap call changeType on the current session; false makes it
     * log in with loginByType instead.
     */
    public static void startThis(Context context, boolean switchType) {
        Intent intent = new Intent(context, SitchActorActivity.class);
        intent.putExtra("switchType", switchType);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {

        setBarWhite();
        return R.layout.activity_switch_actor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();

        // Defaults to true when the extra is missing, so a caller that omits it gets the switch
        // behaviour.
        boolean switchType = getIntent().getBooleanExtra("switchType", true);
        final String phone = DkSPUtils.getString("phone", "");
        List<Integer> roleArray = BaseApplication.mRoleArray;
        if (roleArray == null || roleArray.size() == 0) {
            // The request finishes after the adapter exists, so its data arrives later through
            // mAdapter.replaceData.
            getTypeList();
        } else {
            mDatas = roleArray;
        }
        // Two columns, with the custom divider below adding spacing according to each item's
        // column.
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter = new SitchActorAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (switchType) {
                    // The clicked role value is read from mDatas by position and passed to either
                    // the switch request or the type-login request.
                    switchLogin(mDatas.get(position));
                } else {
                    typeLogin(phone, mDatas.get(position));
                }
            }
        });
    }
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
    /**
     * Switches the session to the given role. On success it stores the new token and posts
     * "shut_main"; on failure it toasts the server message.
     */
    private void  switchLogin(int userType) {
        RetrofitHelper.getInstance()
                .changeType(userType)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this,getClass(),true,new DkListener<LoginResponse>() {
                    @Override
                    public void onSuccess(final LoginResponse loginResponse, String code, String message) {
                        DkSPUtils.saveString("", loginResponse.getToken());
                        // checkGuide flips the role's flag to false as it reads it, so only this
                        // first check can return true.
                        if (checkGuide(loginResponse)) {
                            GuideActivity.startThis(mContext, loginResponse.getUserType());
                            EventBus.getDefault().post(new EBModel("shut_main", ""));
                            loginJPush(loginResponse);
                            finish();
                        } else {
                            EventBus.getDefault().post(new EBModel("shut_main", ""));
                            // MainActivity starts 100 ms after "shut_main" is posted, giving the
                            // existing main screen a moment to react before a new one opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(SitchActorActivity.this, MainActivity.class));
                                    loginJPush(loginResponse);
                                    finish();
                                }
                            }, 100);
                        }
                    }
                    @Override
                    public void onFailure(LoginResponse loginResponse, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
    /**
     * Loads the role list from the server when the application has none cached. onNext replaces
     * the adapter's items, and any error is shown as a toast of its message.
     */
    private void getTypeList() {
        RetrofitHelper.getInstance()
                .typeList()
                .compose(RxSchedulerUtils.<TypeListResponse>normalSchedulersTransformer())
                .subscribe(new Subscriber<TypeListResponse>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        DkToastUtils.showToast(e.getMessage());
                    }
                    @Override
                    public void onNext(TypeListResponse typeListResponse) {
                        mAdapter.replaceData(typeListResponse.getData());
                    }
                });
    }
    /**
     * Logs in under the chosen role, using the given phone and the value stored under "sign".
     * Unlike switchLogin, it posts no "shut_main" event and starts MainActivity without a delay.
     */
    private void typeLogin(String phone, Integer userType) {
        String sign = DkSPUtils.getString("sign", "");
        RetrofitHelper.getInstance()
                .loginByType(phone, userType, sign)
                .compose(RxSchedulerUtils.<LoginResponse>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, getClass(), true, new DkListener<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse, String code, String message) {
                        DkSPUtils.saveString("", loginResponse.getToken());
                        if (checkGuide(loginResponse)) {
                            GuideActivity.startThis(mContext, loginResponse.getUserType());
                        } else {
                            startActivity(new Intent(SitchActorActivity.this, MainActivity.class));
                        }
                        // Both branches register the push alias and close this screen after
                        // starting the next one.
                        loginJPush(loginResponse);
                        finish();
                    }

                    @Override
                    public void onFailure(LoginResponse loginResponse, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
    /**
     * Registers the user id, turned into a string, as the alias through TagAliasOperatorHelper. It
     * passes the fixed sequence 1 and action 2.
     */
    private void loginJPush(LoginResponse loginResponse) {

        int sequence = 1;
        int reqCode = 2;
        TagAliasOperatorHelper.TagAliasBean mTagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        mTagAliasBean.action = reqCode;
        mTagAliasBean.alias = loginResponse.getUserId() + "";
        mTagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getApplication(), sequence, mTagAliasBean);
    }
    /**
     * Returns true only the first time a login arrives as role 3, 5 or 6. Each of those roles
     * reads its own flag with a default of true and then stores false. For example, the first
     * role-6 login reads true and writes false, and the next role-6 login reads false. Any other
     * role, or a null response, returns false without touching storage.
     */
    private boolean checkGuide(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return false;
        }
        boolean isGuide = false;
        switch (loginResponse.getUserType()) {
            case 3:
                isGuide = DkSPUtils.getBoolean(mContext, "KEY_USER_TYPE_SELLER", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_TYPE_SELLER", false);
                break;
            case 5:
                isGuide = DkSPUtils.getBoolean(mContext, "KEY_USER_SELL_MANAGE", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_SELL_MANAGE", false);
                break;
            case 6:
                isGuide = DkSPUtils.getBoolean(mContext, "KEY_USER_TYPE_BOSS", true);
                DkSPUtils.saveBoolean(mContext, "KEY_USER_TYPE_BOSS", false);
                break;
        }
        return isGuide;
    }

    /**
     * Binds each role number in the list to a label and an icon in item_switch_actor.
     */
    private class SitchActorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public SitchActorAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_switch_actor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            TextView type = helper.getView(R.id.type);
            ImageView header = helper.getView(R.id.header);
            // Covers the codes 3, 4, 5, 6, 9, 10, 11 and 12, with the 9–12 roles reusing the icons
            // of 3–6. Any other value sets neither the text nor the image.
            switch (item) {
                case 3:
                    type.setText("销售员");
                    header.setImageResource(R.mipmap.saler_icon);
                    break;
                case 4:
                    type.setText("区域经理");
                    header.setImageResource(R.mipmap.manager_icon);
                    break;
                case 5:
                    type.setText("局长");
                    header.setImageResource(R.mipmap.juzhang_icon);

                    break;
                case 6:
                    type.setText("Boss");
                    header.setImageResource(R.mipmap.boss_icon);
                    break;
                case 9:
                    type.setText("推广员");
                    header.setImageResource(R.mipmap.saler_icon);

                    break;
                case 10:
                    type.setText("推广经理");
                    header.setImageResource(R.mipmap.manager_icon);

                    break;
                case 11:
                    type.setText("推广局长");
                    header.setImageResource(R.mipmap.juzhang_icon);

                    break;
                case 12:
                    type.setText("推广Boss");
                    header.setImageResource(R.mipmap.boss_icon);
                    break;
            }
        }
    }
    /**
     * Spaces the two-column grid with transparent lines, so the gaps show the background instead
     * of a visible rule.
     */
    private class DividerItemDecoration extends Y_DividerItemDecoration {

        private DividerItemDecoration(Context context) {
            super(context);
        }

        @Override
        public Y_Divider getDivider(int itemPosition) {
            Y_Divider divider = null;
            // position % 2 gives the column. For example, position 2 gives 0, which puts a 4 dp
            // line on the right, and position 3 gives 1, which puts a 4 dp line on the left. That
            // makes an 8 dp gap between the columns, and both cases add an 8 dp line underneath.
            switch (itemPosition%2) {
                case 0:
                    divider = new Y_DividerBuilder()
                            .setRightSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(4), 0, 0)
                            .setBottomSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(8), 0, 0)
                            .create();
                    break;
                case 1:
                    divider = new Y_DividerBuilder()
                            .setLeftSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(4), 0, 0)

                            .setBottomSideLine(true, getResources().getColor(R.color.transparent), DkUIUtils.dip2px(8), 0, 0)
                            .create();
                    break;
            }
            return divider;
        }
    }
}

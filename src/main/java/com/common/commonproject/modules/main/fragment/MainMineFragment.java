/*
 * Runs the "mine" tab: it shows the signed-in user's profile and the app's cache size, and it
 * opens account-related screens. onCreateView binds the annotated fields to the view that super
 * returns. init then picks whether the role-switch card is shown and starts the user-info request,
 * whose success callback fills the header views. setUserVisibleHint re-reads the cache size each
 * time the tab becomes visible. onViewClicked sends each tile to its activity or clears the cache.
 * onDestroyView releases the bindings through the stored Unbinder.
 */
package com.common.commonproject.modules.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.mine.activity.AboutActivity;
import com.common.commonproject.modules.mine.activity.AccountSecureActivity;
import com.common.commonproject.modules.mine.activity.KefuActivity;
import com.common.commonproject.modules.mine.activity.NewsActivity;
import com.common.commonproject.modules.mine.activity.PersonalInfoActivity;
import com.common.commonproject.modules.mine.activity.SignActivity;
import com.common.commonproject.modules.mine.activity.SitchActorActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkCacheUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MainMineFragment extends BaseFragment {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.ll_news)
    LinearLayout mLlNews;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.ll_cache)
    LinearLayout mLlCache;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.cv_sign)
    CardView mCvSign;
    @BindView(R.id.cv_switch)
    CardView mCvSwitch;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.card_header)
    CardView mCardHeader;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    /**
     * This is kept from ButterKnife.bind in onCreateView so that onDestroyView can release the
     * same bindings.
     */
    Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The size is recomputed on every show because other screens may have grown the cache
        // since the last time. Any exception is printed, and the label keeps its old text.
        if (isVisibleToUser) {
            try {
                String cacheSize = DkCacheUtils.getTotalCacheSize(mContext);
                mTvCacheSize.setText(cacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null or empty role list hides the switch card, and any non-empty list shows it.
        if (BaseApplication.mRoleArray == null || BaseApplication.mRoleArray.size() == 0) {
            mCvSwitch.setVisibility(View.GONE);
        } else {
            mCvSwitch.setVisibility(View.VISIBLE);
        }
        // The profile is requested once per init call. The header views keep their layout defaults
        // until the response arrives.
        httpDataList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super, so super must inflate the layout from setLayout
        // for the @BindView ids to be found.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void httpDataList() {
        Map<String, Object> map = new HashMap<>();

        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<UserInfoBean>(mContext, this.getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        // The numeric id is saved as text through string concatenation, so an id
                        // of 42 is stored as "42" under the key "user_id".
                        DkSPUtils.saveString("user_id", bean.userId + "");
                        mTvName.setText("" + bean.nickName);
                        // Only the first region is shown. For example, regions ["A","B"] with job
                        // text "J" give "A | J". An empty list shows just the job text.
                        if (bean.regionList.size() > 0) {
                            mTvDes.setText(bean.regionList.get(0) + " | " + StringUtils.getUserJob(bean.userType));
                        } else {
                            mTvDes.setText(StringUtils.getUserJob(bean.userType));
                        }

                        GlideUtils.setImageHeader(mContext, bean.avatar, mIvIcon, R.mipmap.login_logo);
                        // User type 6 hides the sign card, and every other type shows it.
                        if (bean.userType == 6) {
                            mCvSign.setVisibility(View.GONE);
                        } else {
                            mCvSign.setVisibility(View.VISIBLE);
                        }
                    }

                    // On failure nothing changes, so the header keeps whatever it showed before.
                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {

                    }
                }));
    }

    /**
     * Every listed id routes to this one method, and the switch is keyed on the clicked view's id.
     */
    @OnClick({R.id.ll_about, R.id.ll_account, R.id.ll_cache, R.id.ll_kefu, R.id.ll_news, R.id.ll_sign,R.id.ll_user, R.id.switch_actor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                AboutActivity.startThis(mContext);
                break;
            case R.id.ll_account:
                AccountSecureActivity.startThis(mContext);
                break;
            case R.id.ll_cache:
                // Clearing comes first, so the size read afterwards reflects the emptied cache. If
                // the clear throws, both the toast and the label update are skipped.
                try {
                    DkCacheUtils.clearAllCache(mContext);
                    DkToastUtils.showToast("缓存已清除");
                    String cacheSize = DkCacheUtils.getTotalCacheSize(mContext);
                    mTvCacheSize.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_kefu:
                KefuActivity.startThis(mContext);
                break;
            case R.id.ll_news:
                NewsActivity.startThis(mContext);
                break;
            case R.id.ll_sign:
                SignActivity.startThis(mContext);
                break;
            case R.id.ll_user:
                PersonalInfoActivity.startThis(mContext);
                break;
            case R.id.switch_actor:
                // This is the only target that gets an extra argument. It passes true, which the
                // other launchers don't take.
                SitchActorActivity.startThis(mContext, true);
                break;
        }
    }
}

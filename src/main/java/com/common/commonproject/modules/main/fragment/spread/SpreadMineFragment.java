/*
 * Shows the current user's profile card, the app's cache size and a set of entry rows that open
 * other screens. On init it shows or hides the role-switch card from BaseApplication.mRoleArray,
 * then requests the user info. A successful reply fills the name, description and avatar and
 * stores the user id in preferences. The cache-size label is recomputed each time the fragment
 * becomes visible to the user and again right after the cache is cleared. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView, so bound fields are only usable
 * between those two calls.
 */
package com.common.commonproject.modules.main.fragment.spread;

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
import com.common.commonproject.base.BaseResponseBean;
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

import rx.Observable;

public class SpreadMineFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.card_header)
    CardView mCardHeader;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.ll_news)
    LinearLayout mLlNews;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.ll_cache)
    LinearLayout mLlCache;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.cv_sign)
    CardView mCvSign;
    @BindView(R.id.cv_switch)
    CardView mCvSwitch;
    Unbinder unbinder;


    /**
     * A pager calls this whenever the page's visibility changes. Each switch to visible re-reads
     * the cache size, so the label reflects files written while the user was on other pages.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Any exception from computing or showing the size is printed and swallowed, and the
            // label keeps its previous text.
            try {
                String totalCacheSize = DkCacheUtils.getTotalCacheSize(mContext);
                mTvCacheSize.setText(totalCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_spread_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both a null and an empty role array hide the switch card; at least one role is needed to
        // show it.
        if (BaseApplication.mRoleArray==null||BaseApplication.mRoleArray.size()==0) {
            mCvSwitch.setVisibility(View.GONE);
        }else {
            mCvSwitch.setVisibility(View.VISIBLE);
        }

        // The user info is requested on every init, so a recreated view fetches fresh data instead
        // of reusing earlier values.
        httpDataList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because it needs the view that the base class
        // inflated. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references after the view is gone. A reply that arrives later
        // would then find the bound fields cleared.
        unbinder.unbind();
    }

    private void httpDataList() {
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseResponseBean<UserInfoBean>> userInfo = RetrofitHelper.getInstance().getUserInfo();
        userInfo.compose(BasePresenter.<UserInfoBean>getTransformer()).
                subscribe(new DkSubscriber<>(mContext, getClass(), false,
                        new DkListener<UserInfoBean>() {
                            @Override
                            public void onSuccess(UserInfoBean bean, String code, String message) {
                                // The id is stored as a string under "user_id", made by
                                // concatenating it with an empty string.
                                DkSPUtils.saveString("user_id", bean.userId + "");
                                mTvName.setText(bean.nickName + "");
                                // With regions the label reads the first region, then " | ", then
                                // the job text. For example, region "A" and job text "B" give "A |
                                // B". An empty region list shows only the job text.
                                if (bean.regionList.size() > 0) {
                                    mTvDes.setText(bean.regionList.get(0) + " | " + StringUtils.getUserJob(bean.userType));
                                } else {
                                    mTvDes.setText(StringUtils.getUserJob(bean.userType));
                                }
                                // The avatar is loaded into the round icon, with the login_logo
                                // mipmap passed in as the default image.
                                GlideUtils.setImageHeader(mContext, bean.avatar, mIvIcon, R.mipmap.login_logo);
                            }

                            // A failed request changes nothing, so the labels keep whatever the
                            // layout or an earlier success put there.
                            @Override
                            public void onFailure(UserInfoBean bean, String code, String message) {

                            }
                        }));
    }


    /**
     * A single handler serves every entry row. switch_actor is listed by id only and has no bound
     * field here.
     */
    @OnClick({R.id.ll_sign, R.id.ll_news, R.id.ll_kefu, R.id.ll_about, R.id.ll_account, R.id.ll_cache, R.id.ll_user, R.id.switch_actor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                AboutActivity.startThis(mContext);
                break;
            case R.id.ll_account:
                AccountSecureActivity.startThis(mContext);
                break;
            case R.id.ll_cache:
                // The cache is cleared first, then a toast is shown, then the size is read again
                // so the label shows what remains. If clearing throws, the toast and the refresh
                // are both skipped.
                try {
                    DkCacheUtils.clearAllCache(mContext);
                    DkToastUtils.showToast("缓存已清除");
                    String totalCacheSize = DkCacheUtils.getTotalCacheSize(mContext);
                    mTvCacheSize.setText(totalCacheSize);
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
                SitchActorActivity.startThis(mContext, true);
                break;
        }
    }

}

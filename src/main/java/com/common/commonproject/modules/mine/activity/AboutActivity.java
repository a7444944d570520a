/*
 * Shows the app's about screen with the local version string, and offers two actions: opening the
 * intro page and checking for a newer release. A version check sends the platform, a market value
 * and BaseApplication.VERSION to the server, then branches on the returned updateType. Types 2 and
 * 3 compare the server version with the local one. When they differ, the download is handed to
 * CheckHelper through updateApk, and type 3 also asks for a forced redownload. An up-to-date
 * result produces a toast only when isShow is true, so a check started with false stays silent.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AppVersionBean;
import com.common.commonproject.modules.forceupdate.CustomVersionDialogActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.shanlin.versioncheck.core.CheckHelper;
import com.shanlin.versioncheck.core.VersionParams;

import java.util.HashMap;

/*
 * 关于
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.card_header)
    CardView mCardHeader;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_app)
    TextView mTvApp;
    @BindView(R.id.ll_version_check)
    LinearLayout mLlVersionCheck;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;


    /**
     * Launches this screen from any context; it takes no extras, so all content comes from
     * BaseApplication and the server.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        // Sets the status bar style as a side effect before handing the layout id to the base
        // class.
        setBarWhite();
        return R.layout.layout_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both labels prefix the same BaseApplication.VERSION with a V, so a VERSION of 2.1.0
        // shows as V2.1.0 in each.
        mTvVersion.setText("当前版本：V" + BaseApplication.VERSION);
        mTvApp.setText("能点云 V" + BaseApplication.VERSION);


    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_about, R.id.ll_version_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                IntroActivity.startThis(mContext);
                break;
            case R.id.ll_version_check:
                // A check started by the user passes true, so an up-to-date answer is still
                // reported with a toast.
                httpAppVerson(true);
                break;
        }
    }

    //==============================================================================================

    /**
     * 检测版本更新
     */
    public void httpAppVerson(final boolean isShow) {
        // The server decides from these three values; market is always sent as 0, and version is
        // the running app's version, which the reply's version is later compared against.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("market", "0");
        map.put("version", BaseApplication.VERSION);

        getApiService().appVersion(map)
                .compose(BasePresenter.<AppVersionBean>getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, true, new DkListener<AppVersionBean>() {
                    @Override
                    public void onSuccess(AppVersionBean userInfo, String code, String message) {
                        // updateType 1 never starts a download; it only toasts when isShow is
                        // true. The type 2 and 3 branches below differ solely in the isMust flag
                        // passed on, e.g. type 3 with server 1.3 and local 1.2 calls updateApk
                        // with true.
                        if ((userInfo.updateType == 1) && isShow) {
                            DkToastUtils.showToast("已是最新版本");
                        }
                        if (userInfo.updateType == 2) {
                            // Equal strings mean the server offers the installed release, so no
                            // download starts; the comparison is exact, so 1.2 and 1.2.0 count as
                            // different.
                            if (BaseApplication.VERSION.equals(userInfo.version)) {
                                if (isShow) {
                                    DkToastUtils.showToast("已是最新版本");
                                }
                            } else {
                                updateApk(AboutActivity.this, false, userInfo);
                            }
                        }
                        if (userInfo.updateType == 3) {
                            if (BaseApplication.VERSION.equals(userInfo.version)) {
                                if (isShow) {
                                    DkToastUtils.showToast("已是最新版本");
                                }
                            } else {
                                updateApk(AboutActivity.this, true, userInfo);
                            }
                        }


                    }

                    @Override
                    public void onFailure(AppVersionBean userInfoBean, String code, String message) {
                        // Server-side rejections surface only as the returned message; no update
                        // dialog is opened.
                        DkToastUtils.showToast(message);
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


    /**
     * Starts CheckHelper's download flow for the given release: isMust only controls
     * setForceRedownload, the package link, version and content fill the dialog, and
     * CustomVersionDialogActivity renders it.
     */
    public void updateApk(Context context, boolean isMust, final AppVersionBean checkVersionResponse) {
        // Clears any CheckHelper mission already in progress before a new one is started.
        CheckHelper.cancelMission();
        VersionParams.Builder builder = new VersionParams.Builder()
                .setForceRedownload(isMust) // 如果有下载失败的apk，强制重新下载
                .setSilentDownload(false) // 是否后台下载更新
                .setShowNotification(false) // 是否显示通知栏
                .setOnlyDownload(true) // 只执行到下载更新
                .setShowDownloadingDialog(true)
                .setShowDownLoadFailDialog(true)
                .setDownloadUrl(checkVersionResponse.packageLink)
                .setTitle("发现新版本 V" + checkVersionResponse.version)
                .setUpdateMsg(checkVersionResponse.content)
                .setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        // Callers here pass the activity itself as the context that hosts the dialog flow.
        CheckHelper.startVersionCheck(context, builder.build());
    }


}

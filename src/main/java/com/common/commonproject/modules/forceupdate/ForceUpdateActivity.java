/*
 * A screen with one button that starts an APK download through the version-check library, without
 * the version comparison dialog. The progress screen is the custom dialog activity in this
 * package.
 */
package com.common.commonproject.modules.forceupdate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.shanlin.versioncheck.core.CheckHelper;
import com.shanlin.versioncheck.core.VersionParams;

public class ForceUpdateActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int setLayout() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.tv_force_update).setOnClickListener(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_force_update:
                //下载地址
                String downloadApk = "http://msoftdl.360.cn/mobilesafe/shouji360/360safe/500192/360MobileSafe.apk2";
                //直接无弹窗下载
                updateApk(mContext, downloadApk);
                break;
        }
    }
    /**
     * Any running check is cancelled before a new one starts. Force-redownload is set, which the
     * custom activity reads as mandatory, so it hides cancel and blocks back. The notification and
     * the library's fail dialog are turned off, because the custom activity shows progress and
     * failure itself.
     */
    public void updateApk(Context context, String apkUrl) {
        //设置只下载
        CheckHelper.cancelMission();
        VersionParams.Builder builder = new VersionParams.Builder()
                .setForceRedownload(true)
                .setSilentDownload(false)
                //下载中不显示通知栏的下载进度
                .setShowNotification(false)
                //不弹对比对话框，直接下载
                .setOnlyDownload(true)
                .setShowDownloadingDialog(true)
                //下载失败后不显示下载失败弹窗
                .setShowDownLoadFailDialog(false)
                .setDownloadUrl(apkUrl)
                .setTitle("更新")
                .setUpdateMsg("App更新")
                .setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        CheckHelper.startVersionCheck(context, builder.build());
    }

}

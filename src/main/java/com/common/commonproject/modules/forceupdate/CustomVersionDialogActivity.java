/*
 * Stands in for the version-check library's update dialog with its own layout. The library's own
 * version dialog and progress dialog are overridden as empty, and the activity listens for APK
 * download progress itself. onCreate reads the VersionParams and treats isForceRedownload as a
 * "must update" flag. When set, that flag hides the cancel button and blocks the back key. The
 * update button checks the network type, asks for confirmation when the device is not on WiFi, and
 * then downLoad switches to the progress layout and calls the library's dealAPK. isDownloading is
 * true from downLoad until the success or failure callback. While it is true, back asks before
 * closing.
 */
package com.common.commonproject.modules.forceupdate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.utils.DkAlterDialogUtil;
import com.common.commonproject.utils.DkDeviceInfoUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.shanlin.versioncheck.callback.APKDownloadListener;
import com.shanlin.versioncheck.core.VersionDialogActivity;
import com.shanlin.versioncheck.core.VersionParams;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CustomVersionDialogActivity extends VersionDialogActivity implements APKDownloadListener {

    @BindView(R.id.sv_contanier)
    ScrollView svContanier;//整个弹窗的布局
    @BindView(R.id.tv_version)
    TextView tvVersion;//弹窗的标题
    @BindView(R.id.tv_updateMessage)
    TextView tvUpdateMessage;//弹窗的更新内容
    @BindView(R.id.linear_VersionDialog)
    LinearLayout linearVersionDialog;//弹窗的内容布局
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;//进度条上的百分比
    @BindView(R.id.linear_ProgressDialog)
    LinearLayout linearProgressDialog;//进度条的布局
    @BindView(R.id.progressBar)
    ProgressBar progressBar;//进度条
    @BindView(R.id.tv_cancel)
    ImageView ivCancle;//取消更新
    @BindView(R.id.tv_Update)
    TextView tvUpdate;//立即更新
    /**
     * Created on first use and shared by the non-WiFi prompt and the exit prompt; the message and
     * buttons are set again each time it is shown.
     */
    DkAlterDialogUtil alterDialogUtil;
    VersionParams mVersionParams;
    /**
     * Set in downLoad and cleared by both download callbacks; the back key and exit prompt read
     * it.
     */
    private boolean isDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_activity);
        ButterKnife.bind(this);
        setApkDownloadListener(this);
        mVersionParams = getVersionParams();
        // The force-redownload setting doubles as the "update is mandatory" flag for this screen.
        mIsMust = mVersionParams.isForceRedownload;
        tvVersion.setText(mVersionParams.getTitle());
        tvUpdateMessage.setText(mVersionParams.getUpdateMsg());
        initDialog();
    }

    @Override
    protected void showVersionDialog() {
        //这里直接复写空方法，不继承默认弹窗

    }
    /**
     * Declared after the methods but assigned in onCreate before initDialog reads it.
     */
    private boolean mIsMust = false;

    @Override
    public void showLoadingDialog(int currentProgress) {

        //这里直接复写空方法，不继承默认进度dialog
    }
//下载进度回调，更新进度条
    @Override
    public void onDownloading(int progress) {
        // The update is skipped while progressBar is null; for example, progress 42 shows a bar at
        // 42 and the text "42%".
        if (progressBar!=null){
            progressBar.setProgress(progress);
            tvDownloadProgress.setText(progress+"%");
        }

        Log.e("ConformBean", progress + "");
    }

    @Override
    public void onDownloadSuccess(File file) {
        // Success only clears the flag and shows a toast; the progress layout stays on screen.
        isDownloading=false;
        DkToastUtils.showToast("下载完成");
    }

    @Override
    public void onDownloadFail() {
        isDownloading=false;
       //失败逻辑
        linearProgressDialog.setVisibility(View.GONE);
        tvUpdate.setText("重新下载");
        if (mIsMust) {
            ivCancle.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            ivCancle.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
        }
        // The bar is reset so a retry starts again from zero.
        progressBar.setProgress(0);
    }

    /**
     * 弹窗初始化
     */
    private void initDialog() {
        tvVersion.setText(mVersionParams.getTitle());
        tvUpdateMessage.setText(mVersionParams.getUpdateMsg());
        linearProgressDialog.setVisibility(View.GONE);
        if (mIsMust) {
            ivCancle.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            ivCancle.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
        }
        progressBar=findViewById(R.id.progressBar);
        // The lambdas and the dialog helper use this local reference to the activity.
        CustomVersionDialogActivity activity = this;

        tvUpdate.setOnClickListener((view) -> {

            // On any network other than WiFi, the user must confirm before the download starts.
            if (!isWiFi()) {
                if (alterDialogUtil == null) {
                    alterDialogUtil = new DkAlterDialogUtil(activity);
                }
                alterDialogUtil.setMessage("当前网络不是WIFI，是否下载更新！");
                alterDialogUtil.setPositiveButton("确定", (dialogInterface, i) -> {
                    //去下载
                    activity.  downLoad();
                });
                alterDialogUtil.setNegativeButton("取消", (dialogInterface, i) -> {
                    alterDialogUtil.dismiss();
                });
                alterDialogUtil.show();
            } else {
                activity.downLoad();
            }
        });
        ivCancle.setOnClickListener((view) -> {
            // Cancel is hidden when the update is mandatory, so this path closes only optional
            // updates.
            activity.finish();
        });
    }


    private void downLoad() {
        // The flag is set before the layouts switch and before dealAPK starts the download, so
        // back is guarded right away.
        isDownloading=true;
        linearVersionDialog.setVisibility(View.GONE);
        linearProgressDialog.setVisibility(View.VISIBLE);
        dealAPK();
    }


    public boolean isWiFi() {
        String networkName = DkDeviceInfoUtils.getNetworkTypeName();
        // An empty or missing network name counts as not WiFi; only the exact text "WIFI" returns
        // true.
        if (TextUtils.isEmpty(networkName))
            return false;
        if (networkName.equals("WIFI")) {
            return true;
        }
        return false;
    }
    private void checkFinishDialog() {
        // While downloading, leaving needs confirmation; otherwise the activity closes at once.
        if (isDownloading) {
            if (alterDialogUtil == null) {
                alterDialogUtil = new DkAlterDialogUtil(this);
            }
            alterDialogUtil.setMessage("正在下载更新包，确定要退出吗？");
            alterDialogUtil.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DkToastUtils.showToast("下载已移动到后台!");
                    finish();

                }
            });
            alterDialogUtil.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alterDialogUtil.show();
        } else {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (isDownloading) {
            checkFinishDialog();
            // During a download, back is consumed and the exit prompt is shown instead.
            return true;//true消费
        }
        // When the update is mandatory, true is returned without calling super, so back does
        // nothing; otherwise the default back handling runs.
        return mIsMust || super.onKeyDown(keyCode, event);

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close transition with a custom exit animation.
        overridePendingTransition(0,R.anim.push_slowed_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus only when this activity is registered there.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

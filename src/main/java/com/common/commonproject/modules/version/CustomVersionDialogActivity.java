/*
 * Replaces the version-check library's dialogs with its own layout, which shows the update title
 * and message. Tapping update checks the network, asks for confirmation when not on Wi-Fi, swaps
 * in the progress panel and calls dealAPK. This activity registers itself as the
 * APKDownloadListener, so progress updates the bar and a failure restores the buttons with a
 * "download again" label. mIsMust, taken from VersionParams.isForceRedownload, hides the close
 * icon and swallows Back. isDownloading, set by downLoad and cleared on success or failure, makes
 * Back ask before leaving.
 */
package com.common.commonproject.modules.version;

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
    ScrollView svContanier;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_updateMessage)
    TextView tvUpdateMessage;
    @BindView(R.id.tv_cancel)
    ImageView ivCancle;
    @BindView(R.id.tv_Update)
    TextView tvUpdate;
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.linear_ProgressDialog)
    LinearLayout linearProgressDialog;
    @BindView(R.id.linear_VersionDialog)
    LinearLayout linearVersionDialog;

    private boolean mIsMust = false; //是否强制更新

    private boolean isDownloading;//是否正在下载

    /**
     * Created lazily and shared by the non-Wi-Fi prompt and the exit prompt. Each use resets its
     * message and buttons before showing it.
     */
    DkAlterDialogUtil alterDialogUtil;

    VersionParams mVersionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_activity);
        ButterKnife.bind(this);
        // Registered before any download can start, so the progress and result callbacks reach
        // this activity.
        setApkDownloadListener(this);
        mVersionParams = getVersionParams();
        // Must be read before initDialog, which uses it to choose which buttons are visible.
        mIsMust = mVersionParams.isForceRedownload;
        tvVersion.setText(mVersionParams.getTitle());
        tvUpdateMessage.setText(mVersionParams.getUpdateMsg());
        initDialog();
    }

    @Override
    protected void showVersionDialog() {//重写父类方法，取消系统Dialog样式

    }

    @Override
    public void showLoadingDialog(int currentProgress) {//重写父类方法，取消系统LoadDialog样式

    }

    private void initDialog() {
        tvVersion.setText(mVersionParams.getTitle());
        tvUpdateMessage.setText(mVersionParams.getUpdateMsg());
        // The progress panel stays hidden until downLoad swaps it in for the version panel.
        linearProgressDialog.setVisibility(View.GONE);
        if (mIsMust) {
            ivCancle.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            ivCancle.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        CustomVersionDialogActivity activity = CustomVersionDialogActivity.this;
        tvUpdate.setOnClickListener(view -> {
            // Off Wi-Fi, the user must confirm first. On Wi-Fi, the download starts immediately.
            if (!activity.isWiFi()) {
                if (alterDialogUtil == null) {
                    alterDialogUtil = new DkAlterDialogUtil(activity);
                }
                alterDialogUtil.setMessage("当前网络不是WIFI，是否下载更新！");
                // Confirming starts the download. Cancelling only closes the prompt.
                alterDialogUtil.setPositiveButton("确定", (dialogInterface, i) -> downLoad());
                alterDialogUtil.setNegativeButton("取消", (dialogInterface, i) -> alterDialogUtil.dismiss());
                alterDialogUtil.show();
            } else {
                downLoad();
            }

        });


        // The close icon can only be tapped when mIsMust is false, since that is the only case
        // where it is visible.
        ivCancle.setOnClickListener(view -> activity.finish());
    }

    private void downLoad() {
        // Set before the panels switch, so a Back press from here on goes through
        // checkFinishDialog.
        isDownloading = true;
        linearVersionDialog.setVisibility(View.GONE);
        linearProgressDialog.setVisibility(View.VISIBLE);
        dealAPK();
    }

    public boolean isWiFi() {
        // A null or empty network type name counts as not Wi-Fi. Only the exact string "WIFI"
        // returns true.
        String mNetWorkType = DkDeviceInfoUtils.getNetworkTypeName();
        if (TextUtils.isEmpty(mNetWorkType)) {
            return false;
        }
        if (mNetWorkType.equals("WIFI")) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownloading(int progress) {
        // Progress is shown both on the bar and as text; for example, 42 becomes "42%".
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvDownloadProgress.setText(progress + "%");
        }
        Log.e("ConformBean", progress + "");
    }

    @Override
    public void onDownloadSuccess(File file) {
        // Success only clears the flag and shows a toast. The progress panel is left as it is.
        isDownloading = false;
        DkToastUtils.showToast("下载完成");
    }

    @Override
    public void onDownloadFail() {
        isDownloading = false;
        linearProgressDialog.setVisibility(View.GONE);
        // The update button is relabelled "download again" so the same click handler can start a
        // retry.
        tvUpdate.setText("重新下载");
        if (mIsMust) {
            ivCancle.setVisibility(View.GONE);
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            ivCancle.setVisibility(View.VISIBLE);
            tvUpdate.setVisibility(View.VISIBLE);
        }
        // The bar is reset to 0, so a retry starts from an empty bar.
        progressBar.setProgress(0);

    }

    /**
     * 下载中显示退出确认提示，否则直接关闭
     */
    private void checkFinishDialog() {
        if (isDownloading) {
            if (alterDialogUtil == null) {
                alterDialogUtil = new DkAlterDialogUtil(this);
            }
            alterDialogUtil.setMessage("正在下载更新包，确定要退出吗？");
            alterDialogUtil.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Confirming shows a toast saying the download has moved to the background and
                    // closes the screen.
                    DkToastUtils.showToast("下载已移动到后台!");
                    CustomVersionDialogActivity.this.finish();
                }
            });
            // Cancel does nothing beyond the dialog closing, so the screen stays open.
            alterDialogUtil.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            alterDialogUtil.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so default handling such as Back closing the
        // screen is skipped. Back is consumed when the update is forced, and asks for confirmation
        // while downloading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsMust) return true;
            if (isDownloading) {
                checkFinishDialog();
                return true;
            }
        }
        // Other keys, and Back when the update is neither forced nor downloading, fall through to
        // the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the close icon and the exit prompt, plays the push_slowed_out
        // exit animation.
        overridePendingTransition(0, R.anim.push_slowed_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when already registered, so nothing is called on EventBus otherwise.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}

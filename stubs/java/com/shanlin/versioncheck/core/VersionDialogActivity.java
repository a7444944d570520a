// Stand-in for the project's version-check module (not served here): update prompt that downloads the APK; installing is only logged.
package com.shanlin.versioncheck.core;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.shanlin.versioncheck.callback.APKDownloadListener;
import com.shanlin.versioncheck.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionDialogActivity extends AppCompatActivity {
    static final String KEY_PARAMS = "version_params";
    private static volatile Thread sTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VersionParams mParams;
    private APKDownloadListener mListener;
    private ProgressDialog mLoadingDialog;

    static void cancelDownload() {
        Thread t = sTask;
        sTask = null;
        if (t != null) t.interrupt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParams = (VersionParams) getIntent().getSerializableExtra(KEY_PARAMS);
        if (mParams.isSilentDownload) dealAPK();
        else showVersionDialog();
    }

    public VersionParams getVersionParams() {
        return mParams;
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        mListener = listener;
    }

    protected void showVersionDialog() {
        new AlertDialog.Builder(this).setTitle(mParams.getTitle()).setMessage(mParams.getUpdateMsg())
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, w) -> dealAPK())
                .setNegativeButton("取消", (d, w) -> finish())
                .show();
    }

    public void showLoadingDialog(int currentProgress) {
        if (!mParams.showDownloadingDialog) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();
        }
        mLoadingDialog.setProgress(currentProgress);
    }

    // 后台线程下载 APK，进度回到主线程
    public void dealAPK() {
        // Of the download settings, this stub reads only downloadUrl. isForceRedownload,
        // isShowNotification, onlyDownload and showDownloadFailDialog are never read. So each call
        // downloads again into the same cache file, with no notification and no failure dialog.
        final String url = mParams.downloadUrl;
        final File file = new File(getCacheDir(), "update.apk");
        Thread task = new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                int total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n, last = -1;
                    while ((n = in.read(buf)) != -1) {
                        if (Thread.currentThread().isInterrupted()) return;
                        out.write(buf, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            mHandler.post(() -> progress(progress));
                        }
                    }
                }
                mHandler.post(() -> {
                    if (mLoadingDialog != null) mLoadingDialog.dismiss();
                    if (mListener != null) mListener.onDownloadSuccess(file);
                    LogUtil.e("install apk: " + file.getAbsolutePath());
                });
            } catch (Exception e) {
                LogUtil.e("download failed: " + e);
                mHandler.post(() -> {
                    if (mLoadingDialog != null) mLoadingDialog.dismiss();
                    if (mListener != null) mListener.onDownloadFail();
                });
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
        sTask = task;
        task.start();
    }

    private void progress(int progress) {
        showLoadingDialog(progress);
        if (mListener != null) mListener.onDownloading(progress);
    }
}

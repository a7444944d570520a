// Stand-in for the project's version-check module (not served here): what to download and how to show it.
package com.shanlin.versioncheck.core;

import java.io.Serializable;

public class VersionParams implements Serializable {
    public boolean isForceRedownload;
    boolean isSilentDownload, isShowNotification, onlyDownload, showDownloadingDialog, showDownloadFailDialog;
    String downloadUrl, title, updateMsg;
    Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public static class Builder {
        private final VersionParams p = new VersionParams();

        public Builder setForceRedownload(boolean forceRedownload) {
            p.isForceRedownload = forceRedownload;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            p.isSilentDownload = silentDownload;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            p.isShowNotification = showNotification;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            p.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setShowDownloadingDialog(boolean show) {
            p.showDownloadingDialog = show;
            return this;
        }

        public Builder setShowDownLoadFailDialog(boolean show) {
            p.showDownloadFailDialog = show;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            p.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            p.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            p.updateMsg = updateMsg;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> cls) {
            p.customDownloadActivityClass = cls;
            return this;
        }

        public VersionParams build() {
            return p;
        }
    }
}

// Stand-in for the project's version-check module (not served here): APK download progress.
package com.shanlin.versioncheck.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}

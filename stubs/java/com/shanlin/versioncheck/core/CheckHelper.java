// Stand-in for the project's version-check module (not served here): opens the update activity, cancels a running download.
package com.shanlin.versioncheck.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CheckHelper {
    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.customDownloadActivityClass)
                .putExtra(VersionDialogActivity.KEY_PARAMS, params);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void cancelMission() {
        VersionDialogActivity.cancelDownload();
    }
}

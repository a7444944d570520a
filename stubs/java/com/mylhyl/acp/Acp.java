// Stand-in for Acp (not served here): grants at once when already granted, else asks through AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp sInstance;
    private final Context mContext;
    private AcpListener mListener;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) sInstance = new Acp(context);
        return sInstance;
    }

    /**
     * Unlike Acp, this stub shows no rationale or denial dialog; the request is made once, and any
     * denied permissions go straight to the listener.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : options.permissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        mListener = listener;
        mContext.startActivity(new Intent(mContext, AcpActivity.class)
                .putExtra(AcpActivity.KEY_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // AcpActivity 得到系统回复后调用
    void onResult(List<String> denied) {
        AcpListener listener = mListener;
        mListener = null;
        if (listener == null) return;
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}

// Stand-in for Acp (not served here): invisible activity that asks the system for the permissions and reports back.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity {
    static final String KEY_PERMISSIONS = "acp_permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Unlike Acp's own AcpActivity, this stub shows no rationale or settings dialog. It
            // asks for every passed permission at once and reports only the denied ones.
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (permissions.length == 0) {
            for (String p : getIntent().getStringArrayExtra(KEY_PERMISSIONS)) denied.add(p);
        }
        Acp.getInstance(this).onResult(denied);
        finish();
    }
}

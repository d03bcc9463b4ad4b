/*
 * Requests runtime permissions through ActivityCompat and keeps the result so a caller can later
 * ask whether every requested permission was granted. The request code given to
 * requestCompactPermision is stored, so the activity must forward its onRequestPermissionsResult
 * here for the matching result to be kept, and only then can isHadPermision return true.
 */
package com.bradatia.component.power;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.bradatia.component.commander.ICompactPermision;

/**
 * 有两个作用
 * 1、兼容权限申请问题
 * 2、即时弹权限申请提示框
 */
public class CompactPermisionImp implements ICompactPermision {

    private int[] grantResults;
    private int requestCode;
    private String[] permissions;

    private boolean isHadPermision = false;

    @Override
    public void requestCompactPermision(Activity activity, int requestCode, String... permissions) {
        this.requestCode = requestCode;
        ActivityCompat.requestPermissions(activity, permissions,
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored, leaving earlier stored results in place.
        if (requestCode == this.requestCode) {
            this.grantResults = grantResults;
            this.permissions = permissions;
        }
    }

    @Override
    public boolean isHadPermision() {
        // False until a matching callback arrives; an empty result array passes the loop and gives
        // true.
        if (grantResults == null) return false;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}

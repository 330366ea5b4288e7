package com.garsaza.markbase.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    public interface OnRequestPermissions {
        void onReject(String[] permissions);

        void onSuccess();
    }

    /**
     * Calls onSuccess at once when all are granted, else asks the system for the missing ones; the
     * answer comes to the activity's onRequestPermissionsResult.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, OnRequestPermissions listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, OnRequestPermissions listener) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            listener.onSuccess();
        } else {
            listener.onReject(refused.toArray(new String[0]));
        }
    }
}

/*
 * Decides where the guide screen goes next. requestPermission turns Wi-Fi on if it is off, then
 * asks for a permission set chosen by SDK level, and calls autoLogin whether the user grants or
 * refuses. autoLogin checks location services through CommonUtils: if they are off it shows the
 * open-GPS prompt, otherwise it calls goNext, which routes to login when no login name is stored
 * and to home otherwise. init must run before the other methods because it sets the view and the
 * PermissionsUtils they use. sp and context are filled in by the GuidePresenter_ subclass.
 */
package com.garsaza.markbase.persistent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.garsaza.markbase.activity.iview.IGuideView;
import com.garsaza.markbase.utils.CommonUtils;
import com.garsaza.markbase.utils.PermissionsUtils;
import com.garsaza.markbase.utils.SPUtils_;

import org.apache.commons.lang3.StringUtils;

public class GuidePresenter {

    /**
     * Assigned by GuidePresenter_.init_, which runs from its constructor and from rebind; goNext
     * and autoLogin read them.
     */
    SPUtils_ sp;
    Context context;
    private IGuideView iGuideView;
    private PermissionsUtils permissionsUtils;

    private boolean isLogin = false;

    /**
     * The same code goes with both request branches, and disposeRequestPermissionsResult passes
     * the activity's code to PermissionsUtils unchanged.
     */
    private final static int requestCode = 1000;
    /**
     * Requested on API 23 to 28; it adds read and write access to external storage to the Wi-Fi
     * and location permissions.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    /**
     * Requested from API 29 (Q) on: the same Wi-Fi and location permissions, without the storage
     * pair.
     */
    private final String[] permission29 = new String[]{
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    public void init(IGuideView iGuideView) {
        this.iGuideView = iGuideView;
        permissionsUtils = new PermissionsUtils();
    }

    public void autoLogin() {

        if (CommonUtils.isOpenGps(context)) {
            goNext();
        } else {
            showOpenGPS();
        }
    }

    public void goNext() {
        // StringUtils.isEmpty treats null and "" the same, so a missing name goes to login. Any
        // stored name goes straight home, without checking the stored tokens.
        if (StringUtils.isEmpty(sp.loginName().get())) {
            iGuideView.forwardLogin();
        } else {
            iGuideView.forwardHome();
        }
    }

    /**
     * 显示需要打开位置
     */
    private void showOpenGPS() {
        iGuideView.showOpenGps();
    }


    public void requestPermission(Activity activity) {
        // Wi-Fi is switched on before the prompt, whatever the user later answers.
        if (!CommonUtils.isWifi(activity)) {
            CommonUtils.openwifi(activity);
        }

        // SDK 29 and up asks for permission29, 23 to 28 asks for the full list, and below 23 there
        // is no runtime prompt, so autoLogin runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsUtils.requestPermissions(activity, permission29, requestCode, new PermissionsUtils.OnRequestPermissions() {
                @Override
                public void onReject(String[] permissions) {
                    // A refusal also continues, because navigation does not depend on the grant.
                    autoLogin();
                }

                @Override
                public void onSuccess() {
                    autoLogin();
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsUtils.requestPermissions(activity, permissions, requestCode, new PermissionsUtils.OnRequestPermissions() {
                @Override
                public void onReject(String[] permissions) {
                    autoLogin();
                }

                @Override
                public void onSuccess() {
                    autoLogin();
                }
            });
        } else {
            autoLogin();
        }
    }

    /**
     * Call this from the activity's onRequestPermissionsResult so PermissionsUtils can report the
     * outcome; either outcome leads to autoLogin again.
     */
    public void disposeRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionsUtils.requestPermissionsResult(requestCode, permissions, grantResults, new PermissionsUtils.OnRequestPermissions() {
            @Override
            public void onReject(String[] permissions) {
                autoLogin();
            }

            @Override
            public void onSuccess() {
                autoLogin();
            }
        });
    }

}

package com.garsaza.markbase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.XLinkRestClient;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.security.Security;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import io.xlink.wifi.sdk.XlinkAgent;
import keystore.AndroidKeyStore;

/**
 * Does the host's part for the tests: the stand-ins of the cloud and the device's keystore, the launcher,
 * and the screens the app opens.
 */
final class Host {
    private static boolean cloudUp;

    static {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStore());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SPUtils_ sp() {
        return new SPUtils_(app());
    }

    static void cloud() throws Exception {
        if (!cloudUp) {
            try {
                CloudServer.start(Uri.parse(app().getString(R.string.cloud_url)).getPort());
            } catch (BindException e) {
                // Started in an earlier sandbox of this run.
            }
            cloudUp = true;
        }
    }

    /** The launcher's activity, started as the launcher starts it, after the user allowed the permissions. */
    static ActivityController<? extends Activity> launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one opened. */
    static ActivityController<? extends Activity> opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        ActivityController<? extends Activity> opened = opened(from);
        return opened == null ? null : (T) opened.get();
    }

    /** Home, opened from the launcher with a stored login, remote style and bed. */
    static ActivityController<? extends Activity> home(int style, String bed) {
        SPUtils_ sp = sp();
        sp.loginName().put("home@example.com");
        sp.remoteStyle().put(style);
        sp.xDevice().put(bed);
        XlinkAgent.getInstance().sent.clear();
        return opened(launch().get());
    }

    /** An account on the cloud's stand-in, made through the app's own client. */
    static void account(String email, String password) throws Exception {
        XLinkRestClient.register(app(), new JSONObject().put("email", email).put("password", password));
        awaitBroadcast(Constant.REGISTER);
        shadowOf(app()).clearBroadcastIntents();
    }

    /** Runs the main thread until done holds, waiting for the cloud's answers. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean broadcast(String action) {
        return shadowOf(app()).getBroadcastIntents().stream().anyMatch(intent -> action.equals(intent.getAction()));
    }

    static void awaitBroadcast(String action) throws InterruptedException {
        until(() -> broadcast(action));
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest AlertDialogUtils.toast. */
    static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }
}

/*
 * Robolectric tests of the launch activity, called guide here. They cover turning Wi-Fi on, moving
 * on to LoginActivity or MainActivity depending on whether a login name is stored, asking for
 * location when every provider is off, and going on after permissions are refused. Each test runs
 * Host.cloud() first and then starts the activity through Host.
 */
package com.garsaza.markbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.garsaza.markbase.activity.LoginActivity;
import com.garsaza.markbase.activity.MainActivity;
import com.garsaza.markbase.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.cloud();
    }

    @Test
    public void launcherTurnsWifiOnAndOpensLogInWithoutStoredLoginName() {
        WifiManager wifi = (WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off before launch, so the later assert shows that the launch turned it
        // on.
        wifi.setWifiEnabled(false);
        Activity guide = Host.launch().get();
        assertTrue(wifi.isWifiEnabled());
        assertTrue(guide.isFinishing());
        assertTrue(Host.next(guide) instanceof LoginActivity);
    }

    @Test
    public void launcherOpensHomeWithStoredLoginName() throws Exception {
        Host.sp().loginName().put("start@example.com");
        assertTrue(Host.next(Host.launch().get()) instanceof MainActivity);
        // With a stored login name, the test also waits for the REFRESH broadcast after
        // MainActivity opens.
        Host.awaitBroadcast(Constant.REFRESH);
    }

    @Test
    public void locationOffAsksToTurnItOnAndChecksAgainOnReturn() {
        LocationManager location = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, the activity shows a dialog and stays open instead of moving
        // on.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<? extends Activity> guide = Host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(guide.get().isFinishing());

        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // Pressing OK dismisses the dialog and opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(guide.get()).getNextStartedActivity().getAction());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling GPS alone and taking the activity back through stop and restart to resume is
        // enough for it to go on to LoginActivity.
        guide.pause().stop().restart().start().resume();
        assertTrue(Host.next(guide.get()) instanceof LoginActivity);
    }

    @Test
    public void permissionsAskedWhenMissingAndTheStartGoesOnWhenRefused() {
        // The activity is started from the package's launch intent, and the shadow records the
        // permission request it makes.
        Activity guide = Host.start(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName())).get();
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length > 0);
        assertFalse(guide.isFinishing());

        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied, and the start must still reach
        // LoginActivity.
        guide.onRequestPermissionsResult(1000, asked, refused);
        assertTrue(Host.next(guide) instanceof LoginActivity);
    }
}

/*
 * Covers the home screen and the screens it opens: the shown bed and remote layout, recording of
 * Wi-Fi names, token refresh, the no-device warning, log-out, password change and live sleep
 * readings. Most cases enter through Host.home, which stores a login name, remote style and bed
 * and then opens the launcher's next screen. The cloud cases store credentials instead and poll
 * with Host.until for the answers. Wi-Fi changes are made by setting the shadow WifiManager's
 * connection and sending the network-state broadcast, and bed frames are pushed in through
 * XlinkAgent.feed.
 */
package com.garsaza.markbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garsaza.markbase.activity.LoginActivity;
import com.garsaza.markbase.activity.MainActivity;
import com.garsaza.markbase.activity.RealtimeDoubleActivity;
import com.garsaza.markbase.activity.SettingsActivity;
import com.garsaza.markbase.activity.fragment.Remote400Fragment_;
import com.garsaza.markbase.activity.fragment.RemoteFragment_;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.KeyStoreUtils;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.XLinkRestClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import io.xlink.wifi.sdk.XlinkAgent;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Host.cloud();
    }

    /**
     * Runs everything posted to the main thread, such as receivers and fragment commits.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheStoredBedAndTheRemoteChosenInSettings() {
        ActivityController<? extends Activity> home = Host.home(300, RemoteTest.BED);
        MainActivity main = (MainActivity) home.get();
        // The label shows the bed stored from RemoteTest.BED, and style 300 puts RemoteFragment_
        // in the container.
        assertEquals("AC:CF:23:00:00:01", ((TextView) main.findViewById(R.id.tv_device)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.remote_container) instanceof RemoteFragment_);

        main.findViewById(R.id.btn_settings).performClick();
        SettingsActivity settings = Host.next(main);
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_300)).isChecked());
        settings.findViewById(R.id.rb_400).performClick();
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_400)).isChecked());
        // Clicking the 400 button saves at once, before settings is left.
        assertEquals(400, (int) Host.sp().remoteStyle().get());

        // Pause and resume make home read the style again; idle lets the fragment swap commit.
        home.pause().resume();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.remote_container) instanceof Remote400Fragment_);
    }

    void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    void wifiChanged(String ssid) {
        // Setting the connection alone changes nothing until the broadcast below reaches the app's
        // receiver.
        wifi(ssid);
        Host.app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        idle();
    }

    @Test
    public void wifiNamesAreStoredOnceButNeitherTheBedsAccessPointNorAnUnknownOne() {
        SPUtils_ sp = Host.sp();
        wifi("<unknown ssid>");
        Host.home(300, "");
        // An unknown SSID at start asks for Wi-Fi and location and stores nothing.
        assertEquals("Please connect WiFi and open your current location", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp.ssids().get());

        wifiChanged("Home");
        wifiChanged("Home");
        wifiChanged(Constant.KEESONAPPREFIX + "-0001");
        wifiChanged("Office");
        // Trace: Home is stored, the second Home is a duplicate, the name with KEESONAPPREFIX is
        // skipped, and Office is appended.
        assertEquals("[\"Home\",\"Office\"]", sp.ssids().get());

        // Reset, so a null latest toast proves that an unknown SSID after start shows nothing.
        ShadowToast.reset();
        wifiChanged("<unknown ssid>");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void homeRefreshesTheTokens() throws Exception {
        Host.account("refresh@example.com", "secret1");
        SPUtils_ sp = Host.sp();
        // A stale token "old" with stored credentials; opening home must replace it through the
        // cloud.
        sp.edit().loginName().put("refresh@example.com").password().put(KeyStoreUtils.encrypt("secret1")).accessToken().put("old").apply();
        Host.next(Host.launch().get());
        Host.until(() -> !"old".equals(sp.accessToken().get()));
        assertNotEquals(0, (int) sp.userID().get());
        assertNotEquals("", sp.refreshToken().get());
    }

    @Test
    public void aBedTheAgentCannotReachShowsNoDevice() {
        // "{}" parses to a non-null XDevice, so this case takes the agent's failed send in X.send
        // rather than the missing-bed branch.
        MainActivity main = (MainActivity) Host.home(300, "{}").get();
        idle();
        // Pressing head_up tries to send to the bed.
        Host.touch(main.findViewById(R.id.head_up), MotionEvent.ACTION_DOWN);
        assertEquals("No device: please connect a bed", Host.customToast());
    }

    @Test
    public void logOutClearsTheStoreAndOpensLogIn() {
        MainActivity main = (MainActivity) Host.home(300, RemoteTest.BED).get();
        main.findViewById(R.id.btn_logout).performClick();
        // Log-out empties both the login name and the stored bed.
        assertEquals("", Host.sp().loginName().get());
        assertEquals("", Host.sp().xDevice().get());
        assertTrue(main.isFinishing());
        assertTrue(Host.next(main) instanceof LoginActivity);
    }

    @Test
    public void settingsChangeThePasswordOnTheCloudAndTellTheResult() throws Exception {
        Host.account("password@example.com", "secret1");
        Host.sp().edit().loginName().put("password@example.com").password().put(KeyStoreUtils.encrypt("secret1")).apply();
        MainActivity main = Host.next(Host.launch().get());
        // Waits for the start-up refresh answer before settings is opened.
        Host.awaitBroadcast(Constant.REFRESH);
        main.findViewById(R.id.btn_settings).performClick();
        SettingsActivity settings = Host.next(main);
        ((EditText) settings.findViewById(R.id.et_new_password)).setText("secret2");
        settings.findViewById(R.id.btn_change).performClick();
        Host.until(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so that the log-in's broadcast is the first one below.
        shadowOf(Host.app()).clearBroadcastIntents();
        XLinkRestClient.login(Host.app(), new JSONObject().put("email", "password@example.com").put("password", "secret1"));
        Host.awaitBroadcast(Constant.LOGIN);
        // The old password is now refused with 403, which proves the change reached the cloud.
        assertEquals(403, shadowOf(Host.app()).getBroadcastIntents().get(0).getIntExtra("code", 0));

        settings.findViewById(R.id.btn_change).performClick();
        // Repeating the same change is refused and reported as a failure.
        Host.until(() -> "Password change failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a 31-byte frame with two fixed leading bytes, the side at index 11, the kind at 12
     * and the value at 13; side 0 fills the left views and 1 the right.
     */
    static byte[] sleep(int side, int kind, int value) {
        byte[] frame = new byte[31];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) 0x84;
        frame[11] = (byte) side;
        frame[12] = (byte) kind;
        frame[13] = (byte) value;
        return frame;
    }

    @Test
    public void sleepDataFillsBothSidesFromTheBedAndClears() {
        MainActivity main = (MainActivity) Host.home(300, RemoteTest.BED).get();
        main.findViewById(R.id.btn_sleep).performClick();
        RealtimeDoubleActivity sleep = Host.next(main);
        int[][] frames = {{0, 1, 62}, {0, 3, 14}, {0, 77, 0}, {0, 77, 0}, {0, 75, 0}, {1, 1, 58}, {1, 3, 12}, {1, 77, 0}, {1, 75, 0}};
        for (int[] f : frames) {
            // Fed one by one as if the bed had sent them.
            XlinkAgent.getInstance().feed(null, sleep(f[0], f[1], f[2]));
        }
        idle();
        int[] ids = {R.id.tv_left_heart, R.id.tv_left_breath, R.id.tv_left_turnover, R.id.tv_left_movement,
                R.id.tv_right_heart, R.id.tv_right_breath, R.id.tv_right_turnover, R.id.tv_right_movement};
        // Value frames show their byte as is (62, 14); the left side got two frames of kind 77 and
        // shows 2, the right side got one and shows 1.
        String[] shown = {"62", "14", "2", "1", "58", "12", "1", "1"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) sleep.findViewById(ids[i])).getText().toString());
        }

        // A kind 74 frame for side 0 empties the four left views and leaves the right ones.
        XlinkAgent.getInstance().feed(null, sleep(0, 74, 0));
        idle();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i < 4 ? "" : shown[i], ((TextView) sleep.findViewById(ids[i])).getText().toString());
        }
    }
}

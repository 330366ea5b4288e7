/*
 * Robolectric tests that drive the home screen's bed remotes by touching views and reading the
 * frames the stub agent records, for model 300 and model 400. Each press must send one frame with
 * its own non-zero key, and each release or cancel must send a frame with key 0. Other tests cover
 * the vibration switch, timer lights lit by a status frame fed back through the agent, and the
 * toast shown when no bed is stored. Each test first runs Host.cloud() and then opens the home
 * screen itself through Host.home.
 */
package com.garsaza.markbase;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.garsaza.markbase.activity.MainActivity;
import com.garsaza.markbase.activity.fragment.Remote400Fragment_;
import com.garsaza.markbase.activity.fragment.RemoteFragment_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.xlink.wifi.sdk.XlinkAgent;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    /**
     * Stored-bed JSON that holds only an address; the stub agent records a frame only for a device
     * whose address is non-null and non-empty.
     */
    static final String BED = "{\"macAddress\":\"AC:CF:23:00:00:01\"}";

    /**
     * This is the agent singleton's own list object, so every frame the app sends shows up here
     * without any copying.
     */
    final List<byte[]> sent = XlinkAgent.getInstance().sent;

    @Before
    public void setUp() throws Exception {
        Host.cloud();
    }

    /**
     * Checks the frame's shape (15 bytes, starting 0xA5, 0x02) and returns bytes 11 to 14 as a
     * big-endian int; for example, 00 00 01 00 gives 256.
     */
    static int key(byte[] frame) {
        assertEquals(15, frame.length);
        assertEquals((byte) 0xA5, frame[0]);
        assertEquals(0x02, frame[1]);
        return ByteBuffer.wrap(frame, 11, 4).getInt();
    }

    /**
     * The list must be empty on entry, because the first frame is read at index 0.
     */
    void assertEachControlSendsItsOwnCommandWhileHeldAndStopOnRelease(MainActivity home, int... ids) {
        Set<Integer> keys = new HashSet<>();
        for (int id : ids) {
            View control = home.findViewById(id);
            Host.touch(control, ACTION_DOWN);
            assertTrue(control.isPressed());
            assertEquals(1, sent.size());
            int key = key(sent.get(0));
            assertNotEquals(0, key);
            // Set.add returns false for a key already seen, so two controls that share a command
            // fail here.
            assertTrue(keys.add(key));
            Host.touch(control, ACTION_UP);
            assertFalse(control.isPressed());
            assertEquals(2, sent.size());
            assertEquals(0, key(sent.get(1)));
            // Emptied after each control so the next control's press is again frame 0 and its
            // release frame 1.
            sent.clear();
        }
    }

    @Test
    public void remote300ControlsSendTheirCommands() {
        MainActivity home = (MainActivity) Host.home(300, BED).get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.remote_container) instanceof RemoteFragment_);
        assertEachControlSendsItsOwnCommandWhileHeldAndStopOnRelease(home, R.id.massage_head, R.id.massage_foot,
                R.id.massage_timer, R.id.music, R.id.ubb, R.id.massage_mode, R.id.flat, R.id.head_up, R.id.head_down,
                R.id.foot_up, R.id.foot_down, R.id.read, R.id.tv, R.id.antisnore, R.id.zerog);

        // The helper emptied the list, so the press is frame 0 and the frame that cancelling sends
        // is frame 1.
        View flat = home.findViewById(R.id.flat);
        Host.touch(flat, ACTION_DOWN);
        Host.touch(flat, ACTION_CANCEL);
        assertFalse(flat.isPressed());
        assertEquals(0, key(sent.get(1)));
    }

    @Test
    public void remote400ControlsSendTheirCommands() {
        MainActivity home = (MainActivity) Host.home(400, BED).get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.remote_container) instanceof Remote400Fragment_);
        assertEachControlSendsItsOwnCommandWhileHeldAndStopOnRelease(home, R.id.v_t_massagehead1, R.id.v_t_massagehead2,
                R.id.v_t_massagefoot1, R.id.v_t_massagefoot2, R.id.v_t_zerog, R.id.v_t_level, R.id.v_t_antisnore,
                R.id.v_t_position1, R.id.v_t_ubb, R.id.v_t_flat, R.id.v_t_tiltup, R.id.v_t_tiltdown, R.id.v_t_headup,
                R.id.v_t_headdown, R.id.v_t_footup, R.id.v_t_footdown);
    }

    @Test
    public void vibrationSwitchIsSavedAndThenAPressVibrates() {
        MainActivity home = (MainActivity) Host.home(300, BED).get();
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // With the switch still off, a press must not vibrate.
        Host.touch(home.findViewById(R.id.head_up), ACTION_DOWN);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        // Released first so the second press below is a fresh touch.
        Host.touch(home.findViewById(R.id.head_up), ACTION_UP);

        home.findViewById(R.id.sw_vibrator).performClick();
        assertTrue(Host.sp().isVibrator().get());
        Host.touch(home.findViewById(R.id.head_up), ACTION_DOWN);
        // After the switch is turned on, the next press vibrates for 50 ms.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void bedStatusLightsOneTimerLight() {
        MainActivity home = (MainActivity) Host.home(300, BED).get();
        int[] lights = {R.id.light_on_10, R.id.light_on_20, R.id.light_on_30};
        // Timer values 0 to 3 are written into byte 11 of a 28-byte frame starting 0xA5, 0x83.
        // Value 2 must show only light_on_20, and value 0 must hide all three lights.
        for (int timer = 0; timer <= 3; timer++) {
            byte[] status = new byte[28];
            status[0] = (byte) 0xA5;
            status[1] = (byte) 0x83;
            status[11] = (byte) timer;
            XlinkAgent.getInstance().feed(null, status);
            // Runs any work posted to the main looper, so the lights have been updated before they
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                assertEquals(i + 1 == timer ? View.VISIBLE : View.GONE, home.findViewById(lights[i]).getVisibility());
            }
        }
    }

    @Test
    public void noStoredBedSaysSoAndSendsNothingOnBothRemotes() {
        // Each pair is a remote model and that model's head-up control.
        int[][] remotes = {{300, R.id.head_up}, {400, R.id.v_t_headup}};
        for (int[] remote : remotes) {
            View control = Host.home(remote[0], "").get().findViewById(remote[1]);
            Host.touch(control, ACTION_DOWN);
            assertEquals("Please connect a bed", Host.customToast());
            Host.touch(control, ACTION_UP);
            // A press and release with no stored bed must send no frame at all.
            assertTrue(sent.isEmpty());
        }
    }
}

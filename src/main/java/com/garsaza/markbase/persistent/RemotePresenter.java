package com.garsaza.markbase.persistent;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.garsaza.markbase.activity.iview.IRemoteView;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.X;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for both remotes. A control pressed is marked, vibrates when the switch is on and sends
 * its key to the bed; released, it is unmarked and STOP is sent.
 */
public class RemotePresenter {

    /*
     * Frames between the phone and the bed, byte by byte:
     *   [0] START, [1] the type, [2..10] reserved (0), [11..] the payload.
     *   CMD (to the bed):       [11..14] the key, big-endian; STOP when a control is let go.
     *   STATUS (from the bed):  [11] the massage timer: 1, 2 or 3 for 10, 20 or 30 minutes, 0 for none.
     *   SLEEP (from the bed):   [11] the side, [12] the kind, [13] the value (RealtimeDoublePersistent).
     */
    static final int START = 0xA5;
    static final int CMD = 0x02;
    static final int STATUS = 0x83;
    static final int STOP = 0;
    static final int HEAD_UP = 1;
    static final int HEAD_DOWN = 2;
    static final int FOOT_UP = 3;
    static final int FOOT_DOWN = 4;
    static final int TILT_UP = 5;
    static final int TILT_DOWN = 6;
    static final int FLAT = 7;
    static final int ZERO_G = 8;
    static final int POSITION_1 = 9;
    static final int POSITION_2 = 10;
    static final int TV = 11;
    static final int ANTI_SNORE = 12;
    static final int POSITION_5 = 13;
    static final int UBB = 14;
    static final int MASSAGE_HEAD = 15;
    static final int MASSAGE_HEAD_2 = 16;
    static final int MASSAGE_FOOT = 17;
    static final int MASSAGE_FOOT_2 = 18;
    static final int MASSAGE_TIMER = 19;
    static final int MASSAGE_MODE = 20;
    static final int MASSAGE_LEVEL = 21;

    SPUtils_ sp;
    Context context;
    X x;

    private IRemoteView iRemoteView;

    public void setiRemoteView(IRemoteView iRemoteView) {
        this.iRemoteView = iRemoteView;
    }

    private void control(View view, MotionEvent motionEvent, int key) {
        int action = motionEvent.getAction();
        boolean down = action == MotionEvent.ACTION_DOWN;
        if (!down && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return;
        }
        if (StringUtils.isEmpty(sp.xDevice().get())) {
            if (down) {
                iRemoteView.showNoDevice();
            }
            return;
        }
        view.setPressed(down);
        if (down && sp.isVibrator().get()) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
        }
        int k = down ? key : STOP;
        x.send(new byte[]{(byte) START, CMD, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) (k >> 24), (byte) (k >> 16), (byte) (k >> 8), (byte) k});
    }

    public void disposeDeviceMessage(byte[] message) {
        if (message == null || message.length < 12 || (message[1] & 0xFF) != STATUS) {
            return;
        }
        if (message[11] == 1) iRemoteView.set10MinOn(); else iRemoteView.set10MinOff();
        if (message[11] == 2) iRemoteView.set20MinOn(); else iRemoteView.set20MinOff();
        if (message[11] == 3) iRemoteView.set30MinOn(); else iRemoteView.set30MinOff();
    }

    public void headUp(View view, MotionEvent motionEvent) {
        control(view, motionEvent, HEAD_UP);
    }

    public void headDown(View view, MotionEvent motionEvent) {
        control(view, motionEvent, HEAD_DOWN);
    }

    public void footUp(View view, MotionEvent motionEvent) {
        control(view, motionEvent, FOOT_UP);
    }

    public void footDown(View view, MotionEvent motionEvent) {
        control(view, motionEvent, FOOT_DOWN);
    }

    public void tiltUp(View view, MotionEvent motionEvent) {
        control(view, motionEvent, TILT_UP);
    }

    public void tiltDown(View view, MotionEvent motionEvent) {
        control(view, motionEvent, TILT_DOWN);
    }

    public void flat(View view, MotionEvent motionEvent) {
        control(view, motionEvent, FLAT);
    }

    public void zerog(View view, MotionEvent motionEvent) {
        control(view, motionEvent, ZERO_G);
    }

    public void positionOne(View view, MotionEvent motionEvent) {
        control(view, motionEvent, POSITION_1);
    }

    public void positionTwo(View view, MotionEvent motionEvent) {
        control(view, motionEvent, POSITION_2);
    }

    public void tv(View view, MotionEvent motionEvent) {
        control(view, motionEvent, TV);
    }

    public void antiSnore(View view, MotionEvent motionEvent) {
        control(view, motionEvent, ANTI_SNORE);
    }

    public void positionFive(View view, MotionEvent motionEvent) {
        control(view, motionEvent, POSITION_5);
    }

    public void ubb(View view, MotionEvent motionEvent) {
        control(view, motionEvent, UBB);
    }

    public void massageHead(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_HEAD);
    }

    public void massageHead2(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_HEAD_2);
    }

    public void massageFoot(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_FOOT);
    }

    public void massageFoot2(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_FOOT_2);
    }

    public void massageTimer(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_TIMER);
    }

    public void massageMode(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_MODE);
    }

    public void massageLevel(View view, MotionEvent motionEvent) {
        control(view, motionEvent, MASSAGE_LEVEL);
    }
}

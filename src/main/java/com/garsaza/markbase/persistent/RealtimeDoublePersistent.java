/*
 * Parses device frames for a two-sided display and pushes the values to the view. Frames whose
 * byte 1 is 0x84 carry the side in byte 11 and the kind in byte 12, and heart and breath frames
 * also carry a value in byte 13. Turnover and movement values are not read from the frame: each
 * such frame adds one to a per-side counter held here. A clear frame blanks that side's fields and
 * zeroes its counters. setIRealtimeDoubleView must be called before any data arrives.
 */
package com.garsaza.markbase.persistent;

import android.util.Log;

import com.garsaza.markbase.activity.iview.IRealtimeDoubleView;
import com.garsaza.markbase.utils.XlinkUtils;

public class RealtimeDoublePersistent {
    private static final String TAG = RealtimeDoublePersistent.class.getSimpleName();

    private IRealtimeDoubleView iRealtimeDoubleView;

    public void setIRealtimeDoubleView(IRealtimeDoubleView iRealtimeDoubleView) {
        this.iRealtimeDoubleView = iRealtimeDoubleView;
    }

    /**
     * These counts last as long as the object. Only a kind-74 frame for the same side resets them,
     * so each new RealtimeDoublePersistent_ starts at zero.
     */
    private int leftTurnoverTimes = 0;
    private int rightTurnoverTimes = 0;
    private int leftMovementTime = 0;
    private int rightMovementTime = 0;

    public void dataRecvOperate(byte[] data) {
        Log.d(TAG, "+++++收到数据+++++ " + XlinkUtils.getHexBinString(data));
        // Masking reads byte 1 as unsigned 0 to 255; unmasked, 0x84 would read as -124 and never
        // match. Frames with any other first-byte value are ignored.
        switch (data[1] & 0xFF) {
            case 0x84:
                // Frames are indexed up to 13, so heart and breath frames need at least 14 bytes.
                // A side byte other than 0x00 or 0x01 is ignored.
                switch (data[11]) {
                    case 0x00://left-side
                        switch (data[12]) {
                            case 1://heart
                                // The value byte is shown unsigned: 0xB4 displays as "180", not
                                // "-76".
                                iRealtimeDoubleView.setLeftHeartRate(String.valueOf(data[13] & 0xFF));
                                break;
                            case 3://breath
                                iRealtimeDoubleView.setLeftBreathRate(String.valueOf(data[13] & 0xFF));
                                break;
                            case 74://clear-default
                                iRealtimeDoubleView.setLeftHeartRate("");
                                iRealtimeDoubleView.setLeftBreathRate("");
                                iRealtimeDoubleView.setLeftTurnover("");
                                iRealtimeDoubleView.setLeftMovement("");
                                leftTurnoverTimes = 0;
                                leftMovementTime = 0;
                                break;
                            case 77://left-turnover
                                // Each frame counts one event, so three kind-77 frames display
                                // "1", "2" and then "3".
                                leftTurnoverTimes += 1;
                                iRealtimeDoubleView.setLeftTurnover(String.valueOf(leftTurnoverTimes));
                                break;
                            case 75://left-movement
                                leftMovementTime += 1;
                                iRealtimeDoubleView.setLeftMovement(String.valueOf(leftMovementTime));
                                break;
                        }
                        break;
                    // Mirrors the left-side cases, using the right-side counters and setters.
                    case 0x01://right-side
                        switch (data[12]) {
                            case 1:
                                iRealtimeDoubleView.setRightHeartRate(String.valueOf(data[13] & 0xFF));
                                break;
                            case 3:
                                iRealtimeDoubleView.setRightBreathRate(String.valueOf(data[13] & 0xFF));
                                break;
                            case 74://clear-default
                                iRealtimeDoubleView.setRightHeartRate("");
                                iRealtimeDoubleView.setRightBreathRate("");
                                iRealtimeDoubleView.setRightTurnover("");
                                iRealtimeDoubleView.setRightMovement("");
                                rightTurnoverTimes = 0;
                                rightMovementTime = 0;
                                break;
                            case 77://right-turnover
                                rightTurnoverTimes += 1;
                                iRealtimeDoubleView.setRightTurnover(String.valueOf(rightTurnoverTimes));
                                break;
                            case 75://right-movement
                                rightMovementTime += 1;
                                iRealtimeDoubleView.setRightMovement(String.valueOf(rightMovementTime));
                                break;
                        }
                        break;
                }
                break;
        }
    }

}

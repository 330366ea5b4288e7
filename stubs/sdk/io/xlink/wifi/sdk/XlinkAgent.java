package io.xlink.wifi.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Wi-Fi SDK's agent, which can't be had here; it is not a device. It keeps the frames
 * it was asked to send to the bed, and hands a frame "from the bed" to the listener when a run feeds it
 * one.
 */
public class XlinkAgent {

    public interface PipeListener {
        void onRecvPipeData(XDevice device, byte[] data);
    }

    private static final XlinkAgent instance = new XlinkAgent();

    /** The frames sent to the bed, oldest first. */
    public final List<byte[]> sent = new ArrayList<>();
    private PipeListener listener;

    public static XlinkAgent getInstance() {
        return instance;
    }

    public void setPipeListener(PipeListener listener) {
        this.listener = listener;
    }

    /** 0 when sent; -1 when the device has no address to send to. */
    public int sendPipeData(XDevice device, byte[] data) {
        if (device.getMacAddress() == null || device.getMacAddress().isEmpty()) {
            return -1;
        }
        sent.add(data);
        return 0;
    }

    /** A frame from the bed. */
    public void feed(XDevice device, byte[] data) {
        if (listener != null) {
            listener.onRecvPipeData(device, data);
        }
    }
}

package com.garsaza.markbase.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

/**
 * The link to the stored bed through the Wi-Fi SDK's agent. X_ fills sp and context.
 */
public class X {
    SPUtils_ sp;
    Context context;

    /**
     * Hands frames from the bed on as a Constant.DEVICE_MESSAGE broadcast with the extra "message".
     */
    void listen() {
        XlinkAgent.getInstance().setPipeListener((device, data) ->
                context.sendBroadcast(new Intent(Constant.DEVICE_MESSAGE).putExtra("message", data)));
    }

    /**
     * Sends a command frame to the stored bed. When none is stored or the agent can't reach it,
     * Constant.NODEVICE is broadcast and false returned.
     */
    public boolean send(byte[] frame) {
        XDevice xDevice = new Gson().fromJson(sp.xDevice().get(), XDevice.class);
        if (xDevice == null || XlinkAgent.getInstance().sendPipeData(xDevice, frame) < 0) {
            context.sendBroadcast(new Intent(Constant.NODEVICE));
            return false;
        }
        return true;
    }
}

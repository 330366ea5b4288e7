package io.xlink.wifi.sdk;

/**
 * Stand-in for the Wi-Fi SDK's device, which can't be had here: the bed's address, as Gson fills it
 * from the stored bed.
 */
public class XDevice {
    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }
}

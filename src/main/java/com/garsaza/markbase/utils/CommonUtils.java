package com.garsaza.markbase.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

public class CommonUtils {

    /**
     * Whether location is on: the GPS or the network provider.
     */
    public static boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isWifi(Context context) {
        return wifi(context).isWifiEnabled();
    }

    public static void openwifi(Context context) {
        wifi(context).setWifiEnabled(true);
    }

    /**
     * The current Wi-Fi name without its quotes. Without location Android answers "<unknown ssid>".
     */
    public static String getWIFISSID(Activity activity) {
        String ssid = wifi(activity).getConnectionInfo().getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}

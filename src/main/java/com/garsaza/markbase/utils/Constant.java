/*
 * Holds app-wide constants: account identifiers, a default nickname and a name prefix, small int
 * codes, and string keys that share one prefix and differ only in their last segment.
 */
package com.garsaza.markbase.utils;

public class Constant {
    public static final String Corp_ID  = "YOUR_CORP_ID";
    public static final String App_ID   = "YOUR_APP_ID";
    public static final String PRODUCTID   = "YOUR_PRODUCT_ID";
    public static final String NICHNAME= "android user";
    public static final String KEESONAPPREFIX = "KeesonAp";

    /**
     * ACCESSKEY and REMOTE_300 are both 1, so a code read alone cannot tell which constant it came
     * from.
     */
    public static final int ACCESSKEY = 1;
    public static final int FRESHWIFINAME = 1001;
    /**
     * SettingsPresenter stores 300 and 400 in remoteStyle, not these values of 1 and 2, so the two
     * schemes must not be mixed.
     */
    public static final int REMOTE_300 = 1;
    public static final int REMOTE_400 = 2;
    public static final int REMOTE1 = 3;
    /**
     * Each key is a distinct string, so matching by equals works; a new key needs a value not
     * already used here.
     */
    public static final String LOGIN = "com.rondruewifi.login";
    public static final String REGISTER = "com.rondruewifi.register";
    public static final String FORGET = "com.rondruewifi.forget";
    public static final String DEVICES = "com.rondruewifi.devices";
    public static final String CONNECT = "com.rondruewifi.connect";
    public static final String REFRESH = "com.rondruewifi.refresh";
    public static final String CHANGENET = "com.rondruewifi.changenet";
    public static final String CHAGEPASSWORD = "com.rondruewifi.changepassword";
    public static final String CHANGEDEVICENAME = "com.rondruewifi.changedevicename";
    public static final String SEARCH_DEVICE = "com.rondruewifi.searchdevice";
    public static final String SUBSCRIBE = "com.rondruewifi.subscribe";
    public static final String UNSUBSCRIBE = "com.rondruewifi.unsubscribe";
    public static final String CONNECT_SUCCESS = "com.rondruewifi.connectsuccess";
    public static final String SAVE_DEVICE = "com.rondruewifi.savedevice";
    public static final String DEVICE_MESSAGE = "com.rondruewifi.devicemessage";
    public static final String NODEVICE = "com.rondruewifi.nodevice";
}

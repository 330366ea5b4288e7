package com.garsaza.markbase.activity.iview;

public interface IMainView {
    void setVibrator(boolean isVibrator);
    void vibratorChangeListener();
    void requestSSID();
    void showRemote(int remote);
    void setDeviceID(String deviceID);
    void showToast(String message);
    void showNoDevice();
}

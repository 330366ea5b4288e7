package com.garsaza.markbase.activity.iview;

public interface IRemoteView {
    void set10MinOn();
    void set10MinOff();
    void set20MinOn();
    void set20MinOff();
    void set30MinOn();
    void set30MinOff();
    void showNoDevice();
}

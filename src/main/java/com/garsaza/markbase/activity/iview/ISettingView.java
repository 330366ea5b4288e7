package com.garsaza.markbase.activity.iview;

public interface ISettingView {
    void showRemote300();
    void showRemote400();
}

package com.garsaza.markbase.activity.iview;

public interface IGuideView {
    void forwardLogin();
    void forwardHome();
    void showOpenGps();
}

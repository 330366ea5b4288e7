package com.garsaza.markbase.activity.iview;

public interface ILoginView {
    String getLoginName();
    String getPassword();
    void forwardHome();
    void showToast(String message);
}

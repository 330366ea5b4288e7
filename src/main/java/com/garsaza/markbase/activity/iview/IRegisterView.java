package com.garsaza.markbase.activity.iview;

public interface IRegisterView {
    String getLoginName();
    String getPassword();
    String getRepassword();
    void showToast(String message);
    void dismissDialog();
    void showSuccessDialog();
}

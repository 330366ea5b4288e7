/*
 * Validates the registration form from IRegisterView and sends the email and password to
 * XLinkRestClient.register, and disposeRegister reports the result. onResume must set the view
 * first, and context comes from RegisterPresenter_. Each validation failure, and a JSON error,
 * shows or logs the problem and dismisses the AlertDialogUtils dialog; on the send path the dialog
 * is closed by disposeRegister through the view.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.activity.iview.IRegisterView;
import com.garsaza.markbase.utils.AlertDialogUtils;
import com.garsaza.markbase.utils.XLinkRestClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter {

    private IRegisterView iRegisterView;
    Context context;

    private String reg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    public void onResume(IRegisterView iRegisterView) {
        this.iRegisterView=iRegisterView;
    }

    public void register() {
        try {
            String loginName=iRegisterView.getLoginName();
            // Checks run in order (empty, email format, length, match), and the first failure
            // stops with its own toast.
            if(StringUtils.isEmpty(loginName)){
                iRegisterView.showToast("Email address can't be empty");
                AlertDialogUtils.dismiss();
                return;
            }
            if(!loginName.matches(reg)){
                iRegisterView.showToast("Email address incorrect");
                AlertDialogUtils.dismiss();
                return;
            }
            String password1=iRegisterView.getPassword();
            String password2=iRegisterView.getRepassword();
            // Passwords of 5 characters or fewer are rejected, and a 6-character password passes.
            if(password1.length()<6){
                iRegisterView.showToast("The password length must be greater than 6");
                AlertDialogUtils.dismiss();
                return;
            }
            if(!password1.equals(password2)){
                iRegisterView.showToast("The two passwords don't match");
                AlertDialogUtils.dismiss();
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", loginName);
            jsonObject.put("password", password1);
            XLinkRestClient.register(context, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            AlertDialogUtils.dismiss();
        }
    }


    public void disposeRegister(int code, String response) {
        iRegisterView.dismissDialog();
        // Code 0 shows the success dialog; any other code shows a toast. The progress dialog is
        // dismissed first in both cases.
        if (code == 0) {
            iRegisterView.showSuccessDialog();
        } else {
            iRegisterView.showToast("Registration failed");
        }
    }
}

/*
 * Sends the credentials typed in the login view to XLinkRestClient.login. When the result reaches
 * disposeLogin, it stores the returned user id and tokens together with the login name and the
 * encrypted password, then forwards to home. login keeps the name and password in fields that
 * disposeLogin later writes, so disposeLogin must follow a login call on the same instance.
 * setILoginView must run first, and sp and context come from LoginPersistent_.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.activity.iview.ILoginView;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.KeyStoreUtils;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.XLinkRestClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPersistent {
    private static final String TAG = LoginPersistent.class.getSimpleName();

    private ILoginView iLoginView;

    private String loginName;
    private String password;

    SPUtils_ sp;
    Context context;

    public void setILoginView(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }

    //是否关闭程序 false:不关闭 点关闭程序 else 关闭程序
    private boolean isExit = false;

    /**
     * 设置是否关闭
     *
     * @param exit
     */
    public void setExit(boolean exit) {
        isExit = exit;
    }

    /**
     * 是否关闭
     *
     * @return
     */
    public boolean isExit() {
        return isExit;
    }


    public void login() {
        // Kept in fields because disposeLogin, called later with the server reply, persists these
        // values.
        loginName = iLoginView.getLoginName();
        password = iLoginView.getPassword();

        // If either field is empty, login returns silently: no toast is shown and no request is
        // sent.
        if (StringUtils.isEmpty(loginName) || StringUtils.isEmpty(password)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("corp_id", Constant.Corp_ID);
            jsonObject.put("email", loginName);
            jsonObject.put("password", password);
            jsonObject.put("resource", 3);
            XLinkRestClient.login(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理登录结果
     *
     * @param code
     * @param response
     */
    public void disposeLogin(int code, String response) {

        // Only code 0 counts as success. If the reply lacks user_id, authorize, access_token or
        // refresh_token, a JSONException is thrown before apply() is reached, so nothing is stored
        // and the failure toast is shown.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                sp.edit()
                        .userID().put(jsonObject.getInt("user_id"))
                        .authorize().put(jsonObject.getString("authorize"))
                        .accessToken().put(jsonObject.getString("access_token"))
                        .refreshToken().put(jsonObject.getString("refresh_token"))
                        .loginName().put(loginName)
                        .password().put(KeyStoreUtils.encrypt(password)).apply();
                // The client's token is replaced only after the values are queued for saving, so
                // later requests carry the new token.
                XLinkRestClient.setAccessToken(jsonObject.getString("access_token"));
                iLoginView.forwardHome();
            } catch (JSONException e) {
                e.printStackTrace();
                iLoginView.showToast("log in fail");
            }
        } else {
            iLoginView.showToast("log in fail");
        }
    }


}

/*
 * Keeps the settings screen and stored preferences in step: it saves which remote layout, 300 or
 * 400, is shown, and passes the decrypted stored password with the new one to XLinkRestClient.
 * SettingsPresenter_ fills sp and context, and setISettingView must run before showSelect, set300
 * or set400.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.activity.iview.ISettingView;
import com.garsaza.markbase.utils.KeyStoreUtils;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.XLinkRestClient;

public class SettingsPresenter {
    SPUtils_ sp;
    Context context;

    private ISettingView iSettingView;

    public void requestChangePassword(String newPassword){
        XLinkRestClient.changePassword(context,KeyStoreUtils.decrypt(sp.password().get()),newPassword);
    }

    public void setISettingView(ISettingView iSettingView) {
        this.iSettingView = iSettingView;
    }

    public void showSelect(){
        // Any stored value but 400, an unset one included, shows the 300 layout.
        if (sp.remoteStyle().get()!=400){
            iSettingView.showRemote300();
        }else{
            iSettingView.showRemote400();
        }
    }

    public void set300(){
        iSettingView.showRemote300();
        sp.remoteStyle().put(300);
    }
    public void set400(){
        iSettingView.showRemote400();
        sp.remoteStyle().put(400);
    }
}

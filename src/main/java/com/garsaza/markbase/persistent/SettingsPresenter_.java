/*
 * Creates SettingsPresenter objects, a new one on each getInstance_ call; init_ builds SPUtils_
 * over the context and copies the context into the parent. rebind does this again for another
 * context and keeps the attached view.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.utils.SPUtils_;

public final class SettingsPresenter_
    extends SettingsPresenter
{

    private Context context_;

    private SettingsPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingsPresenter_ getInstance_(Context context) {
        return new SettingsPresenter_(context);
    }

    private void init_() {
        sp = new SPUtils_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

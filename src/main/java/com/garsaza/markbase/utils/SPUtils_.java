/*
 * Wraps one app-wide SharedPreferences file as typed fields: each reader method binds a key to its
 * default, so get() never meets a missing entry, and edit() returns an editor whose chained puts
 * land together on apply(). The editor reaches only the login, password, ID and token keys.
 * Vibration, remote style, bed and Wi-Fi names are written through their reader field's own put,
 * as Host.home does.
 */
package com.garsaza.markbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The app's stored values, in one preferences file shared by the whole app.
 */
public final class SPUtils_
    extends SharedPreferencesHelper
{

    public SPUtils_(Context context) {
        // Mode 0 is MODE_PRIVATE and the file name is fixed, so every instance built from any
        // context of the app shares the same stored values; Host.sp() relies on that to read what
        // the app wrote.
        super(context.getSharedPreferences("SPUtils", 0));
    }

    /**
     * A fresh editor per call: chain the puts and end with apply(), as the tests do, or nothing is
     * written.
     */
    public SPUtils_.SPUtilsEditor_ edit() {
        return new SPUtils_.SPUtilsEditor_(getSharedPreferences());
    }

    public StringPrefField loginName() {
        return stringField("loginName", "");
    }

    public StringPrefField password() {
        return stringField("password", "");
    }

    public IntPrefField userID() {
        // 0 is the value before any user is stored; the log-in test expects a non-zero ID once the
        // cloud accepted.
        return intField("userID", 0);
    }

    public StringPrefField authorize() {
        return stringField("authorize", "");
    }

    public StringPrefField accessToken() {
        return stringField("accessToken", "");
    }

    public StringPrefField refreshToken() {
        return stringField("refreshToken", "");
    }

    public BooleanPrefField isVibrator() {
        return booleanField("isVibrator", false);
    }

    /**
     * 300 or 400, as SettingsPresenter saves it.
     */
    public IntPrefField remoteStyle() {
        // Read when the home screen picks its remote, so 300 applies until settings save a choice.
        return intField("remoteStyle", 300);
    }

    /**
     * The stored bed: Gson of io.xlink.wifi.sdk.XDevice, empty when there is none.
     */
    public StringPrefField xDevice() {
        return stringField("xDevice", "");
    }

    /**
     * Gson array of the Wi-Fi names the phone has been on.
     */
    public StringPrefField ssids() {
        return stringField("ssids", "");
    }

    public final static class SPUtilsEditor_
        extends EditorHelper<SPUtils_.SPUtilsEditor_>
    {

        SPUtilsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SPUtils_.SPUtilsEditor_> loginName() {
            return stringField("loginName");
        }

        public StringPrefEditorField<SPUtils_.SPUtilsEditor_> password() {
            return stringField("password");
        }

        public IntPrefEditorField<SPUtils_.SPUtilsEditor_> userID() {
            return intField("userID");
        }

        public StringPrefEditorField<SPUtils_.SPUtilsEditor_> authorize() {
            return stringField("authorize");
        }

        public StringPrefEditorField<SPUtils_.SPUtilsEditor_> accessToken() {
            return stringField("accessToken");
        }

        public StringPrefEditorField<SPUtils_.SPUtilsEditor_> refreshToken() {
            return stringField("refreshToken");
        }
    }
}

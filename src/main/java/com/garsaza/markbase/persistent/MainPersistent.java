/*
 * Drives the main screen. onResume loads stored settings into the view, logs in again through
 * XLinkRestClient.refresh with the stored login name and decrypted password, and shows the MAC
 * address of the stored device. disposeRefresh then saves the tokens the server returns. The Wi-Fi
 * methods add the current network name to a JSON array of names kept in preferences. onResume must
 * run before the other view-facing methods because it sets iMainView, and sp, context and x are
 * set by MainPersistent_.
 */
package com.garsaza.markbase.persistent;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.garsaza.markbase.activity.iview.IMainView;
import com.garsaza.markbase.utils.CommonUtils;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.KeyStoreUtils;
import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.X;
import com.garsaza.markbase.utils.XLinkRestClient;

import io.xlink.wifi.sdk.XDevice;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPersistent {
    private static final String TAG = MainPersistent.class.getSimpleName();

    private IMainView iMainView;
    private boolean isVibrator;

    SPUtils_ sp;
    Context context;
    X x;

    public void onResume(IMainView iMainView) {
        // Setup and refresh share one try block, so an exception at any step skips the steps after
        // it, including the refresh request. The device block below still runs.
        try {
            this.iMainView=iMainView;
            isVibrator = sp.isVibrator().get();
            iMainView.setVibrator(isVibrator);
            iMainView.vibratorChangeListener();
            iMainView.requestSSID();
            int remote=sp.remoteStyle().get();
            // Only a stored value of 400 selects REMOTE_400. Every other value, including the
            // preference's default, shows REMOTE_300.
            if(remote!=400){
                iMainView.showRemote(Constant.REMOTE_300);
            }else{
                iMainView.showRemote(Constant.REMOTE_400);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", sp.loginName().get());
            jsonObject.put("password", KeyStoreUtils.decrypt(sp.password().get()));
            jsonObject.put("corp_id", Constant.Corp_ID);
            jsonObject.put("resource", "3");
            XLinkRestClient.refresh(context,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The stored device is an XDevice serialized as JSON with Gson. An empty value and a
            // value that fails to parse both leave the device id blank.
            if(!StringUtils.isEmpty(sp.xDevice().get())){
                XDevice xDevice=new Gson().fromJson(sp.xDevice().get(), XDevice.class);
                iMainView.setDeviceID(xDevice.getMacAddress());
            }else{
                iMainView.setDeviceID("");
            }
        } catch (Exception e) {
            iMainView.setDeviceID("");
            e.printStackTrace();
        }
    }

    public void setVibrator(boolean isVibrator) {
        this.isVibrator = isVibrator;
        sp.isVibrator().put(isVibrator);
    }


    /**
     * Unlike disposeLogin, this writes only the id and the tokens; the stored login name and
     * password stay as they were. A missing key throws before apply(), so nothing is saved and
     * XLinkRestClient keeps its old access token.
     */
    public void disposeRefresh(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            sp.edit()
                    .userID().put(jsonObject.getInt("user_id"))
                    .authorize().put(jsonObject.getString("authorize"))
                    .accessToken().put(jsonObject.getString("access_token"))
                    .refreshToken().put(jsonObject.getString("refresh_token"))
                    .apply();
            XLinkRestClient.setAccessToken(jsonObject.getString("access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        // After this the stored login name is empty, so GuidePresenter.goNext routes to login.
        sp.clear();
    }

    public void disposeWifiSSID() {
        // The cast requires that MainPersistent_ was created or rebound with an Activity context.
        String tmp = CommonUtils.getWIFISSID((Activity) context);

        // Treats the name as unreadable when it is longer than 10 characters and contains "unknown
        // ssid". For example, "<unknown ssid>" has 14 characters, so the toast is shown and the
        // method stops.
        if (tmp != null && tmp.length() > 10 && tmp.contains("unknown ssid")) {
            iMainView.showToast("Please connect WiFi and open your current location");
            return;
        }
        // Empty names and names with the excluded access-point prefix are never recorded.
        if (!StringUtils.isEmpty(tmp) && !tmp.startsWith("KeesonAp-")) {
            String ssids = sp.ssids().get();
            if (!StringUtils.isEmpty(ssids)) {
                // A linear scan keeps the list free of duplicates. With ["Home"] stored, a current
                // name of "Office" saves ["Home","Office"], while "Home" returns without writing.
                JsonArray jsonArray = new Gson().fromJson(ssids, JsonArray.class);
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (tmp.equals(jsonArray.get(i).getAsString())) {
                        return;
                    }
                }
                jsonArray.add(tmp);
                sp.ssids().put(jsonArray.toString());
            } else {
                // No list stored yet, so a one-element array is saved.
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(tmp);
                sp.ssids().put(new Gson().toJson(jsonArray));
            }

        }
    }
    /**
     * Same recording steps as disposeWifiSSID, but an unreadable name returns without the toast.
     */
    public void disposeWifiSSID2() {
        String tmp = CommonUtils.getWIFISSID((Activity) context);
        if (tmp != null && tmp.length() > 10 && tmp.contains("unknown ssid")) {
            return;
        }
        if (!StringUtils.isEmpty(tmp) && !tmp.startsWith("KeesonAp-")) {
            String ssids = sp.ssids().get();
            if (!StringUtils.isEmpty(ssids)) {
                JsonArray jsonArray = new Gson().fromJson(ssids, JsonArray.class);
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (tmp.equals(jsonArray.get(i).getAsString())) {
                        return;
                    }
                }
                jsonArray.add(tmp);
                sp.ssids().put(jsonArray.toString());
            } else {
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(tmp);
                sp.ssids().put(new Gson().toJson(jsonArray));
            }

        }
    }

    public void disposeNoDevice() {
        iMainView.showNoDevice();
    }

    public void disposeDeviceMessage(byte[] datas) {
        if(datas==null){
            return;
        }
        if (datas.length == 31 || datas.length == 28) {
            byte type = datas[11];
        }
    }

}

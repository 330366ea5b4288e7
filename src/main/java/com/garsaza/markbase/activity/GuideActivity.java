package com.garsaza.markbase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garsaza.markbase.activity.iview.IGuideView;
import com.garsaza.markbase.persistent.GuidePresenter;
import com.garsaza.markbase.persistent.GuidePresenter_;
import com.garsaza.markbase.utils.AlertDialogUtils;

/**
 * The launcher: asks for the permissions, turns Wi-Fi on, wants location on, then opens Log in or Home.
 */
public class GuideActivity extends AppCompatActivity implements IGuideView {

    GuidePresenter guidePresenter;
    // The location settings were opened: check again when the user comes back.
    boolean checkGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guidePresenter = GuidePresenter_.getInstance_(this);
        guidePresenter.init(this);
        guidePresenter.requestPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkGps) {
            checkGps = false;
            guidePresenter.autoLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        guidePresenter.disposeRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void forwardLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void forwardHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showOpenGps() {
        AlertDialogUtils.InfoDialogWithOneButton(this, "Please turn on location to find the bed", dialog -> {
            dialog.dismiss();
            checkGps = true;
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
    }
}

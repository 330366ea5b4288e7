package com.garsaza.markbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garsaza.markbase.R;
import com.garsaza.markbase.activity.iview.ISettingView;
import com.garsaza.markbase.persistent.SettingsPresenter;
import com.garsaza.markbase.persistent.SettingsPresenter_;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.CustomerView;

public class SettingsActivity extends AppCompatActivity implements ISettingView {

    SettingsPresenter settingsPresenter;
    RadioButton rb300;
    RadioButton rb400;
    EditText etNewPassword;

    final BroadcastReceiver passwordReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomerView.showToast(SettingsActivity.this,
                    intent.getIntExtra("code", -1) == 0 ? "Password changed" : "Password change failed");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        rb300 = findViewById(R.id.rb_300);
        rb400 = findViewById(R.id.rb_400);
        etNewPassword = findViewById(R.id.et_new_password);
        settingsPresenter = SettingsPresenter_.getInstance_(this);
        settingsPresenter.setISettingView(this);
        settingsPresenter.showSelect();
        rb300.setOnClickListener(v -> settingsPresenter.set300());
        rb400.setOnClickListener(v -> settingsPresenter.set400());
        findViewById(R.id.btn_change).setOnClickListener(v -> settingsPresenter.requestChangePassword(etNewPassword.getText().toString()));
        ContextCompat.registerReceiver(this, passwordReceiver, new IntentFilter(Constant.CHAGEPASSWORD), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(passwordReceiver);
        super.onDestroy();
    }

    @Override
    public void showRemote300() {
        rb300.setChecked(true);
    }

    @Override
    public void showRemote400() {
        rb400.setChecked(true);
    }
}

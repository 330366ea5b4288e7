package com.garsaza.markbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garsaza.markbase.R;
import com.garsaza.markbase.activity.iview.ILoginView;
import com.garsaza.markbase.persistent.LoginPersistent;
import com.garsaza.markbase.persistent.LoginPersistent_;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.CustomerView;

public class LoginActivity extends AppCompatActivity implements ILoginView {

    LoginPersistent loginPersistent;
    EditText etEmail;
    EditText etPassword;

    final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginPersistent.disposeLogin(intent.getIntExtra("code", -1), intent.getStringExtra("response"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        loginPersistent = LoginPersistent_.getInstance_(this);
        loginPersistent.setILoginView(this);
        findViewById(R.id.btn_login).setOnClickListener(v -> loginPersistent.login());
        findViewById(R.id.btn_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        ContextCompat.registerReceiver(this, loginReceiver, new IntentFilter(Constant.LOGIN), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (loginPersistent.isExit()) {
            finishAffinity();
        } else {
            loginPersistent.setExit(true);
            showToast("Press Back again to leave");
        }
    }

    @Override
    public String getLoginName() {
        return etEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void forwardHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showToast(String message) {
        CustomerView.showToast(this, message);
    }
}

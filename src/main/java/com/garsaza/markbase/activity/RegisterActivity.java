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
import com.garsaza.markbase.activity.iview.IRegisterView;
import com.garsaza.markbase.persistent.RegisterPresenter;
import com.garsaza.markbase.persistent.RegisterPresenter_;
import com.garsaza.markbase.utils.AlertDialogUtils;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.CustomerView;

public class RegisterActivity extends AppCompatActivity implements IRegisterView {

    RegisterPresenter registerPresenter;
    EditText etEmail;
    EditText etPassword;
    EditText etRepassword;

    final BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            registerPresenter.disposeRegister(intent.getIntExtra("code", -1), intent.getStringExtra("response"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etRepassword = findViewById(R.id.et_repassword);
        registerPresenter = RegisterPresenter_.getInstance_(this);
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            AlertDialogUtils.loadDialog(this, "Registering");
            registerPresenter.register();
        });
        ContextCompat.registerReceiver(this, registerReceiver, new IntentFilter(Constant.REGISTER), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPresenter.onResume(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(registerReceiver);
        super.onDestroy();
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
    public String getRepassword() {
        return etRepassword.getText().toString();
    }

    @Override
    public void showToast(String message) {
        CustomerView.showToast(this, message);
    }

    @Override
    public void dismissDialog() {
        AlertDialogUtils.dismiss();
    }

    @Override
    public void showSuccessDialog() {
        AlertDialogUtils.SuccessDialog(this, "Registration succeeded", dialog -> {
            dialog.dismiss();
            finish();
        });
    }
}

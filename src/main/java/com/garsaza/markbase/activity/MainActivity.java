package com.garsaza.markbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garsaza.markbase.R;
import com.garsaza.markbase.activity.fragment.Remote400Fragment_;
import com.garsaza.markbase.activity.fragment.RemoteFragment_;
import com.garsaza.markbase.activity.iview.IMainView;
import com.garsaza.markbase.persistent.MainPersistent;
import com.garsaza.markbase.persistent.MainPersistent_;
import com.garsaza.markbase.utils.AlertDialogUtils;
import com.garsaza.markbase.utils.Constant;
import com.garsaza.markbase.utils.CustomerView;

/**
 * Home: the remote chosen in Settings, the stored bed and the vibration switch.
 */
public class MainActivity extends AppCompatActivity implements IMainView {

    MainPersistent mainPersistent;
    TextView tvDevice;
    CompoundButton swVibrator;

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constant.REFRESH:
                    mainPersistent.disposeRefresh(intent.getStringExtra("response"));
                    break;
                case Constant.NODEVICE:
                    mainPersistent.disposeNoDevice();
                    break;
                case Constant.DEVICE_MESSAGE:
                    mainPersistent.disposeDeviceMessage(intent.getByteArrayExtra("message"));
                    break;
                default:
                    mainPersistent.disposeWifiSSID2();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvDevice = findViewById(R.id.tv_device);
        swVibrator = findViewById(R.id.sw_vibrator);
        mainPersistent = MainPersistent_.getInstance_(this);
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.btn_sleep).setOnClickListener(v -> startActivity(new Intent(this, RealtimeDoubleActivity.class)));
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            mainPersistent.logout();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        IntentFilter filter = new IntentFilter(Constant.REFRESH);
        filter.addAction(Constant.NODEVICE);
        filter.addAction(Constant.DEVICE_MESSAGE);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainPersistent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void setVibrator(boolean isVibrator) {
        swVibrator.setChecked(isVibrator);
    }

    @Override
    public void vibratorChangeListener() {
        swVibrator.setOnCheckedChangeListener((button, isChecked) -> mainPersistent.setVibrator(isChecked));
    }

    @Override
    public void requestSSID() {
        mainPersistent.disposeWifiSSID();
    }

    @Override
    public void showRemote(int remote) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.remote_container, remote == Constant.REMOTE_400
                        ? Remote400Fragment_.builder().build() : RemoteFragment_.builder().build())
                .commit();
    }

    @Override
    public void setDeviceID(String deviceID) {
        tvDevice.setText(deviceID);
    }

    @Override
    public void showToast(String message) {
        CustomerView.showToast(this, message);
    }

    @Override
    public void showNoDevice() {
        AlertDialogUtils.toast(this, AlertDialogUtils.TYPE_INFO, AlertDialogUtils.LENGTH_SHORT, "No device: please connect a bed");
    }
}

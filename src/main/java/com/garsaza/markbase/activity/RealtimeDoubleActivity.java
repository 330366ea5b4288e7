package com.garsaza.markbase.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garsaza.markbase.R;
import com.garsaza.markbase.activity.iview.IRealtimeDoubleView;
import com.garsaza.markbase.persistent.RealtimeDoublePersistent;
import com.garsaza.markbase.persistent.RealtimeDoublePersistent_;
import com.garsaza.markbase.utils.Constant;

/**
 * Sleep data of both sides of the bed, as the bed sends it.
 */
public class RealtimeDoubleActivity extends AppCompatActivity implements IRealtimeDoubleView {

    RealtimeDoublePersistent realtimeDoublePersistent;
    TextView tvLeftHeart;
    TextView tvLeftBreath;
    TextView tvLeftTurnover;
    TextView tvLeftMovement;
    TextView tvRightHeart;
    TextView tvRightBreath;
    TextView tvRightTurnover;
    TextView tvRightMovement;

    final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            realtimeDoublePersistent.dataRecvOperate(intent.getByteArrayExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_double);
        tvLeftHeart = findViewById(R.id.tv_left_heart);
        tvLeftBreath = findViewById(R.id.tv_left_breath);
        tvLeftTurnover = findViewById(R.id.tv_left_turnover);
        tvLeftMovement = findViewById(R.id.tv_left_movement);
        tvRightHeart = findViewById(R.id.tv_right_heart);
        tvRightBreath = findViewById(R.id.tv_right_breath);
        tvRightTurnover = findViewById(R.id.tv_right_turnover);
        tvRightMovement = findViewById(R.id.tv_right_movement);
        realtimeDoublePersistent = RealtimeDoublePersistent_.getInstance_(this);
        realtimeDoublePersistent.setIRealtimeDoubleView(this);
        ContextCompat.registerReceiver(this, messageReceiver, new IntentFilter(Constant.DEVICE_MESSAGE), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public void setLeftHeartRate(String value) {
        tvLeftHeart.setText(value);
    }

    @Override
    public void setLeftBreathRate(String value) {
        tvLeftBreath.setText(value);
    }

    @Override
    public void setLeftTurnover(String value) {
        tvLeftTurnover.setText(value);
    }

    @Override
    public void setLeftMovement(String value) {
        tvLeftMovement.setText(value);
    }

    @Override
    public void setRightHeartRate(String value) {
        tvRightHeart.setText(value);
    }

    @Override
    public void setRightBreathRate(String value) {
        tvRightBreath.setText(value);
    }

    @Override
    public void setRightTurnover(String value) {
        tvRightTurnover.setText(value);
    }

    @Override
    public void setRightMovement(String value) {
        tvRightMovement.setText(value);
    }
}

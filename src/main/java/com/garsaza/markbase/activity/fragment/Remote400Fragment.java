package com.garsaza.markbase.activity.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * The 400 remote. It has no timer lights; the controls RemoteFragment lacks get their own handlers
 * here, and positionOne reaches the presenter's positionOne.
 */
public class Remote400Fragment extends RemoteFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    void headMassage2(View view, MotionEvent motionEvent) {
        remotePresenter.massageHead2(view, motionEvent);
    }

    void footMassage2(View view, MotionEvent motionEvent) {
        remotePresenter.massageFoot2(view, motionEvent);
    }

    void massageLevel(View view, MotionEvent motionEvent) {
        remotePresenter.massageLevel(view, motionEvent);
    }

    void antiSnore(View view, MotionEvent motionEvent) {
        remotePresenter.antiSnore(view, motionEvent);
    }

    @Override
    void positionOne(View view, MotionEvent motionEvent) {
        remotePresenter.positionOne(view, motionEvent);
    }

    void tiltUp(View view, MotionEvent motionEvent) {
        remotePresenter.tiltUp(view, motionEvent);
    }

    void tiltDown(View view, MotionEvent motionEvent) {
        remotePresenter.tiltDown(view, motionEvent);
    }
}

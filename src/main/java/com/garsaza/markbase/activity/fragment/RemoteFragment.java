/*
 * Defines the remote-control screen's behaviour. Each touch handler forwards the touched view and
 * the raw MotionEvent to the shared RemotePresenter. The IRemoteView callbacks let the presenter
 * show or hide the timer lights and report that no device is connected. A subclass assigns the
 * presenter and light views and must call init once they are set.
 */
package com.garsaza.markbase.activity.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.garsaza.markbase.activity.iview.IRemoteView;
import com.garsaza.markbase.persistent.RemotePresenter;
import com.garsaza.markbase.utils.AlertDialogUtils;

public class RemoteFragment extends Fragment implements IRemoteView {

    /**
     * Indicator for the 10-minute timer. Like light_20 and light_30, it is non-null only between
     * view binding and onDestroyView, so the On and Off callbacks need an existing view.
     */
    ImageView light_10;
    ImageView light_20;
    ImageView light_30;

    RemotePresenter remotePresenter;

    /**
     * Hands this fragment to the presenter as its view so that timer and device callbacks come
     * back here; it must be called after remotePresenter is assigned.
     */
    void init() {
        remotePresenter.setiRemoteView(this);
    }

    //头部按摩

    void headMassage1(View view, MotionEvent motionEvent) {
        remotePresenter.massageHead(view, motionEvent);
    }

    //脚部按摩
    void footMassage1(View view, MotionEvent motionEvent) {
        remotePresenter.massageFoot(view, motionEvent);
    }

    //定时按摩
    void timer(View view, MotionEvent motionEvent) {
        remotePresenter.massageTimer(view, motionEvent);
    }

    /**
     * The layout's music control reaches the presenter through positionFive. In the same way, read
     * goes to positionTwo, tv goes through positionThree to the presenter's tv, and antisnore goes
     * through positionFour to antiSnore.
     */
    void music(View view, MotionEvent motionEvent) {
        remotePresenter.positionFive(view, motionEvent);
    }

    void ubb(View view, MotionEvent motionEvent) {
        remotePresenter.ubb(view, motionEvent);
    }

    //模式
    void positionOne(View view, MotionEvent motionEvent) {
        remotePresenter.massageMode(view, motionEvent);
    }

    void flat(View view, MotionEvent motionEvent) {
        remotePresenter.flat(view, motionEvent);
    }

    void headUp(View view, MotionEvent motionEvent) {
        remotePresenter.headUp(view, motionEvent);
    }

    void headDown(View view, MotionEvent motionEvent) {
        remotePresenter.headDown(view, motionEvent);
    }

    void footUp(View view, MotionEvent motionEvent) {
        remotePresenter.footUp(view, motionEvent);
    }

    void footDown(View view, MotionEvent motionEvent) {
        remotePresenter.footDown(view, motionEvent);
    }

    void positionTwo(View view, MotionEvent motionEvent) {
        remotePresenter.positionTwo(view, motionEvent);
    }

    void positionThree(View view, MotionEvent motionEvent) {
        remotePresenter.tv(view, motionEvent);
    }

    void positionFour(View view, MotionEvent motionEvent) {
        remotePresenter.antiSnore(view, motionEvent);
    }

    void zerog(View view, MotionEvent motionEvent) {
        remotePresenter.zerog(view,motionEvent);
    }

    @Override
    public void set10MinOn() {
        light_10.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE lets the surrounding layout close the space the light occupied;
     * the 20- and 30-minute Off methods do the same.
     */
    @Override
    public void set10MinOff() {
        light_10.setVisibility(View.GONE);
    }

    @Override
    public void set20MinOn() {
        light_20.setVisibility(View.VISIBLE);
    }

    @Override
    public void set20MinOff() {
        light_20.setVisibility(View.GONE);
    }

    @Override
    public void set30MinOn() {
        light_30.setVisibility(View.VISIBLE);
    }

    @Override
    public void set30MinOff() {
        light_30.setVisibility(View.GONE);
    }

    /**
     * Shows a short info toast through AlertDialogUtils when the presenter reports that no bed is
     * connected.
     */
    @Override
    public void showNoDevice() {
        AlertDialogUtils.toast(getActivity(),AlertDialogUtils.TYPE_INFO,AlertDialogUtils.LENGTH_SHORT,"Please connect a bed");
    }

    /**
     * Receives the raw bytes from the device-message broadcast. The array is null when the
     * broadcast carried no message extra, and it is passed to the presenter without a check.
     */
    void disposeDeviceMessage(byte[] message) {
        remotePresenter.disposeDeviceMessage(message);
    }
}

/*
 * Binds fragment_remote to RemoteFragment and connects the screen to device messages. onCreate
 * sets up the notifier and presenter, fills the intent filter and registers a broadcast receiver
 * on the activity. onViewCreated fires onViewChanged, which binds the three timer lights, attaches
 * a touch listener to each control and finally calls init so the presenter gets this view.
 * DEVICE_MESSAGE broadcasts are unpacked and passed to disposeDeviceMessage from onCreate until
 * onDestroy, so they can arrive while no view exists.
 */
package com.garsaza.markbase.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.garsaza.markbase.R;
import com.garsaza.markbase.persistent.RemotePresenter_;
import com.garsaza.markbase.utils.Constant;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteFragment_ extends RemoteFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts empty; init_ adds its action during onCreate, before the receiver is registered with
     * this filter.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Tied to the fragment instance rather than its view: it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver disposeDeviceMessageReceiver_ = new BroadcastReceiver() {

        public static final String MESSAGE_EXTRA = "message";

        public void onReceive(Context context, Intent intent)
        {
            Bundle bundle;
            // A broadcast without extras gets an empty Bundle instead of a null one, so the lookup
            // below cannot throw; the message is then null.
            if (intent.getExtras() != null)
                bundle = intent.getExtras();
            else
                bundle = new Bundle();
            // getByteArray returns null when the key is absent or holds another type, so
            // disposeDeviceMessage can receive null.
            byte[] message = bundle.getByteArray(MESSAGE_EXTRA);
            disposeDeviceMessage(message);
        }
    };

    public RemoteFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run first because it fills intentFilter1_; registering with the still-empty
        // filter would match no broadcast.
        init_(bundle);
        super.onCreate(bundle);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver, and
        // ContextCompat applies the flag on platform levels that support it. Registering on the
        // activity means onDestroy must unregister from that same activity.
        ContextCompat.registerReceiver(getActivity(), disposeDeviceMessageReceiver_, intentFilter1_, ContextCompat.RECEIVER_NOT_EXPORTED);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null when no view exists; every caller in onViewChanged checks the result before
     * using it.
     */
    public <T extends View> T internalFindViewById(int i)
    {
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            contentView_ = layoutinflater.inflate(R.layout.fragment_remote, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        // The light fields point into the destroyed hierarchy; clearing them releases it, and the
        // next onViewChanged binds them again.
        light_10 = null;
        light_20 = null;
        light_30 = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter is assigned here, long before the view exists, so the init call at the end
        // of onViewChanged always finds it set.
        remotePresenter = RemotePresenter_.getInstance_(getActivity());
        // This is the only action matched.
        intentFilter1_.addAction(Constant.DEVICE_MESSAGE);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView has stored contentView_, so the lookups in onViewChanged see the
        // full hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // The lights are bound before any listener and before init, so they are in place when the
        // presenter gets this view.
        light_10 = hasviews.internalFindViewById(R.id.light_on_10);
        light_20 = hasviews.internalFindViewById(R.id.light_on_20);
        light_30 = hasviews.internalFindViewById(R.id.light_on_30);
        View view_massage_head = hasviews.internalFindViewById(R.id.massage_head);
        View view_massage_foot = hasviews.internalFindViewById(R.id.massage_foot);
        View view_massage_timer = hasviews.internalFindViewById(R.id.massage_timer);
        View view_music = hasviews.internalFindViewById(R.id.music);
        View view_ubb = hasviews.internalFindViewById(R.id.ubb);
        View view_massage_mode = hasviews.internalFindViewById(R.id.massage_mode);
        View view_flat = hasviews.internalFindViewById(R.id.flat);
        View view_head_up = hasviews.internalFindViewById(R.id.head_up);
        View view_head_down = hasviews.internalFindViewById(R.id.head_down);
        View view_foot_up = hasviews.internalFindViewById(R.id.foot_up);
        View view_foot_down = hasviews.internalFindViewById(R.id.foot_down);
        View view_read = hasviews.internalFindViewById(R.id.read);
        View view_tv = hasviews.internalFindViewById(R.id.tv);
        View view_antisnore = hasviews.internalFindViewById(R.id.antisnore);
        View view_zerog = hasviews.internalFindViewById(R.id.zerog);
        if (view_massage_head != null)
        {
            view_massage_head.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headMassage1(touchedView, motionevent);
                    // Returning true consumes the whole gesture from down through up or cancel, so
                    // the presenter sees every action and the view's own click handling never
                    // runs.
                    return true;
                }
            });
        }
        if (view_massage_foot != null)
        {
            view_massage_foot.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footMassage1(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_massage_timer != null)
        {
            view_massage_timer.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    timer(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_music != null)
        {
            view_music.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    music(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_ubb != null)
        {
            view_ubb.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    ubb(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_massage_mode != null)
        {
            view_massage_mode.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    positionOne(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_flat != null)
        {
            view_flat.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    flat(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_head_up != null)
        {
            view_head_up.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headUp(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_head_down != null)
        {
            view_head_down.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headDown(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_foot_up != null)
        {
            view_foot_up.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footUp(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_foot_down != null)
        {
            view_foot_down.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footDown(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_read != null)
        {
            view_read.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    positionTwo(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_tv != null)
        {
            view_tv.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    positionThree(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_antisnore != null)
        {
            view_antisnore.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    positionFour(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_zerog != null)
        {
            view_zerog.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    zerog(touchedView, motionevent);
                    return true;
                }
            });
        }
        // Called last so the presenter receives this fragment only after the lights and listeners
        // exist; it runs again on each view recreation.
        init();
    }

    public void onDestroy()
    {
        // Unregistering from the same activity used in onCreate, before super.onDestroy, pairs the
        // two calls; leaving it out would keep the receiver, and through it this fragment,
        // reachable after destruction.
        getActivity().unregisterReceiver(disposeDeviceMessageReceiver_);
        super.onDestroy();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RemoteFragment>
    {

        public RemoteFragment build()
        {
            RemoteFragment remotefragment = new RemoteFragment_();
            // Arguments from the builder are attached before the fragment is returned.
            remotefragment.setArguments(args);
            return remotefragment;
        }
    }
}

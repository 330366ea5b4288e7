/*
 * Binds the fragment_400 remote layout to touch handlers inherited from Remote400Fragment, using
 * the AndroidAnnotations view-change hooks. In onCreate, init_ registers this fragment with its
 * own OnViewChangedNotifier and fetches the RemotePresenter_ instance. onCreateView then keeps the
 * root view in contentView_. onViewCreated fires the notifier, which calls onViewChanged to look
 * up each control by id and route its raw touch events to the matching handler. Instances come
 * from FragmentBuilder_, and onDestroyView drops the root so later lookups return null.
 */
package com.garsaza.markbase.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsaza.markbase.R;
import com.garsaza.markbase.persistent.RemotePresenter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Remote400Fragment_ extends Remote400Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy and the only source for internalFindViewById; it is
     * non-null only from onCreateView until onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that holds the listener registered in onCreate and fires from
     * onViewCreated each time a view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Remote400Fragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one, so the registration inside init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so remotePresenter is already assigned if the
        // superclass uses it there.
        init_(bundle);
        super.onCreate(bundle);
        // Puts the previous notifier back so that components created later register with their own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null before the view exists or after it is destroyed, and findViewById returns null
     * for an id not in the layout; onViewChanged checks every result, so such a control simply
     * gets no listener.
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
        // A view returned by the superclass takes precedence; the default layout is only inflated
        // when it returns null.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself, and a view that already has a parent cannot be added again.
            contentView_ = layoutinflater.inflate(R.layout.fragment_400, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the root after super.onDestroyView releases the old hierarchy and makes
        // internalFindViewById return null until the next onCreateView.
        contentView_ = null;
    }

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is available here because onCreate runs after attach, and the presenter is
        // set before any touch listener from onViewChanged can fire.
        remotePresenter = RemotePresenter_.getInstance_(getActivity());
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifying after super.onViewCreated lets onViewChanged search the complete hierarchy
        // through contentView_, which onCreateView set before this call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Build through here rather than with new Remote400Fragment, so the instance is this subclass
     * with its lifecycle hooks and carries the builder's argument bundle.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Runs on every view creation, so a recreated view gets fresh listeners. Lookups are
     * interleaved with listener setup, but each listener is independent, so the order has no
     * effect.
     */
    public void onViewChanged(HasViews hasviews)
    {
        View view_v_t_massagehead1 = hasviews.internalFindViewById(R.id.v_t_massagehead1);
        View view_v_t_massagehead2 = hasviews.internalFindViewById(R.id.v_t_massagehead2);
        View view_v_t_massagefoot1 = hasviews.internalFindViewById(R.id.v_t_massagefoot1);
        View view_v_t_massagefoot2 = hasviews.internalFindViewById(R.id.v_t_massagefoot2);
        View view_v_t_zerog = hasviews.internalFindViewById(R.id.v_t_zerog);
        if (view_v_t_massagehead1 != null)
        {
            view_v_t_massagehead1.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headMassage1(touchedView, motionevent);
                    // Returning true consumes every event, including ACTION_DOWN, so the handler
                    // receives the whole gesture through the final up or cancel. The view's own
                    // click handling never runs, so handlers must read the action from the
                    // MotionEvent.
                    return true;
                }
            });
        }
        View view_v_t_level = hasviews.internalFindViewById(R.id.v_t_level);
        if (view_v_t_massagehead2 != null)
        {
            view_v_t_massagehead2.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headMassage2(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_antisnore = hasviews.internalFindViewById(R.id.v_t_antisnore);
        if (view_v_t_massagefoot1 != null)
        {
            view_v_t_massagefoot1.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footMassage1(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_position1 = hasviews.internalFindViewById(R.id.v_t_position1);
        if (view_v_t_massagefoot2 != null)
        {
            view_v_t_massagefoot2.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footMassage2(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_v_t_level != null)
        {
            view_v_t_level.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    massageLevel(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_v_t_antisnore != null)
        {
            view_v_t_antisnore.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    antiSnore(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_v_t_position1 != null)
        {
            view_v_t_position1.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    positionOne(touchedView, motionevent);
                    return true;
                }
            });
        }
        if (view_v_t_zerog != null)
        {
            view_v_t_zerog.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    zerog(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_ubb = hasviews.internalFindViewById(R.id.v_t_ubb);
        if (view_v_t_ubb != null)
        {
            view_v_t_ubb.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    ubb(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_flat = hasviews.internalFindViewById(R.id.v_t_flat);
        if (view_v_t_flat != null)
        {
            view_v_t_flat.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    flat(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_tiltup = hasviews.internalFindViewById(R.id.v_t_tiltup);
        if (view_v_t_tiltup != null)
        {
            view_v_t_tiltup.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    tiltUp(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_tiltdown = hasviews.internalFindViewById(R.id.v_t_tiltdown);
        if (view_v_t_tiltdown != null)
        {
            view_v_t_tiltdown.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    tiltDown(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_headup = hasviews.internalFindViewById(R.id.v_t_headup);
        if (view_v_t_headup != null)
        {
            view_v_t_headup.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headUp(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_headdown = hasviews.internalFindViewById(R.id.v_t_headdown);
        if (view_v_t_headdown != null)
        {
            view_v_t_headdown.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    headDown(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_footup = hasviews.internalFindViewById(R.id.v_t_footup);
        if (view_v_t_footup != null)
        {
            view_v_t_footup.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footUp(touchedView, motionevent);
                    return true;
                }
            });
        }
        View view_v_t_footdown = hasviews.internalFindViewById(R.id.v_t_footdown);
        if (view_v_t_footdown != null)
        {
            view_v_t_footdown.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View touchedView, MotionEvent motionevent)
                {
                    footDown(touchedView, motionevent);
                    return true;
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Remote400Fragment>
    {

        public Remote400Fragment build()
        {
            Remote400Fragment remote400fragment = new Remote400Fragment_();
            // args is the bundle collected by FragmentBuilder; it is attached before the fragment
            // is returned, so it is in place before any transaction adds it.
            remote400fragment.setArguments(args);
            return remote400fragment;
        }
    }


}

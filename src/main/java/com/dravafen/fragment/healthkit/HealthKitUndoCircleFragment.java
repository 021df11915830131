/*
 * Shows one status text for the circles page. Creating the view asks the circle request to pull
 * all circles, and the answer arrives as an EventBus event tagged CircleReq.TAGCIRCLE. Registering
 * in onAttach and unregistering in onDetach keeps the subscriber live for the whole attachment.
 */
package com.dravafen.fragment.healthkit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.server.CircleReq;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The circles page of the health goal's pager: it pulls the circles and tells when there are
 * none or the server failed (CircleReq keeps no list of them).
 */
public class HealthKitUndoCircleFragment extends Fragment {

    private TextView tv_status;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tv_status = new TextView(getActivity());
        RequestManager.getInstance().getmCircleReq().pullAllCircles();
        return tv_status;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = CircleReq.TAGCIRCLE)
    private void listenCircles(HealthKitReq.ServerStatus serverStatus) {
        // A status that arrives before the first view is created is dropped.
        if (tv_status != null) {
            // An Empty status shows the no-more-data text, and any other status shows the
            // load-error text.
            tv_status.setText(serverStatus == HealthKitReq.ServerStatus.Empty ? R.string.nomoredata : R.string.load_error);
        }
    }
}

package com.dravafen.fragment.moresport;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.RopeSkippingPackage;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Real-time rope skipping (sport item 11): the start button has the paired device report the
 * session's rope packets, which are summed and shown as the count; stop ends the report and
 * stores a session with a count as a sport record to upload.
 */
public class RopeSkiippingFragment extends BaseRealTimeFragment {

    /**
     * The device's real-time report of rope skipping: its sport id less 3, as for the sports
     * from push-up on.
     */
    private static final int REALTIME_ROPE = 8;
    private static final int SPORT_ROPE = 11;

    private final ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    private final RopeSkippingPackage mRopeSkippingPackage = new RopeSkippingPackage();
    private TextView tv_cnt;
    private Button bt_control;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = getString(R.string.rope_title);
        tv_title = new TextView(getActivity());
        tv_title.setText(mTitle);
        tv_cnt = new TextView(getActivity());
        bt_control = new Button(getActivity());
        bt_control.setText(R.string.realtime_start);
        bt_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickControl();
            }
        });
        layout.addView(tv_title);
        layout.addView(tv_cnt);
        layout.addView(bt_control);
        refreshUi();
        return layout;
    }

    @Override
    public void onDetach() {
        if (mControlState == ControlState.STOP) {
            stopMode();
        }
        super.onDetach();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyRopeSkippingListener(RopeSkippingPackage ropeSkippingPackage) {
        mRopeSkippingPackage.addRopeSkippingPackage(ropeSkippingPackage);
        mLocalHandler.sendEmptyMessage(MSG_REFRESH);
    }

    private void refreshUi() {
        tv_cnt.setText(String.valueOf(mRopeSkippingPackage.getRope_cnt()));
    }

    @Override
    protected void onHandMsg(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                refreshUi();
                break;
            case MSG_BLE_DISCONNECT:
                bledisconnect();
                break;
            case MSG_BLE_CONNECT:
                bleconnect();
                break;
            case MSG_HIDE_BLE:
                hideBle(msg.arg1 == 0);
                break;
        }
    }

    /**
     * This plain screen has no colour modes: the title and count tell the state.
     */
    @Override
    protected void enterMode(int mode) {
    }

    @Override
    protected boolean resumeMode() {
        if (!mBleSendProxy.isPaired()) {
            return false;
        }
        mReceiveProtocol.setRealTime(true);
        mBleSendProxy.startFetchTimedata(REALTIME_ROPE);
        mReceiveProtocol.setmCurrentSportType(SPORT_ROPE);
        return true;
    }

    @Override
    protected boolean pauseMode() {
        return true;
    }

    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            hideGpsIndicator();
            mRopeSkippingPackage.reset();
            mRopeSkippingPackage.setStart_time(System.currentTimeMillis());
            if (resumeMode()) {
                bt_control.setText(R.string.realtime_stop);
                mControlState = ControlState.STOP;
                refreshUi();
            } else {
                bledisconnect();
            }
        } else {
            stopMode();
            bt_control.setText(R.string.realtime_start);
        }
    }

    private void stopMode() {
        if (mBleSendProxy.isPaired()) {
            mBleSendProxy.startFetchTimedata(1);
            mReceiveProtocol.setmCurrentSportType(-1);
        }
        mReceiveProtocol.setRealTime(false);
        mControlState = ControlState.START;
        mRopeSkippingPackage.setEnd_time(System.currentTimeMillis());
        if (mRopeSkippingPackage.getRope_cnt() > 0) {
            mRopeSkippingPackage.setSumcalories(mRopeSkippingPackage.getRope_calories());
            mRopeSkippingPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mRopeSkippingPackage.toJsonString1(), mRopeSkippingPackage.toString(), "sport", SPORT_ROPE, false);
            mDataBaseManager.insertRope(mRopeSkippingPackage, mAccount.getUid());
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
    }
}

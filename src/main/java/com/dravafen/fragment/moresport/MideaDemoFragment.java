/*
 * Screen that, while attached, switches a paired BLE device to real-time data and relays gesture
 * codes to an HTTP command service. Gesture codes arrive on the event bus under EVENTTAG. Each one
 * is stored in mGestureMode, shown as a title and sent with MideaHttpRequest.sendCmd. When
 * reportStatus returns a status equal to the stored code, codes 1 and 2 are passed on to the
 * device through controlMidea. onDetach undoes the setup from onAttach.
 */
package com.dravafen.fragment.moresport;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.server.MideaHttpRequest;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MideaDemoFragment extends Fragment implements View.OnClickListener, MideaHttpRequest.MideaHttpCallBack {

    protected BleProxy mBleSendProxy = BleProxy.getInstance();
    private MideaHttpRequest mMideaHttpRequest;
    public static final String EVENTTAG = "MideaTag";
    /**
     * Shared receive protocol whose real-time flag is set by OpenAc and cleared by closeAc.
     */
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    /**
     * Last gesture code from the event bus. It starts at 0, so no reported status can match before
     * the first gesture arrives.
     */
    private int mGestureMode;

    private TextView tv_cmd_title;
    private TextView tv_cmd_desc;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The request object is created before this fragment subscribes to the bus, so
        // listenMideaGesture always finds it non-null.
        mMideaHttpRequest = new MideaHttpRequest();
        mMideaHttpRequest.registerMideaHttpCallBack(this);
        EventBus.getDefault().register(this);
        OpenAc();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_midea, container, false);
        view.findViewById(R.id.imgv_close).setOnClickListener(this);
        view.findViewById(R.id.bt_complete).setOnClickListener(this);

        tv_cmd_title = (TextView) view.findViewById(R.id.tv_cmd_title);
        tv_cmd_desc = (TextView) view.findViewById(R.id.tv_cmd_desc);
        return view;
    }

    @Override
    public void onDetach() {
        // Reverses onAttach: resets the device fetch, leaves the event bus and drops the HTTP
        // callback.
        super.onDetach();
        closeAc();
        EventBus.getDefault().unregister(this);
        mMideaHttpRequest.UnregisterMideaHttpCallBack();
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the complete button leave the screen the same way.
        switch (v.getId()){
            case R.id.imgv_close:
                onClickClose();
                break;
            case R.id.bt_complete:
                onClickClose();
                break;
        }
    }

    @Override
    public void reportStatus(int status, boolean status1, String msg) {
        // Example: after gesture 2, a status of 2 sends controlMidea(2). After gesture 3, a status
        // of 3 matches but is not forwarded. The boolean argument is not read here.
        VolleyLog.e("status=%d msg=%s",status,msg);
        // Only forward to the device when the reply matches the pending gesture command
        if (mGestureMode == status) {
            if (status == 1) {
                mBleSendProxy.controlMidea(1);
            } else if (status == 2) {
                mBleSendProxy.controlMidea(2);
            }
        }

    }


    /**
     * Called for bus posts tagged EVENTTAG with an Integer payload. A code outside 1 to 7 still
     * replaces mGestureMode but changes no title and sends no command.
     */
    @Subscriber(tag = EVENTTAG)
    private void listenMideaGesture(Integer integer) {
        mGestureMode = integer;
        switch (mGestureMode) {
            case 1:
                tv_cmd_title.setText(R.string.midea_openAc);
                mMideaHttpRequest.sendCmd(1);
                break;
            case 2:
                tv_cmd_title.setText(R.string.midea_closeAc);
                mMideaHttpRequest.sendCmd(2);
                break;
            case 3:
                tv_cmd_title.setText(R.string.midea_tempUp);
                mMideaHttpRequest.sendCmd(3);
                break;
            case 4:
                tv_cmd_title.setText(R.string.midea_tempDown);
                mMideaHttpRequest.sendCmd(4);
                break;
            case 5:
                tv_cmd_title.setText(R.string.midea_modeChange);
                mMideaHttpRequest.sendCmd(5);
                break;
            case 6:
                tv_cmd_title.setText(R.string.midea_windSetUp);
                mMideaHttpRequest.sendCmd(6);
                break;
            case 7:
                tv_cmd_title.setText(R.string.midea_windSetDown);
                mMideaHttpRequest.sendCmd(7);
                break;
        }

    }

    /**
     * Assumes the host activity is a DravaFenCommonTabActivity; any other host throws
     * ClassCastException.
     */
    private void onClickClose() {
        ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
    }

    private void OpenAc(){
        VolleyLog.e("OpenAc");
        // Real time is switched on and the fetch is started with 20 only when the device is
        // paired; otherwise nothing happens.
        if (mBleSendProxy.isPaired()){
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(20);
        }
    }

    private void closeAc(){
        if (mBleSendProxy.isPaired()){
            // Returns the fetch setting to 1.
            mBleSendProxy.startFetchTimedata(1);
        }
        // The real-time flag is cleared even when unpaired, unlike OpenAc, which sets it only when
        // paired.
        mReceiveProtocol.setRealTime(false);
        VolleyLog.e("closeAc");

    }
}

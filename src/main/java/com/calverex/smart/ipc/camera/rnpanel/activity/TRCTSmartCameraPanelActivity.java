/*
 * Phone camera panel activity built on the React Native panel base, with the same lifecycle
 * handling as the HD variant but without orientation handling. On creation it reports a
 * time-tracking event for the device id from the launch intent. It closes the camera float window
 * on start. While resumed it keeps the screen on and listens for headset changes. It finishes when
 * the "more" screen returns with EXTRA_RESULT_NEED_EXIT set.
 */
package com.calverex.smart.ipc.camera.rnpanel.activity;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;

public class TRCTSmartCameraPanelActivity extends ThingRCTSmartPanelActivity {
    public static String EXTRA_RESULT_NEED_EXIT = "extra_result_need_exit";
    /**
     * Whoever starts the "more" screen must use this code, because onActivityResult finishes only
     * for this request with RESULT_OK and a true exit extra.
     */
    public static final int REQUEST_PANEL_MORE = 1092;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    private AbsCameraEventReportService eventReportService;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_PANEL_MORE && resultCode == Activity.RESULT_OK && data != null){
            if(data.getBooleanExtra(EXTRA_RESULT_NEED_EXIT, false)){
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioUtils.getModel(this);
        ActivityUtils.attachActivity(this);

        // The lookup is optional: without the service no event is reported and the panel still
        // opens.
        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
        if (eventReportService != null) {
            // The device id is read from the "devId" intent extra and may be null if the launcher
            // did not supply it.
            eventReportService.trackEventIn(TimeTrackEventIn.create(getDevId(), "device RN Preview outflow time"));
        }
    }

    @Override
    protected Bundle getExtra() {
        Bundle bundle = super.getExtra();
        bundle.putInt("react_view_color",0xff000000);
        return bundle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume so the receiver is registered at most once per
        // resume. Unregister errors are ignored.
        if (null != mHeadsetPlugReceiver) {
            try {
                unregisterReceiver(mHeadsetPlugReceiver);
            } catch (Exception ex) {
                //ignore
            }
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void registerHeadSetPlugListener() {
        if (null == mHeadsetPlugReceiver) {
            // The receiver is created once and reused on later resumes, and onDestroy only drops
            // the reference.
            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mHeadsetPlugReceiver, intentFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerHeadSetPlugListener();
        AudioUtils.choiceAudioModel(AppUtils.getContext(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHeadsetPlugReceiver = null;
        ActivityUtils.detachActivity(this);
    }

    /**
     * Reads the extra from the current intent on every call, with no caching.
     */
    private String getDevId() {
        return getIntent().getStringExtra("devId");
    }
}

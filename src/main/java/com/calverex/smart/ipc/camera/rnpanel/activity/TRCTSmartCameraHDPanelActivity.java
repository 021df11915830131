/*
 * Tablet camera panel activity built on the React Native HD panel base. It paints the React view
 * black and closes any camera float window on start. While resumed it keeps the screen on and
 * listens for wired and Bluetooth headset changes. It resizes the window and toggles the status
 * bar on orientation events, and it finishes itself when the "more" screen returns an exit
 * request.
 */
package com.calverex.smart.ipc.camera.rnpanel.activity;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity;

public class TRCTSmartCameraHDPanelActivity extends ThingRCTSmartPanelHDActivity {
    private static final String EXTRA_RESULT_NEED_EXIT = "extra_result_need_exit";
    /**
     * Same value as TRCTSmartCameraPanelActivity.REQUEST_PANEL_MORE. The result is acted on only
     * with RESULT_OK, non-null data and a true EXTRA_RESULT_NEED_EXIT.
     */
    private static final int REQUEST_PANEL_MORE = 1092;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private Handler handler;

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
        // Bound to the main looper so orientation events, which onEvent may receive off the UI
        // thread, apply window changes on the UI thread.
        handler = new Handler(Looper.getMainLooper());

    }

    @Override
    protected Bundle getExtra() {
        Bundle bundle = super.getExtra();
        // ARGB value with full alpha and zero colour channels, that is opaque black behind the
        // React view.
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
    public void onEvent(final PanelOrientationEventModel model){
        super.onEvent(model);
        // Events arriving before onCreate assigns handler are dropped rather than queued.
        if(model != null && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handEvent(model.orientation);
                }
            });
        }
    }

    /**
     * In portrait the window is sized to the area from DensityUtil (sizes[0] width, sizes[1]
     * height), pinned top-centre, and then made fullscreen. Any other orientation restores the
     * status bar. A null window returns before the status bar is touched.
     */
    private void handEvent( int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int[] sizes = DensityUtil.getAreaSize(this);
            Window w = getWindow();
            if (w == null) return;
            WindowManager.LayoutParams lp;
            if (sizes != null) {
                lp = w.getAttributes();
                lp.width = sizes[0];
                lp.height = sizes[1];
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                w.setAttributes(lp);
            }
            // Despite the name, false sets SYSTEM_UI_FLAG_FULLSCREEN, so portrait hides the status
            // bar.
            showStatusBar(false);
        } else {
            showStatusBar(true);
        }
    }

    private void showStatusBar(boolean isShow) {
        // Any failure while changing system UI flags is printed and swallowed, so orientation
        // handling never crashes the panel.
        try {
            if(isShow){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The receiver is unregistered on every pause because onResume registers it again. Keeping the
     * two paired prevents duplicate registrations. An exception, such as unregistering a receiver
     * that was never registered, is ignored.
     */
    protected void onPause() {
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

    /**
     * One receiver object is reused across resume cycles. Only the filter is rebuilt, covering
     * wired plug events and Bluetooth headset connection changes.
     */
    private void registerHeadSetPlugListener() {
        if (null == mHeadsetPlugReceiver) {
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
        // Only the reference is dropped here, because unregistration already happened in onPause.
        mHeadsetPlugReceiver = null;
        ActivityUtils.detachActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        com.calverex.stencil.utils.ActivityUtils.back(this, 4);
    }


}

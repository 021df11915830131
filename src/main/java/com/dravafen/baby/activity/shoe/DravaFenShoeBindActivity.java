/*
 * Runs the screen that pairs a shoe device over Bluetooth LE and switches the screen between
 * searching, failed and bound states. onCreate and onResume put the shared BleProxy into bind
 * mode, register this activity as its scan observer and start scanning. Each scan result that
 * passes the signal check starts a bind to that device's address, and a "bind_notify" event then
 * sends a device_bind request to the server. The "devicebind" event reports the result and shows
 * the success or failure view. One Handler drives the 500 ms rotation animation, a 500 ms counter
 * loop and the cycle that stops and restarts the bind scan, while the start field holds the
 * current state that both buttons read.
 */
package com.dravafen.baby.activity.shoe;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.activity.DravaFenInformationActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.tag.GpsTag;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenShoeBindActivity extends Activity implements View.OnClickListener, ScanObserver {
    /**
     * The what codes dispatched by mLocalHandler; each one is removed on pause, on success or
     * failure, or in detach.
     */
    private static final int MSG_WHAT_DATA = 1;
    private static final int MSG_ROTATION = 6;
    private static final int MSG_BLUETOOTH_ON = 4;
    private static final int MSG_BLUETOOTH_OFF = 5;
    private static final int MSG_CHECKSCAN_SCANING = 12;
    private static final int MSG_CHECKSCAN_RESTARTSCAN = 13;
    private static final int MSG_RESTART_BLE = 14;

    /**
     * Passed to enableBle and matched in onActivityResult, so a scan restarts only when that
     * request returns.
     */
    private static final int REQUEST_ENBALE_BLE_CODE = 2;

    /**
     * Both in milliseconds: every 3000 ms the bind scan is stopped, and 50 ms later it is started
     * again.
     */
    private static final int CHECK_SCAN_DELAY = 3000;
    private static final int CHECK_RESTARTSCAN_DELAY = 50;

    private ImageView imgv_indicator;
    private ImageView clip_result;
    private TextView tv_desc;
    private LinearLayout ll_succ;
    private LinearLayout ll_bind_succ;
    private LinearLayout ll_binding;
    private TextView clip_show;
    private TextView tv_search;
    private Button clip_start;
    private ImageView imgv_bind;

    /**
     * The three screen states. start holds the current one, and the click listeners on clip_start
     * and clip_result act on it.
     */
    private int START_STATUS = 1;
    private int FAIL_STATUS = 2;
    private int SUCC_STATUS = 3;
    private int start = START_STATUS;
    /**
     * Rotation of clip_result in degrees, stepping 0, 90, 180, 270 and back to 0.
     */
    private int Rotationvalue = 0;

    private BleProxy mBleSendProxy = BleProxy.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DravaFenInformationActivity.isHistory = false;
        setContentView(R.layout.activity_shoe_bind);
        // Bind mode is set up before the views are wired and before onResume starts scanning.
        mBleSendProxy.initBind();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the @Subscriber methods for the "devicebind" and "bind_notify" tags; detach
        // unregisters them.
        EventBus.getDefault().register(this);
        // Starts the two 500 ms Handler loops, which keep rescheduling themselves until their
        // messages are removed.
        show_Alpha();
        Show_Rotation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scan cycle and the scan, clears bind mode and drops the observer, so
        // scanResult gets no callbacks while the screen is in the background.
        mLocalHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
        mLocalHandler.removeMessages(MSG_CHECKSCAN_SCANING);
        mBleSendProxy.stopScan();
        mBleSendProxy.setiBInd(false);
        mBleSendProxy.UnregisterScanObserver(this);
        mLocalHandler.removeMessages(MSG_RESTART_BLE);
    }

    /**
     * Created lazily and shared by onResume and checkBleEnable, so one dialog instance is built
     * and then reused.
     */
    private AlertDialog mBluetoothDialog;

    @Override
    public void onResume() {
        super.onResume();
        // With Bluetooth off, a dialog that cannot be cancelled asks to enable it; its OK button
        // sends the request that onActivityResult handles.
        if (!mBleSendProxy.isEnableBle()) {
            if (mBluetoothDialog == null) {
                Resources resources = getResources();
                mBluetoothDialog = new AlertDialog(this);
                mBluetoothDialog.builder().setCancelable(false)
                        .setTitle(resources.getString(R.string.ble_dialog_title))
                        .setPositiveButton(resources.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBleSendProxy.enableBle(DravaFenShoeBindActivity.this, REQUEST_ENBALE_BLE_CODE);
                            }
                        })
                        .setNegativeButton(resources.getString(R.string.ble_dialog_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBluetoothDialog.dismiss();
                            }
                        });
            }
            if (!mBluetoothDialog.isShowing()) {
                mBluetoothDialog.show();
            }
        }

        // Scanning starts even while Bluetooth is off; if the user enables it, onActivityResult
        // starts the scan again.
        mBleSendProxy.setiBInd(true);
        mBleSendProxy.registerScanObserver(this);
        mBleSendProxy.startScan(false);
        // Schedules the first scan check; the handler then re-posts the check every 3000 ms.
        mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING, CHECK_SCAN_DELAY);

        // An existing binding goes straight to the success view. Otherwise MSG_RESTART_BLE is
        // posted 60000 ms later, and onPause removes it.
        if (mBleSendProxy.isBinded()) {
            clip_regisiter_succ();
        } else {
            mLocalHandler.sendEmptyMessageDelayed(MSG_RESTART_BLE, 60000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENBALE_BLE_CODE) {
            // Only RESULT_OK restarts the scan; a refusal leaves the screen waiting.
            if (resultCode == RESULT_OK) {
                VolleyLog.e("REQUEST_ENBALE_BLE_CODE ok ");
                mBleSendProxy.startScan(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the bus and the handler loops and ends the bind before the activity is torn
        // down.
        detach();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back:
                // Ends the bind session before leaving, so the proxy does not stay in bind mode.
                mBleSendProxy.terminateBleBind();
                super.onBackPressed();
                break;
        }
    }

    /**
     * Makes detach run once, because both the success button and onDestroy call it.
     */
    private boolean isDeatch = false;

    private void detach() {
        if (!isDeatch) {
            isDeatch = true;
            EventBus.getDefault().unregister(this);
            mLocalHandler.removeMessages(MSG_WHAT_DATA);
            mLocalHandler.removeMessages(MSG_ROTATION);
            mLocalHandler.removeMessages(MSG_BLUETOOTH_ON);
            mLocalHandler.removeMessages(MSG_BLUETOOTH_OFF);
            mBleSendProxy.terminateBleBind();
        }
    }

    private void init() {
        ImageView imgv_back = (ImageView) findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(this);

        imgv_bind = (ImageView) findViewById(R.id.imgv_bind_shoe);
        ll_bind_succ = (LinearLayout) findViewById(R.id.ll_bind_shoe);
        // Starts with the bind image shown and the bound layout hidden; clip_regisiter_succ swaps
        // the two.
        imgv_bind.setVisibility(View.VISIBLE);
        ll_bind_succ.setVisibility(View.GONE);

        tv_search = (TextView) findViewById(R.id.tv_search);

        clip_show = (TextView) findViewById(R.id.clip_show);
        ll_succ = (LinearLayout) findViewById(R.id.ll_succ);
        imgv_indicator = (ImageView) findViewById(R.id.imgv_indicator);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        clip_result = (ImageView) findViewById(R.id.clip_result);
        // Stays disabled until clip_regisiter_fail enables it, so the retry tap only works after a
        // failure.
        clip_result.setEnabled(false);
        clip_result.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Retry: resets the views to the searching state, asks again for Bluetooth if
                // needed, then restarts the bind the same way onCreate and onResume do.
                if (start == FAIL_STATUS) {
                    imgv_bind.setVisibility(View.VISIBLE);
                    ll_bind_succ.setVisibility(View.GONE);
                    tv_search.setVisibility(View.VISIBLE);
                    clip_result.setEnabled(false);
                    start = START_STATUS;
                    clip_show.setVisibility(View.VISIBLE);
                    ll_succ.setVisibility(View.INVISIBLE);

                    clip_result.setImageResource(R.drawable.ic_loading);
                    checkBleEnable();

                    // The old connection is ended first, then bind mode is set up again and
                    // scanning resumes along with its 3 s check cycle.
                    mBleSendProxy.terminateConnectionBind(true);
                    mBleSendProxy.initBind();
                    mBleSendProxy.setiBInd(true);
                    mBleSendProxy.startScan(false);

                    mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING, CHECK_SCAN_DELAY);
                    Show_Rotation();
                }
            }
        });
        clip_start = (Button) findViewById(R.id.clip_start);
        ll_binding = (LinearLayout) findViewById(R.id.ll_binding);

        ll_succ.setVisibility(View.INVISIBLE);

        clip_start.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (start == START_STATUS) {
                }
                // After success, detach runs before moving to the main activity, so the handler
                // loops and bus registration end first.
                if (start == SUCC_STATUS) {
                    detach();
                    ActivityProxy.moveToMainActivityClearTop(DravaFenShoeBindActivity.this);
                }
                // This path only resets the views and the rotation; unlike the clip_result retry,
                // it does not restart scanning.
                if (start == FAIL_STATUS) {
                    start = START_STATUS;
                    clip_show.setVisibility(View.VISIBLE);
                    ll_succ.setVisibility(View.INVISIBLE);
                    Show_Rotation();
                }
            }
        });

    }

    /**
     * Shows the same Bluetooth dialog as onResume and reuses it if it was already built.
     */
    private void checkBleEnable() {
        if (!mBleSendProxy.isEnableBle()) {
            if (mBluetoothDialog == null) {
                Resources resources = getResources();
                mBluetoothDialog = new AlertDialog(this);
                mBluetoothDialog.builder().setCancelable(false)
                        .setTitle(resources.getString(R.string.ble_dialog_title))
                        .setPositiveButton(resources.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBleSendProxy.enableBle(DravaFenShoeBindActivity.this, REQUEST_ENBALE_BLE_CODE);
                            }
                        })
                        .setNegativeButton(resources.getString(R.string.ble_dialog_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBluetoothDialog.dismiss();
                            }
                        });
            }
            if (!mBluetoothDialog.isShowing()) {
                mBluetoothDialog.show();
            }

        }
    }

    @Subscriber(tag = "devicebind")
    private void devicebindListener(AccountTag.BindReq bindReq) {
        // On success, also saves the current product type under the logged-in username.
        if (bindReq == AccountTag.BindReq.Success) {
            clip_regisiter_succ();
            DravaFenControl.saveBabyInt(DataManager.getInstance().getUsername(), ProductType.mCurreentProductType);
        } else {
            clip_regisiter_fail();
        }
    }

    @Subscriber(tag = "bind_notify")
    private void bindSucc(String bindmsg) {
        Log.e("hu", bindmsg);
        DravaFenJson devicejson = new DravaFenJson();
        DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();
        RequestManager.getInstance().getmAccountReq().device_bind(
                devicejson.getDeviceMap(deviceInfo.getShowDeviceName(), deviceInfo.getShowDeviceName(),
                        mBleSendProxy.getPrimaryService(), deviceInfo.getFireware(), deviceInfo
                                .getHardare()));
    }

    /**
     * Success view: it turns GPS off and hides its indicator through the bus, clears GpsData,
     * stops both animation loops, resets the rotation and sets the state to SUCC_STATUS.
     */
    private void clip_regisiter_succ() {
        imgv_bind.setVisibility(View.GONE);
        ll_bind_succ.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(GpsTag.GpsControl.Close, "GpsSwitch");
        EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
        GpsData.getInstance().clearGps();
        mLocalHandler.removeMessages(MSG_ROTATION);
        mLocalHandler.removeMessages(MSG_WHAT_DATA);
        clip_result.setRotation(0);
        start = SUCC_STATUS;
        ll_succ.setVisibility(View.VISIBLE);
        imgv_indicator.setImageResource(R.drawable.sign_icon_clip_ok_cn);
        tv_desc.setText(R.string.bind_success);
        clip_show.setVisibility(View.INVISIBLE);
        ll_succ.setVisibility(View.VISIBLE);
        clip_start.setVisibility(View.VISIBLE);
        ll_binding.setVisibility(View.INVISIBLE);
    }

    private void clip_regisiter_fail() {
        // Only the rotation loop is stopped here, and clip_result becomes the retry button with
        // its image and enabled state.
        mLocalHandler.removeMessages(MSG_ROTATION);
        clip_result.setRotation(0);
        start = FAIL_STATUS;
        clip_show.setVisibility(View.INVISIBLE);
        clip_result.setEnabled(true);
        ll_succ.setVisibility(View.VISIBLE);
        imgv_indicator.setImageResource(R.drawable.ic_error);
        tv_desc.setText(R.string.bind_fail);
        clip_result.setImageResource(R.drawable.sign_icon_clip_again_cn);
        clip_result.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.INVISIBLE);
    }

    private int Alphavalue = 0;

    /**
     * Only advances a counter, which runs 1, 2, 3, 0 and repeats; no view changes here.
     */
    private void show_Alpha() {

        Alphavalue++;
        switch (Alphavalue) {
            case 4:
                Alphavalue = 0;
                break;
        }
        mLocalHandler.sendEmptyMessageDelayed(MSG_WHAT_DATA, 500);
    }

    private void Show_Rotation() {
        // Applies the current angle and then advances it, so the first call draws 0°. The value is
        // not reset on success or failure, so a later restart continues from the stored angle.
        clip_result.setRotation(Rotationvalue);
        Rotationvalue = Rotationvalue + 90;
        if (Rotationvalue == 360)
            Rotationvalue = 0;
        mLocalHandler.sendEmptyMessageDelayed(MSG_ROTATION, 500);

    }

    /**
     * Created without a Looper, so it runs on the thread that creates the activity, and every UI
     * change it makes happens there.
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_DATA:
                    // Removing any pending copy before re-posting keeps a single loop running,
                    // even when onStart or a retry starts the loop again.
                    this.removeMessages(MSG_WHAT_DATA);
                    show_Alpha();
                    break;
                case MSG_ROTATION:
                    mLocalHandler.removeMessages(MSG_ROTATION);
                    Show_Rotation();
                    break;
                case MSG_CHECKSCAN_SCANING:
                    // periodically stop the bind scan and restart it shortly after
                    this.removeMessages(MSG_CHECKSCAN_SCANING);
                    // Rescheduled before stopBindScan is called, so the cycle continues even when
                    // there is nothing to stop; the restart is posted only when the stop returned
                    // true.
                    this.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING, CHECK_SCAN_DELAY);
                    if (mBleSendProxy.stopBindScan()) {
                        this.sendEmptyMessageDelayed(MSG_CHECKSCAN_RESTARTSCAN, CHECK_RESTARTSCAN_DELAY);
                    }
                    break;
                case MSG_CHECKSCAN_RESTARTSCAN:
                    this.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
                    mBleSendProxy.startBindScan();
                    break;
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Drops the scan observer as soon as back is pressed, before onPause runs.
            mBleSendProxy.UnregisterScanObserver(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void scanResult(BluetoothDevice device, int rssi) {
        // Acts only while the proxy allows a new device and the signal is at least -76 dBm; for
        // example, -70 proceeds and -80 is ignored.
        if (mBleSendProxy.isAllowBindNewDevice()) {
            if (rssi >= -76) {
                // Stopping the scan first limits the attempt to this device. startBind is then
                // called by name on the Bluetooth module with the address, and a missing method is
                // only logged.
                mBleSendProxy.stopScan();
                try {
                    String address = device.getAddress();
                    DravaFenApplication.executeMethodOn(0, mBleSendProxy.getmBluetoothModule(), "startBind", address);
                } catch (NoSuchMethodException e) {
                    VolleyLog.e("===NoSuchMethodException =%s rssi=%d", device.getAddress(), rssi);
                }
            }
        }
    }

}

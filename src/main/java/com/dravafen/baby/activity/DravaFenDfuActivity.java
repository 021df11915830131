/*
 * Adds firmware-upgrade handling to the tab activity. When the DFU delegate reports version 1, it
 * downloads the upgrade file from the stored device info's URL off the UI thread. A completed
 * download posts to a handler that shows a confirm dialog, then a progress dialog that sends the
 * DFU command through the BLE proxy. Progress and status broadcasts become handler messages that
 * drive that dialog. The broadcast receiver and error listener live from onCreate to onDestroy,
 * and the check listener from onStart to onStop.
 */
package com.dravafen.baby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.DfuCheckListener;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.dialog.AlertUpgradeDialog;
import com.dravafen.baby.download.FileDownLoadBlock;
import com.dravafen.baby.download.FileDownLoadObserver;
import com.dravafen.baby.download.FileDownLoadSubject;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;

class DravaFenDfuActivity extends DravaFenCommonTabActivity implements DfuCheckListener, RequestManager.ErrorListener {

    /**
     * Message codes for mDfuHandler: the download codes are posted by mDfuDownLoadObserver, and
     * the progress and status codes by mDfuBroadcastReceiver.
     */
    private static final int MSG_DFU_PROGRESS = 8;
    private static final int MSG_DFU_STATUS = 9;
    private static final int MSG_DFU_DOWNLOAD_SUCC = 10;
    private static final int MSG_DFU_DOWNLOAD_FAIL = 11;
    /**
     * App-wide singletons; this activity only registers and unregisters its own listeners on them,
     * matched to its lifecycle.
     */
    private DfuDelegate mDfuDelegate = DfuDelegate.getInstance();
    protected FileDownLoadSubject mFileDownLoadSubject = FileDownLoadSubject.getInstance();
    protected BroadcastNotifier mBroadcastNotifier;

    /**
     * Built once in dfuDownloadSucc and reused for later downloads, so its title, text and button
     * are fixed at first creation.
     */
    private AlertDialog mAlertDialog;
    /**
     * Non-null only while a progress dialog exists; the dismiss listener clears it, so handler
     * updates after dismissal are skipped by the null checks.
     */
    private AlertUpgradeDialog mAlertUpgradeDialog;
    protected BleProxy mBleSendProxy = BleProxy.getInstance();
    private AlertDialog mAuthorizedAlertDialog;

    private DeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadcastNotifier = new BroadcastNotifier(this);
        // Read once at creation; avaiableDfuVersion later takes its upgrade URL, so a later change
        // to the stored device info is not seen here.
        mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
        // The receiver gets only these two actions, the same strings onReceive compares against.
        mBroadcastNotifier.registerBroadcastReceiver(mDfuBroadcastReceiver, "DFU_UPGRADE_PROGRESS",
                "DFU_UPGRADE_STATUS");
        RequestManager.getInstance().addmErrorListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Version and authorization callbacks reach this activity only between onStart and onStop.
        mDfuDelegate.registerCheckListener(this);
        JPushInterface.clearAllNotifications(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDfuDelegate.unregisterCheckListener(this);
        // Dropping the observer and queued messages means a download that finishes after onStop
        // never shows the confirm dialog, and no dialog work runs while stopped.
        mFileDownLoadSubject.unRegisterObservers(mDfuDownLoadObserver);
        mDfuHandler.removeMessages(MSG_DFU_STATUS);
        mDfuHandler.removeMessages(MSG_DFU_PROGRESS);
        mDfuHandler.removeMessages(MSG_DFU_DOWNLOAD_SUCC);
        mDfuHandler.removeMessages(MSG_DFU_DOWNLOAD_FAIL);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy(), paired with the registrations in onCreate.
        mBroadcastNotifier.unRegisterBroadCastReceiver(mDfuBroadcastReceiver);
        RequestManager.getInstance().removemErrorListener();
        super.onDestroy();
    }

    @Override
    public void avaiableDfuVersion(int version) {
        // Only version 1 starts a download; any other value is ignored. The observer is registered
        // before the block is queued so the completion callback cannot be missed.
        if (version==1) {
            mFileDownLoadSubject.registerObservers(mDfuDownLoadObserver);
            FileDownLoadBlock downLoadBlock = new FileDownLoadBlock(mDeviceInfo.getUpgrade_url(),"/dravafen");
            // Runs the download through the application's executor instead of the calling thread.
            DravaFenApplication.executeOn(1,downLoadBlock);
        }
    }

    @Override
    public void authorizedError() {
        // Pairing is torn down at once, before the user sees the dialog.
        mBleSendProxy.terminateConnectionPaired(true,"authorizedError");
        // Built lazily and reused; the isShowing check keeps repeated errors from stacking a
        // second show.
        if (mAuthorizedAlertDialog==null) {
            Resources res = getResources();
            mAuthorizedAlertDialog = new AlertDialog(this);
            mAuthorizedAlertDialog.builder().setCancelable(false).setTitle(res.getString(R.string.authorized_dialog_title)).setMsg(res.getString(R.string.authorized_dialog_msg))
                    .setPositiveButton(res.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On confirmation both pairing and binding are terminated, then the
                            // start activity is brought up with the back stack cleared.
                            mBleSendProxy.terminateConnectionPaired(false,"Authorized");
                            mBleSendProxy.terminateConnectionBind(false);
                            DravaFenStartActivity.showClearTop(DravaFenDfuActivity.this);
                        }
                    });
        }
        if (!mAuthorizedAlertDialog.isShowing())
            mAuthorizedAlertDialog.show();
    }

    /**
     * Errors from RequestManager are received but ignored here.
     */
    @Override
    public void reportError(String msg, int type) {

    }

    /**
     * Lets subclasses close the download prompt before showing a dialog of their own.
     */
    protected void cancelOtherDialog() {
        if (mAlertDialog!=null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();
    }

    /**
     * Reached only through MSG_DFU_DOWNLOAD_SUCC, so it runs on the handler's thread.
     */
    private void dfuDownloadSucc() {
        if (mAlertDialog==null) {
            mAlertDialog = new AlertDialog(this);
            Resources res = getResources();
            mAlertDialog.builder().setTitle(res.getString(R.string.dfu_alert_title)).setMsg(res.getString(R.string.dfu_alert_msg))
                    .setPositiveButton(res.getString(R.string.dfu_alert_bt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popAlertProgressDialog();
                        }
                    });
        }
        mAlertDialog.show();
    }

    /**
     * A fresh progress dialog is built on each confirmation, replacing the field.
     */
    private void popAlertProgressDialog() {
        Resources res = getResources();
        mAlertUpgradeDialog = new AlertUpgradeDialog(this);
        mAlertUpgradeDialog.builder().setCanceledOnTouchOutside(false).setPositiveButton(res.getString(R.string.dfu_alert_progress_confirm_bt), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside DFU mode the button closes the dialog only in the failure or success
                // state, so taps while an upgrade is pending do nothing; in DFU mode any tap
                // dismisses.
                if (!DfuDelegate.getInstance().isDfuMode()) {
                    if (mAlertUpgradeDialog.getmUpgradeState()== AlertUpgradeDialog.UpgradeState.UpgradeFailure) {
                        mAlertUpgradeDialog.dismiss();
                    } else if (mAlertUpgradeDialog.getmUpgradeState()== AlertUpgradeDialog.UpgradeState.UpgradeSuccess) {
                        mAlertUpgradeDialog.dismiss();
                    }
                } else {
                    mAlertUpgradeDialog.dismiss();
                }
            }
        });


        // Every dismissal path resets DFU mode, restarts the BLE scan and clears the field, which
        // stops further progress updates.
        mAlertUpgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDfuDelegate.setDfuMode(false);
                mBleSendProxy.startScan(false);
                mAlertUpgradeDialog = null;
            }
        });

        // The work starts in onShow because startUpgrade and the other updates act only when
        // isShow() is true; starting before show() would skip them.
        mAlertUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialog) {
                Resources res = getResources();
                mAlertUpgradeDialog.downloadSucceed(res.getString(R.string.dfu_alert_progress_start_title),
                        res.getString(R.string.dfu_alert_progress_start_msg1),
                        res.getString(R.string.dfu_alert_progress_start_msg2),
                        res.getString(R.string.dfu_alert_progress_confirm_bt));
                startUpgrade();
                // The command is sent only when paired, with the try count reset first; a false
                // return shows fail_msg1, and not being paired shows fail_msg2.
                if (mBleSendProxy.isPaired()) {
                    mBleSendProxy.setmTryCount(0);
                    if (!mBleSendProxy.sendDfuCmd()) {
                        mAlertUpgradeDialog.upgradeError(res.getString(R.string.dfu_alert_progress_success_title),
                                res.getString(R.string.dfu_alert_progress_fail_msg1),
                                res.getString(R.string.dfu_alert_progress_error_bt));
                    }
                } else {
                    mAlertUpgradeDialog.upgradeError(res.getString(R.string.dfu_alert_progress_success_title),
                            res.getString(R.string.dfu_alert_progress_fail_msg2),
                            res.getString(R.string.dfu_alert_progress_error_bt));
                }
            }

        });
        mAlertUpgradeDialog.show();
    }

    private void startUpgrade() {
        if (mAlertUpgradeDialog!=null && mAlertUpgradeDialog.isShow()) {
            Resources res = getResources();
            mAlertUpgradeDialog.startUpgrade(res.getString(R.string.dfu_alert_progress_start_title),
                    res.getString(R.string.dfu_alert_progress_start_msg1),
                    res.getString(R.string.dfu_alert_progress_start_msg2),
                    res.getString(R.string.dfu_alert_progress_confirm_bt));
        }
    }

    private void dfuSucc() {
        if (mAlertUpgradeDialog!=null && mAlertUpgradeDialog.isShow()) {
            // 110 is 100 plus the 10 offset that MSG_DFU_PROGRESS adds, so success fills the same
            // scale as a reported 100.
            mAlertUpgradeDialog.setProgress(110);
            Resources res = getResources();
            mAlertUpgradeDialog.upgradeSuccess(res.getString(R.string.dfu_alert_progress_success_title),
                    res.getString(R.string.dfu_alert_progress_success_msg1),
                    res.getString(R.string.dfu_alert_progress_exit_bt));
        }
    }

    private void dfuFail() {
        // DFU mode is cleared even when no progress dialog is showing.
        DfuDelegate.getInstance().setDfuMode(false);
        if (mAlertUpgradeDialog!=null && mAlertUpgradeDialog.isShow()) {
            Resources res = getResources();
            mAlertUpgradeDialog.upgradeError(res.getString(R.string.dfu_alert_progress_success_title),
                    res.getString(R.string.dfu_alert_progress_fail_msg1),
                    res.getString(R.string.dfu_alert_progress_error_bt));
        }
    }

    /**
     * Ignores progress and unzip events. It unregisters itself after the first error or
     * completion, so each registration yields one handler message.
     */
    private FileDownLoadObserver mDfuDownLoadObserver = new FileDownLoadObserver() {
        @Override
        public void refreshProgress(String url, int progress) {

        }

        @Override
        public void notifyUnzip(String url) {

        }

        @Override
        public void notifyError(String url, String error) {
            // Nothing in the handler processes MSG_DFU_DOWNLOAD_FAIL, so a failed download leaves
            // no visible trace.
            mDfuHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_FAIL);
            mFileDownLoadSubject.unRegisterObservers(this);
        }

        @Override
        public void downloadComplete(String url) {
            mDfuHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_SUCC);
            mFileDownLoadSubject.unRegisterObservers(this);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * dialog code runs on the main thread.
     */
    private Handler mDfuHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DFU_DOWNLOAD_SUCC: {
                    dfuDownloadSucc();
                } break;
                case MSG_DFU_PROGRESS: {
                    // Reported progress is shifted by 10: a broadcast value of 40 shows as 50, and
                    // a missing extra (0) shows as 10.
                    if (mAlertUpgradeDialog!=null && mAlertUpgradeDialog.isShow())
                        mAlertUpgradeDialog.setProgress(msg.arg1 + 10);
                } break;
                case MSG_DFU_STATUS: {
                    // status and error codes reported by the DFU service
                    if (msg.arg1 == -2) {
                        VolleyLog.e("dfu starting");
                    } else if (msg.arg1 == -1) {
                        VolleyLog.e("dfu connecting");
                    } else if (msg.arg1 == -5) {
                        VolleyLog.e("dfu disconnecting");
                    } else if (msg.arg1 == -8) {
                        VolleyLog.e("dfu disconnected");
                    } else if (msg.arg1 == -6) {
                        dfuSucc();
                    } else if (msg.arg1 == -7) {
                        dfuFail();
                    } else if (msg.arg1 == 4102) {
                        VolleyLog.e("dfu ERROR_SERVICE_NOT_FOUND=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4101) {
                        VolleyLog.e("dfu ERROR_SERVICE_DISCOVERY_NOT_STARTED=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4096) {
                        VolleyLog.e("dfu ERROR_DEVICE_DISCONNECTED=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4106) {
                        VolleyLog.e("dfu ERROR_BLUETOOTH_DISABLED=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4103) {
                        VolleyLog.e("dfu ERROR_CHARACTERISTICS_NOT_FOUND=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4104) {
                        VolleyLog.e("dfu ERROR_INVALID_RESPONSE=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 3) {
                        VolleyLog.e("dfu ERROR_TYPE_DFU_REMOTE=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 0) {
                        VolleyLog.e("dfu ERROR_TYPE_OTHER=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4100) {
                        VolleyLog.e("dfu ERROR_TYPE_OTHER=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4097) {
                        VolleyLog.e("dfu ERROR_FILE_NOT_FOUND=" + msg.arg1);
                        dfuFail();
                    } else if (msg.arg1 == 4098) {
                        VolleyLog.e("dfu ERROR_FILE_ERROR=" + msg.arg1);
                        dfuFail();
                    }
                } break;
            }
        }
    };

    /**
     * Converts DFU broadcasts into handler messages carrying the integer extra in arg1.
     */
    private BroadcastReceiver mDfuBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("DFU_UPGRADE_PROGRESS")) {
                // A missing progress extra becomes 0.
                mDfuHandler.obtainMessage(MSG_DFU_PROGRESS,intent.getIntExtra("UPGRADE_PROGRESS", 0),0).sendToTarget();
            } else if (action.equals("DFU_UPGRADE_STATUS")) {
                // A missing status extra becomes -2, which the handler only logs, so it never ends
                // the upgrade.
                mDfuHandler.obtainMessage(MSG_DFU_STATUS,intent.getIntExtra("UPGRADE_STATUS", -2),0).sendToTarget();
            }
        }
    };

}

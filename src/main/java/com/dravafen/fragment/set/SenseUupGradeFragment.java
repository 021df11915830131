/*
 * Drives a settings screen that first checks the server for a newer app build and then, once the
 * app is reported current and a device is paired, checks the device firmware. Server and DFU
 * callbacks, the two download observers and the broadcast receiver all post codes to
 * mUpgradeHandler, so every dialog and panel update runs on the handler's thread. The app path
 * runs: checkAppUpgrade, appUpgrade, a confirm dialog, a download dialog that fetches the file,
 * then installation. The firmware path runs: appReportError("latest"), checkFireWareUpgrade,
 * avaiableDfuVersion downloads the image, dfuDownloadSucc prompts, and popAlertProgressDialog
 * sends the DFU command, after which status broadcasts end in dfuSucc or dfuFail. Listeners
 * registered in onAttach are removed in onDetach, which also drops every queued message code.
 */
package com.dravafen.fragment.set;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.broadcastCenter.BroadcastNotifier;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.DfuCheckListener;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.dialog.AlertAppUpgradeDialog;
import com.dravafen.baby.dialog.AlertUpgradeDialog;
import com.dravafen.baby.download.FileDownLoadBlock;
import com.dravafen.baby.download.FileDownLoadObserver;
import com.dravafen.baby.download.FileDownLoadSubject;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.FileCacheUtil;
import com.dravafen.baby.util.FileUtilities;
import com.dravafen.fragment.CommonTitleFragment;

import java.io.File;

/**
 * Implements both callback interfaces so the request layer reports the app check and DfuDelegate
 * reports the firmware check back to this fragment.
 */
public class SenseUupGradeFragment extends CommonTitleFragment implements CommonReq.AppUpgrqadeCheckListener, DfuCheckListener {

    private CommonReq mCommonReq;
    private AlertAppUpgradeDialog mAlertAppUpgradeDialog;
    /**
     * Set by appUpgrade and null before it; used both as the download source and, in startinStall,
     * to rebuild the local file name.
     */
    private String mUpgrade_url;
    /**
     * The running app download; the download dialog's dismiss listener stops it through
     * setStop(true).
     */
    private FileDownLoadBlock mFileDownLoadBlock;
    protected DeviceInfo mDeviceInfo;
    private AlertUpgradeDialog mAlertUpgradeDialog;
    private AlertDialog mAlertDialog;
    /**
     * Reset by checkAppUpgrade and set only when the app check answers "latest"; reportError reads
     * it so the "checked" panel shows only when both app and firmware are current.
     */
    private boolean isLatest;
    /**
     * ll_checking and ll_checked are the two status panels whose visibility every check step sets.
     */
    private LinearLayout ll_checking;
    private LinearLayout ll_checked;
    private String mAvailable_ver;
    /**
     * Built once on first use and then reused by each later showAppAlertDialog call.
     */
    private AlertDialog mAppAlertDialog;
    protected BroadcastNotifier mBroadcastNotifier;
    /**
     * Request code handed to AppUtil.installApk.
     */
    protected final static int REQUEST_INSALL_CODE = 1;
    /**
     * Codes understood by mUpgradeHandler; onDetach removes each of these nine from the queue.
     */
    private static final int MSG_SHOW_UPGRADE_DIALOG = 1;
    private static final int MSG_START_UPGRADE = 2;
    private static final int MSG_DOWNLOAD_PROGRESS = 3;
    private static final int MSG_DOWNLOAD_COMPLETE = 4;
    private static final int MSG_DOWNLOAD_ERROR = 5;
    private static final int MSG_DFU_PROGRESS = 8;
    private static final int MSG_DFU_STATUS = 9;
    private static final int MSG_DFU_DOWNLOAD_SUCC = 10;
    private static final int MSG_DFU_DOWNLOAD_FAIL = 11;
    /**
     * Shared singletons: the download subject notifies registered observers, and the proxy holds
     * the paired device connection.
     */
    protected FileDownLoadSubject mFileDownLoadSubject = FileDownLoadSubject.getInstance();
    private BleProxy mBleSendProxy = BleProxy.getInstance();
    /**
     * Single point where callbacks from other threads reach UI work, since posted messages run on
     * the thread whose looper the handler was created with.
     */
    private Handler mUpgradeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Resources resources;
            switch (msg.what) {
                case MSG_SHOW_UPGRADE_DIALOG:
                    showAppAlertDialog();
                    break;

                case MSG_START_UPGRADE:
                    startAppUpgrade();
                    break;

                case MSG_DOWNLOAD_COMPLETE:
                    // The download dialog can be dismissed, which sets the field to null, between
                    // posting and handling, so each dialog update checks both null and isShow.
                    if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
                        resources = getResources();
                        mAlertAppUpgradeDialog.downloadSucceed(resources.getString(R.string.upgrade_install_downloadsucceed));
                    }
                    break;
                case MSG_DOWNLOAD_ERROR:
                    if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
                        resources = getResources();
                        mAlertAppUpgradeDialog.downloadError(resources.getString(R.string.upgrade_install_error),
                                resources.getString(R.string.upgrade_install_downloaderror));
                    }
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
                        mAlertAppUpgradeDialog.setProgress(msg.arg1);
                    }
                    break;

                case MSG_DFU_PROGRESS:
                    if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
                        // Reported DFU progress is shifted by ten before display, so a broadcast
                        // value of 50 is drawn as 60.
                        mAlertUpgradeDialog.setProgress(msg.arg1 + 10);
                    }
                    break;
                case MSG_DFU_STATUS:
                    // status and error codes reported by the DFU service
                    if (msg.arg1 == -2) {
                        // Codes -2, -1, -5 and -8 are only logged and leave the dialog unchanged.
                        VolleyLog.e("dfu starting");
                    } else if (msg.arg1 == -1) {
                        VolleyLog.e("dfu connecting");
                    } else if (msg.arg1 == -5) {
                        VolleyLog.e("dfu disconnecting");
                    } else if (msg.arg1 == -8) {
                        VolleyLog.e("dfu disconnected");
                    } else if (msg.arg1 == -6) {
                        // -6 is the single success branch; -7 and every error code listed below go
                        // through dfuFail, and any code not listed is ignored.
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
                    break;
                case MSG_DFU_DOWNLOAD_SUCC:
                    dfuDownloadSucc();
                    break;
                default:
                    break;
            }
        };

    };
    /**
     * Observer for the app download; it forwards progress as arg1 so the handler can pass it to
     * the dialog.
     */
    private FileDownLoadObserver mUpgradeFileDownLoadObserver = new FileDownLoadObserver() {

        @Override
        public void refreshProgress(String url, int progress) {
            mUpgradeHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS, progress, 0).sendToTarget();

        }

        @Override
        public void notifyUnzip(String url) {

        }

        @Override
        public void notifyError(String url, String err) {
            mUpgradeHandler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
        }

        @Override
        public void downloadComplete(String url) {
            // Unregisters itself on completion; the next download registers it again from the
            // dialog's show listener or positive button.
            mFileDownLoadSubject.unRegisterObservers(this);
            mUpgradeHandler.sendEmptyMessage(MSG_DOWNLOAD_COMPLETE);
        }
    };
    /**
     * Observer for the firmware image download; it ignores progress and unregisters itself on both
     * success and error, so each image download reports one outcome.
     */
    private FileDownLoadObserver mDfuDownLoadObserver = new FileDownLoadObserver() {

        @Override
        public void refreshProgress(String url, int progress) {
        }

        @Override
        public void notifyUnzip(String url) {

        }

        @Override
        public void notifyError(String url, String err) {
            mUpgradeHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_FAIL);
            mFileDownLoadSubject.unRegisterObservers(this);
        }

        @Override
        public void downloadComplete(String url) {
            mUpgradeHandler.sendEmptyMessage(MSG_DFU_DOWNLOAD_SUCC);
            mFileDownLoadSubject.unRegisterObservers(this);

        }
    };
    /**
     * Turns DFU broadcasts into handler messages carrying the progress or status value as arg1.
     */
    private BroadcastReceiver mDfuBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("DFU_UPGRADE_PROGRESS")) {
                mUpgradeHandler.obtainMessage(MSG_DFU_PROGRESS,
                        intent.getIntExtra("UPGRADE_PROGRESS", 0),
                        0).sendToTarget();
            } else if (action.equals("DFU_UPGRADE_STATUS")) {
                mUpgradeHandler.obtainMessage(MSG_DFU_STATUS,
                        intent.getIntExtra("UPGRADE_STATUS", -2),
                        0).sendToTarget();
            }
        }
    };
    /**
     * Same singleton that checkFireWareUpgrade and the DFU dialogs reach through
     * DfuDelegate.getInstance().
     */
    private DfuDelegate mDfuDelegate = DfuDelegate.getInstance();

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Builds the body and starts the app check at once, so a new check runs each time this
        // view is created.
        View view = inflater.inflate(R.layout.fragment_upgrade, null);
        ll_checking = (LinearLayout) view.findViewById(R.id.ll_checking);
        ll_checked = (LinearLayout) view.findViewById(R.id.ll_checked);
        // Runs after both panels are found because checkAppUpgrade sets their visibility straight
        // away.
        checkAppUpgrade();
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.fragment_setting_help_title_layout, null);
        View backFrame = maintitle.findViewById(R.id.arrow_left);
        backFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();

            }
        });

        TextView textTitle = (TextView) maintitle.findViewById(R.id.dravafen_friend);
        textTitle.setText(R.string.help_version);
        return maintitle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration happens here so mCommonReq already exists when getFragmentlistView calls
        // checkAppUpgrade.
        mCommonReq = RequestManager.getInstance().getmCommonReq();
        mCommonReq.addmAppUpgrqadeCheckListener(this);
        mDfuDelegate.registerCheckListener(this);
        // The device info read here supplies the firmware download URL in avaiableDfuVersion.
        mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
        mBroadcastNotifier = new BroadcastNotifier(getActivity());
        // Listens only for the two DFU actions the receiver handles.
        mBroadcastNotifier.registerBroadcastReceiver(mDfuBroadcastReceiver,
                "DFU_UPGRADE_PROGRESS",
                "DFU_UPGRADE_STATUS");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes each registration from onAttach and drops the DFU observer in case a firmware
        // download is still running.
        mCommonReq.removemAppUpgrqadeCheckListener();
        mBroadcastNotifier.unRegisterBroadCastReceiver(mDfuBroadcastReceiver);
        mFileDownLoadSubject.unRegisterObservers(mDfuDownLoadObserver);
        mDfuDelegate.unregisterCheckListener(this);
        // Clears queued messages so no handler case touches dialogs or resources once the fragment
        // is detached.
        mUpgradeHandler.removeMessages(MSG_DOWNLOAD_COMPLETE);
        mUpgradeHandler.removeMessages(MSG_DOWNLOAD_ERROR);
        mUpgradeHandler.removeMessages(MSG_DOWNLOAD_PROGRESS);
        mUpgradeHandler.removeMessages(MSG_SHOW_UPGRADE_DIALOG);
        mUpgradeHandler.removeMessages(MSG_START_UPGRADE);
        mUpgradeHandler.removeMessages(MSG_DFU_DOWNLOAD_FAIL);
        mUpgradeHandler.removeMessages(MSG_DFU_DOWNLOAD_SUCC);
        mUpgradeHandler.removeMessages(MSG_DFU_PROGRESS);
        mUpgradeHandler.removeMessages(MSG_DFU_STATUS);
    }

    @Override
    public void appUpgrade(String available_ver, String upgrade_url) {
        mAvailable_ver = available_ver;
        mUpgrade_url = upgrade_url;
        mUpgradeHandler.sendEmptyMessage(MSG_SHOW_UPGRADE_DIALOG);
        // Both panels are hidden while the dialogs take over.
        ll_checking.setVisibility(View.GONE);
        ll_checked.setVisibility(View.GONE);
    }

    @Override
    public void appReportError(String msg) {
        // Only the "latest" answer moves on to the firmware check; any other message leaves the
        // panels as they are.
        if (msg != null && msg.equalsIgnoreCase("latest")) {
            isLatest = true;
            checkFireWareUpgrade();
        }
    }

    @Override
    public void avaiableDfuVersion(int dfu_type) {
        // Only type 1 starts a download; the image comes from the device info's URL and its result
        // reaches mDfuDownLoadObserver.
        if (dfu_type == 1) {
            mFileDownLoadSubject.registerObservers(mDfuDownLoadObserver);
            FileDownLoadBlock fileDownLoadBlock = new FileDownLoadBlock(mDeviceInfo.getUpgrade_url(),
                    "/dravafen");
            DravaFenApplication.executeOn(1, fileDownLoadBlock);
            ll_checking.setVisibility(View.GONE);
            ll_checked.setVisibility(View.GONE);
        }

    }

    @Override
    public void reportError(String msg, int dfu_type) {
        // Decides the final panel state. If the app was current (isLatest true) and the firmware
        // answers "latest", ll_checked becomes visible; if the user cancelled an app upgrade,
        // isLatest is false and both panels end up hidden.
        if (dfu_type == 1) {
            if (msg != null && msg.equalsIgnoreCase("latest")) {
                ll_checking.setVisibility(View.GONE);
                if (isLatest) {
                    ll_checked.setVisibility(View.VISIBLE);
                } else {
                    ll_checked.setVisibility(View.GONE);
                }
            }
        }
    }

    private void checkAppUpgrade() {
        // Cleared first so an answer from an earlier check cannot show the "checked" panel.
        isLatest = false;
        ll_checking.setVisibility(View.VISIBLE);
        ll_checked.setVisibility(View.GONE);
        // The installed version is sent; the answer arrives through appUpgrade or appReportError.
        mCommonReq.checkAppUpgrade(AppUtil.getVersion(getActivity()));
    }

    private boolean checkFireWareUpgrade() {
        // Returns true only when a firmware check was actually started, which needs a paired
        // device; otherwise both panels are hidden.
        boolean dfu_upgrade = false;
        if (mBleSendProxy.isPaired()) {
            ll_checking.setVisibility(View.VISIBLE);
            ll_checked.setVisibility(View.GONE);
            // The answer comes back through avaiableDfuVersion or reportError.
            DfuDelegate.getInstance().checkIfNeccessaryDfuPair();
            dfu_upgrade = true;
        } else {
            ll_checking.setVisibility(View.GONE);
            ll_checked.setVisibility(View.GONE);
        }
        return dfu_upgrade;
    }

    private void showAppAlertDialog() {

        // Built once; the positive button posts MSG_START_UPGRADE rather than calling
        // startAppUpgrade, so the download dialog opens from the handler.
        if (mAppAlertDialog == null) {
            Resources resources = getResources();
            mAppAlertDialog = new AlertDialog(getActivity());
            mAppAlertDialog.builder()
                    .setTitle(resources.getString(R.string.upgrade_title))
                    .setMsg(resources.getString(R.string.upgrade_desc))
                    .setPositiveButton(resources.getString(R.string.upgrade_ok),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mUpgradeHandler.sendEmptyMessage(MSG_START_UPGRADE);
                                }
                            })
                    .setNegativeButton(resources.getString(R.string.cancel),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Declining the app upgrade falls through to the firmware
                                    // check, or hides both panels when no device is paired.
                                    if (!checkFireWareUpgrade()) {
                                        ll_checking.setVisibility(View.GONE);
                                        ll_checked.setVisibility(View.GONE);
                                    }
                                }
                            });
        }
        mAppAlertDialog.show();
    }

    private void startAppUpgrade() {
        // Builds the download dialog on demand; because its dismiss listener sets the field to
        // null, each call after a dismissal builds a fresh dialog with new listeners.
        final Resources resources = getResources();
        if (mAlertAppUpgradeDialog == null) {
            mAlertAppUpgradeDialog = new AlertAppUpgradeDialog(getActivity());
            mAlertAppUpgradeDialog.builder()
                    .setCanceledOnTouchOutside(false)
                    .setTitle(resources.getString(R.string.upgrade_install_title))
                    .setMsg1(resources.getString(R.string.upgrade_install_downloading))
                    .setPositiveButton(resources.getString(R.string.upgrade_ok),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Until the download has finished the button restarts it; once
                                    // the state is DownLoadComplete the same button installs
                                    // instead.
                                    if (mAlertAppUpgradeDialog.getmUpgradeState() != AlertAppUpgradeDialog.AppUpgradeState.DownLoadComplete) {
                                        mFileDownLoadSubject.registerObservers(mUpgradeFileDownLoadObserver);
                                        mAlertAppUpgradeDialog
                                                .startDownload(
                                                        resources.getString(R.string.upgrade_ok),
                                                        resources.getString(R.string.upgrade_install_downloading));
                                        mFileDownLoadBlock = new FileDownLoadBlock(
                                                mUpgrade_url,
                                                "/dravafen");
                                        DravaFenApplication.executeOn(1, mFileDownLoadBlock);
                                    } else {
                                        startinStall();
                                    }
                                }
                            })
                    .setNegativeButton(resources.getString(R.string.cancel),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Dismissing triggers the dismiss listener, which stops the
                                    // download before the firmware check starts.
                                    mAlertAppUpgradeDialog.dismiss();
                                    if (!checkFireWareUpgrade()) {
                                        ll_checking.setVisibility(View.GONE);
                                        ll_checked.setVisibility(View.GONE);
                                    }
                                }
                            });
            mAlertAppUpgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Stops a running download, detaches the observer and drops the dialog so
                    // handler cases skip it.
                    if (mFileDownLoadBlock != null) {
                        mFileDownLoadBlock.setStop(true);
                    }
                    mFileDownLoadSubject.unRegisterObservers(mUpgradeFileDownLoadObserver);
                    mAlertAppUpgradeDialog = null;

                }
            });

            mAlertAppUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    // The first download starts as soon as the dialog appears, so the positive
                    // button is only needed to retry or install.
                    mFileDownLoadSubject.registerObservers(mUpgradeFileDownLoadObserver);
                    mAlertAppUpgradeDialog
                            .startDownload(
                                    resources.getString(R.string.upgrade_ok),
                                    resources.getString(R.string.upgrade_install_downloading));
                    mFileDownLoadBlock = new FileDownLoadBlock(
                            mUpgrade_url, "/dravafen");
                    DravaFenApplication
                            .executeOn(1, mFileDownLoadBlock);
                }
            });
        }
        // Keeps a second call from showing a dialog that is already visible.
        if (!mAlertAppUpgradeDialog.isShow()) {
            mAlertAppUpgradeDialog.show();
        }
    }

    private void startinStall() {
        // Nothing happens before appUpgrade has supplied a URL.
        if (mUpgrade_url != null) {
            // The paired device connection is ended before the installer is launched.
            mBleSendProxy.terminateConnectionPaired(false, "startinStall");
            // The path joins the "/dravafen" cache directory with the file name taken from the
            // URL, the same directory the download block was given, so it points at the downloaded
            // file.
            String imageFilePath = FileCacheUtil.getDirCache("/dravafen")
                    + File.separator
                    + FileUtilities.stripFileName(mUpgrade_url);
            AppUtil.installApk(getActivity(), imageFilePath, REQUEST_INSALL_CODE);
        }
    }

    private void dfuDownloadSucc() {
        // The firmware prompt is shown only when neither app upgrade dialog is on screen;
        // otherwise this downloaded image gets no prompt.
        boolean noAppDialog = true;
        if (mAppAlertDialog != null && mAppAlertDialog.isShowing()) {
            noAppDialog = false;
        }
        if (mAlertAppUpgradeDialog != null && mAlertAppUpgradeDialog.isShow()) {
            noAppDialog = false;
        }
        if (noAppDialog) {
            // Built once; its button opens the progress dialog that runs the firmware update.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity());
                Resources resources = getResources();
                mAlertDialog.builder().setTitle(resources.getString((R.string.dfu_alert_title)))
                        .setMsg(resources.getString(R.string.dfu_alert_msg))
                        .setPositiveButton(resources.getString(R.string.dfu_alert_bt),
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        popAlertProgressDialog();
                                    }
                                });
            }
            mAlertDialog.show();
        }
    }

    private void popAlertProgressDialog() {
        final Resources resources = getResources();
        // A new progress dialog is built on each call, and its dismiss listener clears the field
        // again.
        mAlertUpgradeDialog = new AlertUpgradeDialog(getActivity());
        mAlertUpgradeDialog.builder()
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(resources.getString(R.string.dfu_alert_progress_confirm_bt),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside DFU mode the button closes the dialog only in the
                                // failure or success state, so presses mid-update are ignored; in
                                // DFU mode it always closes it.
                                if (!DfuDelegate.getInstance().isDfuMode()) {
                                    if (mAlertUpgradeDialog.getmUpgradeState() == AlertUpgradeDialog.UpgradeState.UpgradeFailure) {
                                        mAlertUpgradeDialog.dismiss();
                                    } else if (mAlertUpgradeDialog.getmUpgradeState() == AlertUpgradeDialog.UpgradeState.UpgradeSuccess) {
                                        mAlertUpgradeDialog.dismiss();
                                    }
                                } else {
                                    mAlertUpgradeDialog.dismiss();
                                }
                            }
                        });

        mAlertUpgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing the dialog leaves DFU mode and restarts scanning.
                mDfuDelegate.setDfuMode(false);
                mBleSendProxy.startScan(false);
                mAlertUpgradeDialog = null;
            }
        });
        mAlertUpgradeDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                mAlertUpgradeDialog
                        .downloadSucceed(
                                resources
                                        .getString(R.string.dfu_alert_progress_start_title),
                                resources
                                        .getString(R.string.dfu_alert_progress_start_msg1),
                                resources
                                        .getString(R.string.dfu_alert_progress_start_msg2),
                                resources
                                        .getString(R.string.dfu_alert_progress_confirm_bt));
                // The command is sent only after the dialog shows, so the handler's progress and
                // status cases find it visible.
                startUpgrade();
                if (mBleSendProxy.isPaired()) {
                    // The try count is reset to zero before each send; a false return from
                    // sendDfuCmd or an unpaired device shows the error state straight away.
                    mBleSendProxy.setmTryCount(0);
                    if (!mBleSendProxy.sendDfuCmd()) {
                        mAlertUpgradeDialog
                                .upgradeError(
                                        resources
                                                .getString(R.string.dfu_alert_progress_success_title),
                                        resources
                                                .getString(R.string.dfu_alert_progress_fail_msg1),
                                        resources
                                                .getString(R.string.dfu_alert_progress_error_bt));
                    }
                } else {
                    mAlertUpgradeDialog
                            .upgradeError(
                                    resources
                                            .getString(R.string.dfu_alert_progress_success_title),
                                    resources
                                            .getString(R.string.dfu_alert_progress_fail_msg2),
                                    resources
                                            .getString(R.string.dfu_alert_progress_error_bt));
                }
            }
        });
        mAlertUpgradeDialog.show();
    }

    private void startUpgrade() {
        // Does nothing unless the progress dialog exists and is showing.
        if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
            final Resources resources = getResources();
            mAlertUpgradeDialog.startUpgrade(resources
                    .getString(R.string.dfu_alert_progress_start_title), resources
                    .getString(R.string.dfu_alert_progress_start_msg1), resources
                    .getString(R.string.dfu_alert_progress_start_msg2), resources
                    .getString(R.string.dfu_alert_progress_confirm_bt));
        }
    }

    private void dfuSucc() {
        if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
            // Success sets the bar to 110, the same value a reported progress of 100 would show
            // after the offset of ten.
            mAlertUpgradeDialog.setProgress(110);
            final Resources resources = getResources();
            mAlertUpgradeDialog.upgradeSuccess(resources
                    .getString(R.string.dfu_alert_progress_success_title), resources
                    .getString(R.string.dfu_alert_progress_success_msg1), resources
                    .getString(R.string.dfu_alert_progress_exit_bt));
        }
    }

    private void dfuFail() {
        // DFU mode is cleared even when the dialog is already gone, so later button presses and
        // checks see normal mode.
        DfuDelegate.getInstance().setDfuMode(false);
        if (mAlertUpgradeDialog != null && mAlertUpgradeDialog.isShow()) {
            final Resources resources = getResources();
            mAlertUpgradeDialog.upgradeError(resources
                    .getString(R.string.dfu_alert_progress_success_title), resources
                    .getString(R.string.dfu_alert_progress_fail_msg1), resources
                    .getString(R.string.dfu_alert_progress_error_bt));
        }
    }
}

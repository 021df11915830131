/*
 * Drives a gateway storage-card screen for one storage type: it checks the card's state, loads
 * capacity data, formats the card behind a progress dialog and unmounts it. Requests go to
 * CameraStationDeviceStorageModel, and replies return as messages on mHandler that handleMessage
 * dispatches by code. Formatting is a polling loop. formatSDcard opens the dialog and starts the
 * job, and the 9011 reply schedules the first progress query. Each 9012 reply then schedules the
 * next query, ends the loop, or gives up after QUERY_TIME_OUT_COUNT queries.
 */
package com.calverex.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.calverex.smart.ipc.station.model.CameraStationDeviceStorageModel;
import com.calverex.smart.uispecs.component.ProgressView;

/**
 * 网关SD卡打开页面
 *
 *
 */
public class CameraStationDeviceStoragePresenter extends BasePresenter {
    private CameraStationDeviceStorageContract.ICameraStationDeviceStorageView mView;
    private CameraStationDeviceStorageContract.ICameraStationDeviceStorageModel model;
    private ProgressView mProgressView;
    /**
     * Number of progress queries sent in the current format run; it is incremented on each poll
     * and reset when a run starts, finishes or times out.
     */
    private int queryTime;
    private Context context;
    private static final int MESSAGE_DELAY_SHORT = 3000;
    private static final int MESSAGE_DELAY_LONG = 5000;
    //异常
    private static final int ERROR_EXCEPTION_CODE = 2;
    //空间不足
    private static final int ERROR_INSUFFICIENT_CODE = 3;
    //格式化中
    private static final int ERROR_FORMATTING_CODE = 4;
    //无SD卡
    private static final int ERROR_NO_SD_CODE = 5;
    //消息
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 0x401;
    private static final int MSG_REQUEST_SD_STORGE = 0x402;
    //查询超时次数
    private static final int QUERY_TIME_OUT_COUNT = 60;
    private static final int TIME_SPACE = 150;
    private static final int FULL_PERCENT = 100;

    /**
     * Chosen by the caller and passed to the existence, capacity, format and progress requests, so
     * all of them refer to the same storage.
     */
    private int storageType;

    public CameraStationDeviceStoragePresenter(
            Context context, String devId,
            CameraStationDeviceStorageContract.ICameraStationDeviceStorageView icameraSdcardView,
            int storageType
    ) {
        super(context);
        this.context = context;
        this.mView = icameraSdcardView;
        this.storageType = storageType;
        this.model = new CameraStationDeviceStorageModel(context, devId, mHandler);
    }

    public void isStorageExit() {
        mView.showLoading();
        model.isExistStorage(storageType);
    }

    public void getStorageValues() {
        mView.showLoading();
        model.requestStorage(storageType);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                // The count rises when a query is sent, so the limit check in updateFormatCallback
                // also counts queries whose reply failed.
                queryTime++;
                model.requestFormatPercent(storageType);
                break;
            case MSG_REQUEST_SD_STORGE:
                getStorageValues();
                break;
            case 9010:
                handleStorageStatus(storageType, msg);
                break;
            case 9013:
                handleStorageValues(msg);
                break;
            case 9011:
                mView.hideLoading();
                // arg1 1 means the format request was rejected; msg.obj is then shown as the toast
                // text, so it must be a String.
                if (msg.arg1 == 1) {
                    //发送失败
                    CameraToastUtil.shortToast(context, (String) msg.obj);
                    if (mProgressView != null) {
                        mProgressView.onDestroy();
                        mProgressView = null;
                    }
                } else {
                    //发送成功
                    if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                        mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 9012:
                updateFormatCallback(msg);
                break;
            case 9021:
                handleStorageUninstall(msg);
                break;
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    private void handleStorageUninstall(Message msg) {
        if (msg.arg1 == 0) {
            CameraToastUtil.shortToast(context, R.string.ipc_sdcard_remove);
            mView.finish();
        } else {
            CameraToastUtil.shortToast(context, R.string.fail);
        }
    }

    private void handleStorageValues(Message msg) {
        mView.hideLoading();
        CameraSDInfoBean cameraSDInfoBean = (CameraSDInfoBean) msg.obj;
        // A total space of the string "0" is treated the same as a missing bean, meaning there is
        // no usable card.
        if (cameraSDInfoBean == null || "0".equals(cameraSDInfoBean.getTotalSpace())) {
            mView.showSDCardNoneDialog();
        } else {
            mView.updateStorageView(cameraSDInfoBean);
        }
    }

    /**
     * 更新格式化中的进度
     *
     * @param msg
     */
    private void updateFormatCallback(Message msg) {
        // Trace: after the 60th poll queryTime is 60, so that reply is discarded, the dialog
        // closes with a failure toast and the counter resets; replies to polls 1 to 59 are
        // processed normally.
        if (queryTime >= QUERY_TIME_OUT_COUNT) {
            if (mProgressView != null) {
                CameraToastUtil.shortToast(context, R.string.fail);
                mProgressView.onDestroy();
                mProgressView = null;
            }
            queryTime = 0;
            return;
        }

        if (msg.arg1 == 0) {
            // msg.obj is converted through its string form, so a non-numeric value throws
            // NumberFormatException here.
            int format = Integer.parseInt(String.valueOf(msg.obj));
            // If there is no dialog, a progress reply schedules no further poll and the loop
            // stops.
            if (mProgressView != null) {
                if (format >= 0 && format <= FULL_PERCENT) {
                    mProgressView.showProgress(format, TIME_SPACE);
                }
                // Example: a reply of 40 updates the dialog and schedules the next query in 3
                // seconds; 100, or any value outside 0 to 99, closes the dialog as finished.
                if (format >= 0 && format < FULL_PERCENT) {
                    if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                        mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                } else {
                    CameraToastUtil.shortToast(context, R.string.pps_format_succeed);
                    mProgressView.onDestroy();
                    mProgressView = null;
                    //去刷新sd数据
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, 1000);
                    queryTime = 0;
                }
            }
        } else {
            // A failed progress reply keeps the loop going, but waits the longer 5 seconds.
            if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
            }
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    /**
     * 处理当前SD卡的状况
     *
     * @param msg
     */
    private void handleStorageStatus(int storageType, Message msg) {
        mView.hideLoading();
        // arg1 values other than 0 and 1 only hide the loading indicator.
        switch (msg.arg1) {
            //获取设备SD卡状态成功
            case 0:
                // The status must arrive as an Integer code; any other object is treated like a
                // timeout.
                if (msg.obj instanceof Integer) {
                    int errorCode = (int) msg.obj;
                    //异常
                    if (errorCode == ERROR_EXCEPTION_CODE) {
                        mView.showSDCardErrorDialog();
                        //空间不足
                    } else if (errorCode == ERROR_INSUFFICIENT_CODE) {
                        mView.showSDCardMerroylessDialog();
                        // Low space still leaves readable data, so capacity is loaded alongside
                        // the warning.
                        getStorageValues();
                        //格式化中
                    } else if (errorCode == ERROR_FORMATTING_CODE) {
                        // The format prompt is skipped while this presenter's own progress dialog
                        // is showing, because that format is already being tracked.
                        if (mProgressView == null || !mProgressView.isShow()) {
                            mView.showSDCardFormat();
                        }
                        //无SD卡
                    } else if (errorCode == ERROR_NO_SD_CODE) {
                        mView.showSDCardNoneDialog();
                        //正常情况，获取SD卡存储数据根据设备
                    } else {
                        // Any other code, including 0, counts as a normal card: a no-card dialog
                        // shown earlier is dismissed and capacity is loaded.
                        mView.dismissSDCardNoneDialog();
                        getStorageValues();
                    }
                } else {
                    mView.showTimeOutDialog();
                }
                break;
            //获取设备SD卡状态超时
            case 1:
                mView.showTimeOutDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    public void formatSDcard() {
        // The dialog is created before the request so progress replies can update it. It cannot be
        // cancelled, so it closes only on completion, a rejected request, or when the poll limit is
        // reached.
        mProgressView = new ProgressView(context);
        mProgressView.setDialogCannotCancel();
        mProgressView.showTip(context.getString(R.string.pps_formate_sd));
        mProgressView.showDialog();
        model.format(storageType);
        // Resetting here gives this run a fresh budget of 60 progress queries.
        queryTime = 0;
    }

    public boolean isSupportUmountSDCard() {
        return model.isSupportUmountSDCard();
    }

    public void umountSDCard() {
        model.requestUmountSDCard();
    }
}

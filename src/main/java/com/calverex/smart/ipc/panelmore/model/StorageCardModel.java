/*
 * Builds the storage card settings list and turns user actions and camera notifications about the
 * card into handler messages. initList recreates the function list (storage, unmount, format) and
 * keeps only the supported entries. The onOperate* methods search that list, so they find nothing
 * until getListShowData has run. SD card notifications are split by sub-action into result
 * messages, and unmount is published directly with a callback. The request* methods only fire
 * camera requests; their answers arrive later as notifications handled in onEventMainThread.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardFormat;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardStorage;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardUMount;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage card data
 *
 */
public class StorageCardModel extends BasePanelMoreModel implements IStorageCardModel {

    public StorageCardModel(Context mContext,SafeHandler mHander,String devId) {
        super(mContext, devId,mHander);
    }

    /**
     * Both lists are rebuilt inside initList; the constructor leaves them empty.
     */
    protected List<IDisplayableItem> mData = new ArrayList<>();
    protected List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;

    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;

    public static final int MSG_UMOUNT_SUCC = 113;

    public static final int MSG_UMOUNT_FAIL = 114;

    public static final int MSG_FORMAT_SUCC = 115;

    public static final int MSG_FORMAT_FAIL = 116;

    public static final int MSG_SDCARD_IS_NONE = 117;

    public static final int MSG_SDCARD_UMOUNT = 120;

    public static final int MSG_SDCARD_UMOUNT_SUCC = 121;

    public static final int MSG_OPERATE_SUCC = 1679;

    public static final int MSG_OPERATE_FAIL = 1680;

    /**
     * Appends to mAllFuncList without clearing, so callers must clear first, as initList does.
     * Unmount support comes from the "sd_umount" code and is false when there is no camera. The
     * unmount function receives that flag and the format function receives its negation.
     */
    protected void initData() {
        mAllFuncList.add(new FuncSDCardStorage(mMQTTCamera));
        boolean isSupportUmount = mMQTTCamera != null
                && mMQTTCamera.querySupportByDPCode("sd_umount");
        mAllFuncList.add(new FuncSDCardUMount(MSG_SDCARD_UMOUNT, isSupportUmount));
        mAllFuncList.add(new FuncSDCardFormat(mMQTTCamera, !isSupportUmount));
    }

    protected void initList() {
        // Clearing before initData keeps repeated getListShowData calls from stacking duplicate
        // functions.
        mAllFuncList.clear();
        initData();
        mData.clear();
        for (ICameraFunc func : mAllFuncList) {
            if (!func.isSupport()) {
                continue;
            }
            mData.addAll(func.getDisplayableItemClassType(mContext));
        }
    }

    @Override
    public boolean isSDCardRecordSwitch() {
        return mMQTTCamera != null && mMQTTCamera.isSDCardRecordSwitch();
    }

    @Override
    public void isExistSDCard() {
        // Issues only a status request and does nothing when the camera is null or lacks SD status
        // support.
        if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus()) {
            mMQTTCamera.requestSDStatus();
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperateClick(String itemId) {
        // Click and switch operations need an exact id match, unlike onOperateCheck, which also
        // accepts item ids that begin with a function id.
        for (ICameraFunc func : mAllFuncList) {
            if (!func.getId().equals(itemId)) {
                continue;
            }
            func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            break;
        }
    }

    @Override
    public void onOperateSwitch(String itemId, boolean newStatus) {
        for (ICameraFunc func : mAllFuncList) {
            if (!func.getId().equals(itemId)) {
                continue;
            }
            func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.SWITCH, newStatus, mHandler);
            break;
        }
    }

    @Override
    public void onOperateCheck(String itemId, boolean newStatus) {
        for (ICameraFunc func : mAllFuncList) {
            // Prefix matching lets check items whose ids extend a function id reach that function;
            // the first match wins.
            if (!func.getId().equals(itemId) && !itemId.startsWith(func.getId())) {
                continue;
            }
            func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CHECK, newStatus, mHandler);
            break;
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case MOTION_MONITOR:
                // Only the RECORD_NATIVE sub-action is reported; other motion monitor sub-actions
                // are ignored.
                if (notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE) {
                    if (notifyModel.getStatus() == 1) {
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC, null);
                    } else {
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                    }
                }
                break;
            case SDCARD:
                sdcardEventDeal(notifyModel);
                break;
            case RECORD_MODEL:
                // Message 1203, the same one onDeviceDpUpdate posts for record_switch, is queued
                // before the success or failure result.
                mHandler.sendEmptyMessage(1203);
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
            default:
                break;
        }
    }

    private void sdcardEventDeal(CameraNotifyModel notifyModel) {
        switch (notifyModel.getSubAction()) {
            case UMOUNT:
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(MSG_UMOUNT_SUCC, null);
                } else {
                    resultError(MSG_UMOUNT_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;
            case FORMAT:
                // Status 1 sends 2063 with 0. Status 2 sends 2063 with 1 plus the error message.
                // Any other status sends nothing.
                switch (notifyModel.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageUtil.getMessage(2063, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2063, 1, notifyModel.getErrorMsg()));
                        break;
                }
                break;
            case PROGRESS:
                switch (notifyModel.getStatus()) {
                    case 1:
                        // On success the progress payload from getObj is forwarded. Failure sends
                        // 1 with the error message.
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 0, notifyModel.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 1, notifyModel.getErrorMsg()));
                        break;
                }
                break;
            case REQUEST_STORAGE:
                switch (notifyModel.getStatus()) {
                    case 1:
                        // Storage info follows the same pattern: 0 with getObj on status 1, and 1
                        // with the error message on status 2.
                        mHandler.sendMessage(MessageUtil.getMessage(2060, 0, notifyModel.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2060, 1, notifyModel.getErrorMsg()));
                        break;
                }
                break;
            case SDCARD_STATUS:
                handleSDCardStatusEvent(notifyModel);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other SD branches, status 2 forwards getObj rather than getErrorMsg. The method
     * is protected, so subclasses can replace the handling.
     */
    protected void handleSDCardStatusEvent(CameraNotifyModel notifyModel) {
        switch (notifyModel.getStatus()) {
            case 1:
                mHandler.sendMessage(MessageUtil.getMessage(2061, 0, notifyModel.getObj()));
                break;
            case 2:
                mHandler.sendMessage(MessageUtil.getMessage(2061, 1, notifyModel.getObj()));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSDFormatPercent() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestFormatStatus();
        }
    }

    @Override
    public void requestSDStorage() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestSDStorage();
        }
    }

    @Override
    public void formatSDCard() {
        if (mMQTTCamera != null) {
            mMQTTCamera.formatSdcard();
        }
    }

    @Override
    public void requestSDCardUMount() {
        if (mMQTTCamera != null) {
            // The result comes from this callback, not from an UMOUNT notification. Success posts
            // MSG_SDCARD_UMOUNT_SUCC (121), not MSG_UMOUNT_SUCC (113), and failure posts the
            // generic MSG_OPERATE_FAIL.
            mMQTTCamera.publishDP("sd_umount", true, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    mHandler.sendEmptyMessage(MSG_SDCARD_UMOUNT_SUCC);
                }

                @Override
                public void onPublishDpsFail(String errorCode, String errorMsg) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
            });
        }
    }

    @Override
    public String getDevId() {
        // Returns null when no device bean is loaded, so callers must handle a missing id.
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        String recordSwitchCode = "record_switch";
        // Only a record_switch change triggers message 1203; other codes are ignored here.
        if (recordSwitchCode.equals(dpCode)) {
            mHandler.sendEmptyMessage(1203);
        }
    }
}

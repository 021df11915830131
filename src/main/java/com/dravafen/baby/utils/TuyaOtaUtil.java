/*
 * Wraps the device SDK's firmware OTA service as a singleton behind the app's UpgradeCommand
 * interface. getUpgradeInfoByAsync creates a new OTA service for a device id and queries its
 * firmware list. It reduces that list to one UpgradeInfo or null, and stores the device id, the
 * list and a failure flag in shared fields. startUpgrade repeats that query for the stored device
 * id, then registers a status listener and starts the upgrade with the stored list. Progress,
 * success and failure go to the weakly held UpgradeListener, and the service is released after a
 * final status, on cancel, or by destroyTuyaOtaInstance.
 */
package com.dravafen.baby.utils;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.listener.UpgradeCommand;
import com.dravafen.baby.listener.UpgradeListener;
import com.dravafen.baby.model.UpgradeInfo;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IThingOTAService;

import java.lang.ref.WeakReference;
import java.util.List;

public class TuyaOtaUtil implements UpgradeCommand {

    private static final String TAG = "TuyaOtaUtil";

    /**
     * Replaced on every info query, so startUpgrade, cancelUpgrade and destroyTuyaOtaInstance act
     * on the instance created last.
     */
    IThingOTAService thingOTAService;
    private String devId;
    /**
     * The full list from the latest query that found an upgradable entry; it is passed whole to
     * startFirmwareUpgrade, not just the selected entry.
     */
    List<UpgradeInfoBean> upgradeInfoBeans;
    /**
     * Set by each query before its callback runs, so onUpgradeInfo can tell a failed query from an
     * up-to-date device when both deliver null.
     */
    private boolean infoQueryFailed;

    /**
     * Weak, so the singleton does not keep a listener alive; each use calls get() again and skips
     * the callback if the listener was collected.
     */
    WeakReference<UpgradeListener> upgradeListenerWeakReference;
    @Override
    public void startUpgrade() {
        // Needs devId from an earlier getUpgradeInfoByAsync call. The query is repeated, which
        // replaces thingOTAService before the listener below is registered on it.
        getUpgradeInfoByAsync(devId, new GetTuyaUpgradeInfoCallback() {
            @Override
            public void onUpgradeInfo(UpgradeInfo info) {
                // Checked first because both a failed query and a result with nothing to upgrade
                // arrive as null.
                if (info==null && infoQueryFailed){
                    Log.i(TAG,"onUpgradeInfo: query failed");
                    if (upgradeListenerWeakReference.get()!=null){
                        upgradeListenerWeakReference.get().onUpgradeFailed();
                    }
                    return;
                }
                // no upgrade info means the firmware is already up to date
                if (info==null){
                    Log.i(TAG,"onUpgradeInfo: 已经是最新版本了，直接回调升级成功");
                    if (upgradeListenerWeakReference.get()!=null){
                        upgradeListenerWeakReference.get().onUpgradeSuccess();
                    }
                    return;
                }
                thingOTAService.registerDevOTAListener(new IDevOTAListener() {
                    @Override
                    public void firmwareUpgradeStatus(ThingDevUpgradeStatusBean status) {
                        // Progress is forwarded only for UPGRADING; other statuses that are not
                        // final produce no callback.
                        if (status.getStatus() == DevUpgradeStatusEnum.UPGRADING){
                            Log.i(TAG,"onProgress: 涂鸦设备固件升级进度 "+status.getProgress());
                            if (upgradeListenerWeakReference.get()!=null){
                                upgradeListenerWeakReference.get().upgradeProgress(status.getProgress());
                            }
                        }
                        if (status.getStatus() == DevUpgradeStatusEnum.SUCCESS){
                            Log.i(TAG,"涂鸦设备固件升级成功");
                            // Each final status (success, failure, timeout) releases the service,
                            // but the field keeps the released instance until the next query or
                            // destroyTuyaOtaInstance.
                            if (thingOTAService!=null){
                                thingOTAService.onDestroy();
                            }
                            if (upgradeListenerWeakReference.get()!=null){
                                upgradeListenerWeakReference.get().onUpgradeSuccess();
                            }
                        }else if (status.getStatus() == DevUpgradeStatusEnum.FAILURE){
                            Log.i(TAG,"涂鸦设备固件升级失败, errorCode = " + status.getErrorCode() + ",errorMessage = " + status.getErrorMsg());
                            if (thingOTAService!=null){
                                thingOTAService.onDestroy();
                            }
                            if (upgradeListenerWeakReference.get()!=null){
                                upgradeListenerWeakReference.get().onUpgradeFailed();
                            }
                        }else if (status.getStatus() == DevUpgradeStatusEnum.TIMEOUT) {
                            Log.i(TAG,"onTimeout: 涂鸦设备固件升级超时");
                            if (thingOTAService!=null){
                                thingOTAService.onDestroy();
                            }
                            if (upgradeListenerWeakReference.get()!=null){
                                upgradeListenerWeakReference.get().onUpgradeFailed();
                            }
                        }
                    }
                });
                // Reached only when the query found a qualifying entry, so upgradeInfoBeans was
                // just refreshed by that same query.
                thingOTAService.startFirmwareUpgrade(upgradeInfoBeans);
            }
        });
    }

    @Override
    public void cancelUpgrade() {
        // Releases the service but leaves the field set; a later startUpgrade creates a new one
        // through its query.
        if (thingOTAService!=null){
            thingOTAService.onDestroy();
        }
    }

    @Override
    public void setUpgradeListener(UpgradeListener upgradeListener) {
        // A null listener clears the existing reference instead of replacing it, so later get()
        // calls return null and every callback is skipped.
        if (upgradeListener!=null){
            upgradeListenerWeakReference = new WeakReference<>(upgradeListener);
        }else if (upgradeListenerWeakReference!=null){
            upgradeListenerWeakReference.clear();
        }
    }



    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that happen once across threads.
     */
    private static class Holder{
        private static final TuyaOtaUtil instance = new TuyaOtaUtil();
    }
    private TuyaOtaUtil(){}
    public static TuyaOtaUtil getInstance(){
        return Holder.instance;
    }

    public interface GetTuyaUpgradeInfoCallback{
        void onUpgradeInfo(final UpgradeInfo upgradeInfo);
    }

    /**
     * Each call creates a new OTA service for devId and replaces the shared field. The callback
     * runs once: with an UpgradeInfo when an entry needs upgrading, or with null when none does or
     * the query fails. Callers read null as already up to date; startUpgrade reports a failed query as a failure.
     */
    public void getUpgradeInfoByAsync(String devId, GetTuyaUpgradeInfoCallback callback){
        thingOTAService = ThingHomeSdk.newOTAServiceInstance(devId);
        this.devId = devId;
        thingOTAService.getFirmwareUpgradeInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoList) {
                Log.i(TAG,"onSuccess: 获取涂鸦固件版本信息成功");
                // Reset before the callback so an earlier failure does not make this successful
                // result look like a failure.
                infoQueryFailed = false;
                // For example, a list of [null, status 0, status 1] selects the third entry, whose
                // version and description fill the UpgradeInfo.
                UpgradeInfoBean upgradeInfoBean = hasHardwareUpdate(upgradeInfoList);
                if (upgradeInfoBean != null) {
                    UpgradeInfo upgradeInfo = new UpgradeInfo();
                    upgradeInfo.currentVersion = upgradeInfoBean.getVersion();
                    upgradeInfo.description = upgradeInfoBean.getDesc();
                    upgradeInfo.iconResId = R.mipmap.sense_video;
                    // Stored only when an entry qualifies; a result with no match leaves the
                    // previous list in place.
                    upgradeInfoBeans = upgradeInfoList;
                    if (callback != null) {
                        callback.onUpgradeInfo(upgradeInfo);
                    }
                } else {
                    if (callback != null) {
                        callback.onUpgradeInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.i(TAG,"onFailure: 没有新版本需要升级" + errorCode + ":" + errorMsg);
                infoQueryFailed = true;
                if (callback != null) {
                    callback.onUpgradeInfo(null);
                }
            }
        });
    }

    /**
     * Returns the first non-null entry whose upgrade status is 1, or null for a null list, an
     * empty list, or no match.
     */
    final UpgradeInfoBean hasHardwareUpdate(List<UpgradeInfoBean> upgradeInfoList) {
        if (null == upgradeInfoList || upgradeInfoList.size() == 0) {
            return null;
        }
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoList) {
            if (null != upgradeInfoBean) {
                if (upgradeInfoBean.getUpgradeStatus() == 1) {
                    return upgradeInfoBean;
                }
            }
        }

        return null;
    }

    /**
     * Same scan as hasHardwareUpdate, but it matches on type 9 instead of upgrade status.
     */
    private UpgradeInfoBean getMcuInfo(List<UpgradeInfoBean> upgradeInfoList) {
        if (null == upgradeInfoList || upgradeInfoList.size() == 0) {
            return null;
        }
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoList) {
            if (null != upgradeInfoBean) {
                if (upgradeInfoBean.getType() == 9) {
                    return upgradeInfoBean;
                }
            }
        }

        return null;
    }

    public void destroyTuyaOtaInstance(){
        if (thingOTAService!=null){
            thingOTAService.onDestroy();
            // Nulling the field turns later cancelUpgrade calls into no-ops until a new query
            // creates a service.
            thingOTAService = null;
        }
    }

}

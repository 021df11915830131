/*
 * Keeps one shared instance that asks the server whether the connected device has a newer firmware
 * package, then starts the firmware-update service for it. Each check method registers a callback
 * on the shared CommonReq, derives a device type and firmware version from the stored DeviceInfo
 * and ProductType.mCurreentProductType, and sends them with the app version. A reply stores the
 * available version and upgrade URL in DeviceInfo and is relayed to every registered
 * DfuCheckListener, tagged 1 by the pair check and 0 by the bind check. enterDfu reads that stored
 * URL and the device given to setTarget, so both must be set before it runs.
 */
package com.dravafen.baby.dfu;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.FileCacheUtil;
import com.dravafen.baby.util.FileUtilities;

import java.io.File;
import java.util.ArrayList;

public class DfuDelegate {

    /**
     * Fetched once when the singleton is created; both check methods attach their callbacks to
     * this same CommonReq and send through it.
     */
    private CommonReq mCommonReq = RequestManager.getInstance().getmCommonReq();

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static DfuDelegate dfuDelegate = new DfuDelegate();

    /**
     * Receives the results of both checks; registerCheckListener adds no entry equal to one
     * already present.
     */
    private ArrayList<DfuCheckListener> mDfuCheckListeners = new ArrayList<DfuCheckListener>();

    /**
     * Both flags are only stored and returned by the accessors below; nothing else in this class
     * reads or changes them.
     */
    private boolean isStartWriteDfu;
    private boolean isDfuMode;

    public boolean isStartWriteDfu() {
        return isStartWriteDfu;
    }

    public void setStartWriteDfu(boolean startWriteDfu) {
        isStartWriteDfu = startWriteDfu;
    }

    public boolean isDfuMode() {
        return isDfuMode;
    }

    public void setDfuMode(boolean dfuMode) {
        isDfuMode = dfuMode;
    }

    //Target Device need dfu Upgrade
    private BluetoothDevice mTargetBluetoothDevice;

    private DfuDelegate() {
    }

    /**
     * Must be called before enterDfu, which reads this device's address and name.
     */
    public void setTarget(BluetoothDevice bluetoothDevice) {
        mTargetBluetoothDevice = bluetoothDevice;
    }

    public static DfuDelegate getInstance() {
        return dfuDelegate;
    }

    /**
     * Calls each listener in registration order with the check tag: 1 from
     * checkIfNeccessaryDfuPair, 0 from checkIfNeccessaryDfuBind.
     */
    private void notififyAvaliableDfuCheckListeners(int type) {
        if (mDfuCheckListeners.size() > 0) {
            for (DfuCheckListener checkListener : mDfuCheckListeners)
                checkListener.avaiableDfuVersion(type);
        }
    }

    /**
     * Uses the same order and tags as the success path and passes the server's message through
     * unchanged.
     */
    private void notififyErrorDfuCheckListeners(String msg, int type) {
        if (mDfuCheckListeners.size() > 0) {
            for (DfuCheckListener checkListener : mDfuCheckListeners)
                checkListener.reportError(msg,type);
        }
    }

    public void registerCheckListener(DfuCheckListener dfuCheckListener) {
        // indexOf compares with equals, so registering the same listener twice leaves one entry,
        // and that listener is notified once.
        if (mDfuCheckListeners.indexOf(dfuCheckListener) == -1) {
            mDfuCheckListeners.add(dfuCheckListener);
        }
    }

    public void clearCheckListener() {
        mDfuCheckListeners.clear();
    }

    public void unregisterCheckListener(DfuCheckListener dfuCheckListener) {
        // Unknown listeners are ignored; remove drops the first equal entry, which is the only one
        // because registration refuses duplicates.
        if (mDfuCheckListeners.indexOf(dfuCheckListener) != -1) {
            mDfuCheckListeners.remove(dfuCheckListener);
        }
    }

    /**
     * Registers a callback that removes itself on either outcome, then sends the check. Product
     * type 0 reports as "clip" or "clip+" here. As in checkIfNeccessaryDfuBind, type 2
     * reports as "shoe".
     */
    public void checkIfNeccessaryDfuPair() {
        // The callback is attached before the request is sent, so it is in place when the reply
        // arrives.
        mCommonReq.addmClipUpgradeCheckListener(new CommonReq.ClipUpgradeCheckListener() {

            @Override
            public void upgrade(String available_ver, String upgrade_url) {
                VolleyLog.e("available_ver=%s upgrade_url=%s", available_ver, upgrade_url);
                DeviceInfo mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
                mDeviceInfo.setAvailable_ver(available_ver);
                mDeviceInfo.setUpgrade_url(upgrade_url);
                // On success the callback is detached before the listeners run; on error, below,
                // the listeners run first and the callback is detached afterwards.
                mCommonReq.removemClipUpgradeCheckListener();
                notififyAvaliableDfuCheckListeners(1);
            }

            @Override
            public void reportError(String msg) {
                VolleyLog.e("-----msg=%s ", msg);
                notififyErrorDfuCheckListeners(msg,1);
                mCommonReq.removemClipUpgradeCheckListener();
            }
        });
        // Starts null, but every branch below assigns it from DataManager before the request reads
        // its hardware string.
        DeviceInfo mDeviceInfo = null;
        String app_ver = AppUtil.getVersion(DravaFenApplication.INSTANCE);
        String device_type = "clip";
        String device_ver = "";
        // Product type 0 yields "clip" or "clip+", 2 yields "shoe", and any other value yields
        // "baby"; the last two send the stored firmware string as the version.
        if (ProductType.mCurreentProductType == 0) {
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            // The manufacturer match ignores case, so "ledo" also takes this branch; it sends the
            // fixed version "1.8.0" and "clip" without consulting the hardware string, which is
            // still sent unchanged as the fourth argument.
            if (mDeviceInfo.getManufacture().equalsIgnoreCase("LEDO")) {
                device_type = "clip";
                device_ver = "1.8.0";
            } else {
                device_ver = mDeviceInfo.getFireware();
                // Example: a non-LEDO device with hardware "v1.0" is sent as "clip", while
                // hardware "V2.0" is sent as "clip+".
                if (mDeviceInfo.getHardare().equalsIgnoreCase("V1.0")) {
                    device_type = "clip";
                } else {
                    device_type = "clip+";
                }
            }
        } else if (ProductType.mCurreentProductType == 2) {
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            device_ver = mDeviceInfo.getFireware();
            device_type = "shoe";
        } else {
            device_type = "baby";
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            device_ver = mDeviceInfo.getFireware();
        }
        // The arguments are the app version, firmware version, device type, hardware string and
        // the fixed platform "android".
        mCommonReq.checkClipIfUpgrade(app_ver, device_ver, device_type, mDeviceInfo.getHardare(), "android");
    }

    /**
     * Differs from checkIfNeccessaryDfuPair only in its listener tag of 0 and in how a LEDO clip
     * is handled.
     */
    void checkIfNeccessaryDfuBind() {
        mCommonReq.addmClipUpgradeCheckListener(new CommonReq.ClipUpgradeCheckListener() {

            @Override
            public void upgrade(String available_ver, String upgrade_url) {
                VolleyLog.e("----available_ver=%s upgrade_url=%s", available_ver, upgrade_url);

                DeviceInfo mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
                mDeviceInfo.setAvailable_ver(available_ver);
                mDeviceInfo.setUpgrade_url(upgrade_url);
                mCommonReq.removemClipUpgradeCheckListener();

                notififyAvaliableDfuCheckListeners(0);
            }

            @Override
            public void reportError(String msg) {
                VolleyLog.e("msg" + msg);
                notififyErrorDfuCheckListeners(msg, 0);
                mCommonReq.removemClipUpgradeCheckListener();
            }
        });
        DeviceInfo mDeviceInfo = null;
        String app_ver = AppUtil.getVersion(DravaFenApplication.INSTANCE);
        String device_type = "clip";
        String device_ver = "";
        if (ProductType.mCurreentProductType == 0) {
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            if (mDeviceInfo.getManufacture().equalsIgnoreCase("LEDO")) {
                device_ver = "1.8.0";
                // Unlike the pair check, this overwrites the hardware on the shared DeviceInfo
                // with "V1.0". The test below therefore picks "clip", that value is sent as the
                // hardware argument, and later readers of DeviceInfo see it too.
                mDeviceInfo.setHardare("V1.0");
            } else {
                device_ver = mDeviceInfo.getFireware();
            }
            if (mDeviceInfo.getHardare().equalsIgnoreCase("V1.0")) {
                device_type = "clip";
            } else {
                device_type = "clip+";
            }
        } else if (ProductType.mCurreentProductType == 2) {
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            device_ver = mDeviceInfo.getFireware();
            device_type = "shoe";
        } else {
            device_type = "baby";
            mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
            device_ver = mDeviceInfo.getFireware();
        }
        mCommonReq.checkClipIfUpgrade(app_ver, device_ver, device_type, mDeviceInfo.getHardare(), "android");
    }

    /**
     * Requires setTarget to have been called first, or getAddress throws a NullPointerException.
     * The file name comes from the stored upgrade URL, so a check must have filled it in. The
     * package must already be in the "/dravafen" cache directory.
     */
    void enterDfu() {
        VolleyLog.e("start dfu service!");
        DeviceInfo mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
        String filepath = FileCacheUtil.getDirCache("/dravafen") + File.separator + FileUtilities.stripFileName(mDeviceInfo.getUpgrade_url());

        // Fixed at 0, so the MIME extra is always "application/zip" and the file type extra is 0.
        int mFileType = 0;
        Intent service = new Intent(DravaFenApplication.INSTANCE, DfuService.class);
        // The extras carry the target's address and name, the package type and path, and keep-bond
        // set to false, each under its full no.nordicsemi.android.dfu.extra key string.
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", mTargetBluetoothDevice.getAddress());
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", mTargetBluetoothDevice.getName());
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", mFileType == 0 ? "application/zip" : "application/octet-stream");
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", mFileType);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", filepath);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_KEEP_BOND", false);
        DravaFenApplication.INSTANCE.startService(service);
    }
}

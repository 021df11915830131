/*
 * Shared base for camera panel models that reads the device record for the given id from the home
 * data cache once, at construction. Name, product, id, UUID, online and share queries are answered
 * from that record, and each returns null or false when no record was found. reset() re-reads the
 * record from the same cache so later queries see fresh values. onResume and onPause set or clear
 * isFont, and pausing also restores audio through AudioUtils.changeToNomal.
 */
package com.calverex.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

public abstract class BaseCameraModel extends BaseModel implements IPanelModel {

    protected DeviceBean mDeviceBean;
    protected boolean isFont;

    /**
     * If the cache holds no device for devId, the camera screen is finished and mDeviceBean stays
     * null, so the device getters below return their null or false defaults.
     */
    public BaseCameraModel(Context context, String devId, SafeHandler mMainHandler) {
        super(context, mMainHandler);
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
        }
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }


    /**
     * Refreshes only when a record was found earlier, looking it up again by that record's own
     * device id; a null record stays null.
     */
    protected void reset() {
        if (mDeviceBean != null) {
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }


    @Override
    public String getDeviceName() {
        return mDeviceBean != null ? mDeviceBean.getName() : null;
    }

    @Override
    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public boolean inOnline() {
        return mDeviceBean != null ? mDeviceBean.getIsOnline() : false;
    }

    @Override
    public String getDevId() {
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isShare() {
        return mDeviceBean != null ? mDeviceBean.getIsShare() : false;
    }

    @Override
    public void onPause() {
        isFont = false;
        AudioUtils.changeToNomal(mContext);
    }

    @Override
    public void onResume() {
        isFont = true;
    }

    @Override
    public int getSdkProvider() {
        return 0;
    }

    @Override
    public void onDestroy() {

    }
}

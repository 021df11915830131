/*
 * Waits for a device to appear in the device cache by id, then opens its panel through the given
 * service. isDataExist both checks and stores the cached DeviceBean, so it must return true before
 * goPanel, which passes whatever it last stored.
 */
package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * 面板拉起指定设备等待数据获取管理器
 *
 */
public class WaitForDevDataManager extends AbsWaitForDataManager<String,DeviceBean> {

    /**
     * 面板服务
     */
    private AbsPanelCallerService mService;


    public WaitForDevDataManager(String id,AbsPanelCallerService service) {
        super(id);
        mService = service;
    }

    @Override
    public boolean isDataExist() {
        mDesData = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mId);
        return mDesData != null;
    }

    @Override
    public void goPanel(Activity activity) {
        mService.goPanel(activity, mDesData);
    }

    @Override
    public void goPanel(Activity activity, Bundle extraInfo) {
        // extraInfo is forwarded to the service unchanged.
        mService.goPanel(activity, mDesData,extraInfo);
    }
    
}

/*
 * Waits for a group to appear in the device cache by id, then opens its panel through the given
 * service, passing the admin flag fixed at construction. isDataExist looks up and stores the
 * GroupBean, and goPanel forwards that stored value, so goPanel should follow a true result.
 */
package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 * 面板拉起等待群组数据管理器
 *
 */
public class WaitForGroupDataManager extends AbsWaitForDataManager<Long,GroupBean> {

    /**
     * 面板服务
     */
    private AbsPanelCallerService mService;

    /**
     * 群组是否为管理面板
     */
    private boolean mIsAdmin;


    public WaitForGroupDataManager(long id, AbsPanelCallerService service,boolean isAdmin) {
        // The primitive id is boxed to Long for the generic base.
        super(id);
        mService = service;
        mIsAdmin = isAdmin;
    }

    @Override
    public boolean isDataExist() {
        mDesData = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mId);
        return mDesData != null;
    }

    @Override
    public void goPanel(Activity activity) {
        mService.goPanel(activity, mDesData,mIsAdmin);
    }

    @Override
    public void goPanel(Activity activity, Bundle extraInfo) {
        mService.goPanel(activity, mDesData,mIsAdmin,extraInfo);
    }
    
}

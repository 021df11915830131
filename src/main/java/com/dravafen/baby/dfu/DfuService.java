/*
 * Firmware update service whose notification opens NotificationActivity when tapped. All other
 * update behaviour comes from DfuBaseService.
 */
package com.dravafen.baby.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 固件升级服务（Nordic DFU），点击升级通知时打开 NotificationActivity
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}

package com.calverex.smart.sharedevice.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * the provider device sharing service
 *
 */

public abstract class AbsDeviceShareService extends MicroService {
    /**
     * go to device sharing  the device sharing interface
     *
     * @param context
     * @param devId
     */
    public abstract void gotoShareDevice(Context context, String devId);

    /**
     * return can the send device sharing
     *
     * @param devId
     */
    public abstract boolean isSupportDeviceShare(String devId);

    /**
     * navigate to group shared pages
     *
     * @param context
     * @param groupId
     */
    public abstract void gotoShareGroup(Context context, Long groupId);

    /**
     * share the group returns can the send
     *
     * @param groupId
     */
    public abstract boolean isSupportGroupShare(Long groupId);

}

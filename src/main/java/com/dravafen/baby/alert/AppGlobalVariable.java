/*
 * Process-wide mutable state describing a notification: device type, device id, message type and
 * its two beans, all null until assigned.
 */
package com.dravafen.baby.alert;

import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.bean.NotificationExtraBean;

public class AppGlobalVariable {
    public static String deviceType = null;
    public static String deviceId = null;
    public static String messageType = null;
    public static NotificationExtraBean extraBean;
    public static NotificationBean bean;
}

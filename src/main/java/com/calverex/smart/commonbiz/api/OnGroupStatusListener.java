package com.calverex.smart.commonbiz.api;

/**
 * State of a device group: data point values (the dps as JSON) and changes of its information.
 */
public interface OnGroupStatusListener {

    void onDpUpdate(long groupId, String dps);

    void onGroupInfoUpdate(long groupId);
}

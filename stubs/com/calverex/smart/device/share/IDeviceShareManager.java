// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.share;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.share.bean.AcceptShareRequestBean;
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.device.share.bean.ShareShortLinkResult;
import com.calverex.smart.device.share.bean.SharedUserInfoListBean;
import com.calverex.smart.device.share.bean.ShortLinkScanBean;

public interface IDeviceShareManager {
    public default void acceptSharedDevice(AcceptShareRequestBean p0, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "acceptSharedDevice");
    }
    public default void checkDeviceIsSupportShare(String p0, int p1, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "checkDeviceIsSupportShare");
    }
    public default void createShareLink(String p0, int p1, long p2, int p3, int p4, Business.ResultListener<ShareDeviceLinkResultBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "createShareLink");
    }
    public default void parseSharedDeviceLinkResult(String p0, Business.ResultListener<ShareShortLinkResult> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "parseSharedDeviceLinkResult");
    }
    public default void parseShortLinkScanResult(String p0, Business.ResultListener<ShortLinkScanBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "parseShortLinkScanResult");
    }
    public default void queryDeviceSharedUserList(String p0, int p1, int p2, int p3, Business.ResultListener<SharedUserInfoListBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryDeviceSharedUserList");
    }
    public default void queryShareDeviceContactListByPage(int p0, int p1, Business.ResultListener<ShareDevicesContactListResultBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryShareDeviceContactListByPage");
    }
    public default void querySharedCount(String p0, int p1, Business.ResultListener<Long> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "querySharedCount");
    }
    public default void updateSharedDeadline(long p0, String p1, int p2, int p3, long p4, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateSharedDeadline");
    }
    void onDestroy();
}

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
    public default void acceptSharedDevice(AcceptShareRequestBean p0, Business.ResultListener<Boolean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "acceptSharedDevice");
    }
    public default void checkDeviceIsSupportShare(String p0, int p1, Business.ResultListener<Boolean> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "checkDeviceIsSupportShare");
    }
    public default void createShareLink(String p0, int p1, long p2, int p3, int p4, Business.ResultListener<ShareDeviceLinkResultBean> p5) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p5, "createShareLink");
    }
    public default void parseSharedDeviceLinkResult(String p0, Business.ResultListener<ShareShortLinkResult> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "parseSharedDeviceLinkResult");
    }
    public default void parseShortLinkScanResult(String p0, Business.ResultListener<ShortLinkScanBean> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "parseShortLinkScanResult");
    }
    public default void queryDeviceSharedUserList(String p0, int p1, int p2, int p3, Business.ResultListener<SharedUserInfoListBean> p4) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p4, "queryDeviceSharedUserList");
    }
    public default void queryShareDeviceContactListByPage(int p0, int p1, Business.ResultListener<ShareDevicesContactListResultBean> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "queryShareDeviceContactListByPage");
    }
    public default void querySharedCount(String p0, int p1, Business.ResultListener<Long> p2) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p2, "querySharedCount");
    }
    public default void updateSharedDeadline(long p0, String p1, int p2, int p3, long p4, Business.ResultListener<Boolean> p5) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p5, "updateSharedDeadline");
    }
    void onDestroy();
}

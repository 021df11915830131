/*
 * Declares the operations a device-sharing implementation provides: listing users who share or are
 * shared with, adding and removing device and group shares, editing remarks, resolving share links
 * and scan codes, and checking share quotas and support. Each method except onDestroy is
 * asynchronous and returns through a callback. Methods that yield data use a typed result
 * callback. Methods where only success or failure matters use a plain result callback. onDestroy
 * takes no callback and is the one lifecycle hook here.
 */
package com.calverex.smart.sharedevice.api;

import com.calverex.smart.device.share.bean.AcceptShareRequestBean;
import com.calverex.smart.device.share.bean.ShareDeviceLinkResultBean;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.device.share.bean.ShareShortLinkResult;
import com.calverex.smart.device.share.bean.SharedUserInfoListBean;
import com.calverex.smart.device.share.bean.ShortLinkScanBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * Abstract a device sharing interface
 *
 */

public interface IDeviceShareUseCase {

    void getShareReceivedUserList(IThingResultCallback<List<SharedUserInfoBean>> resultCallback);

    /**
     * Deprecated overload with neither a channel flag nor a remark; the two overloads below each
     * add one of these.
     */
    @Deprecated
    void addDeviceShare(long homeId, String devId, String toAccount, List<String> useIdList, IThingResultCallback<SharedUserInfoBean> resultCallback);

    /**
     * Same parameters as the deprecated form plus a boolean controlling use of a multi-control
     * channel.
     */
    void addDeviceShare(long homeId, String devId, String toAccount, List<String> useIdList, boolean useMultiControlChannel, IThingResultCallback<SharedUserInfoBean> resultCallback);

    /**
     * Same parameters as the deprecated form plus a free-text remark instead of the channel flag.
     */
    void addDeviceShare(long homeId, String devId, String toAccount, List<String> useIdList, String remark, IThingResultCallback<SharedUserInfoBean> resultCallback);

    void getSharerListInHome(long homeId, IThingResultCallback<List<SharedUserInfoBean>> resultCallback);

    /**
     * Paging takes both a page number and the id of the last message seen, along with a day limit.
     */
    void getDeviceShareMessage(String devId, int pagesize, long lastMessageId, int page, int maxDay, IThingResultCallback<ShareDeviceLinkResultBean> resultCallback);

    void updateSharerRemark(long homeId, String remark, IResultCallback resultCallback);

    void removeUserShare(long usrShareId, IResultCallback resultCallback);

    void addGroupShare(long homeId, String countryCode, String toAccount, long groupId, IResultCallback resultCallback);

    void getGroupSharedUserList(long groupId, IThingResultCallback<List<SharedUserInfoBean>> resultCallback);

    void removeDevicesFromUser(long homeId, IResultCallback resultCallback);

    void updateUserRemarkBeingShared(long sentHomeDeviceShareId, String remark, IResultCallback resultCallback);

    void removeGroupUserShare(long homeId, long groupUsrId, IResultCallback resultCallback);

    /**
     * Unpaged form that delivers a plain list of shared users.
     */
    void getDevSharedUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> resultCallback);

    /**
     * Paged form filtered by type; it delivers a list bean rather than a plain list.
     */
    void getDevSharedUserList(String devId, int page, int pageSize, int type, IThingResultCallback<SharedUserInfoListBean> resultCallback);

    void updateSharedUserInfo(long homeId, String userId, int sourceType, int targetType, long timeZoneId, IResultCallback resultCallback);

    /**
     * The whole invitation is passed as one request bean, and only success or failure is reported
     * back.
     */
    void acceptDeviceInvitation(AcceptShareRequestBean invitationBean, IResultCallback resultCallback);

    void resolveShortLinkResult(String url, IThingResultCallback<ShareShortLinkResult> callback);

    /** query the numbers of individual shared remaining to the device
     * @param devId
     * @param shareType share type
     * @param callback
     */
    void getDeviceLeftShareCount(String devId, int shareType, IThingResultCallback<Long> callback);

    /** device share able
     * @param devId
     * @param shareType share type
     * @param callback
     */
    void checkDeviceSupportShare(String devId, int shareType, IThingResultCallback<Boolean> callback);

    /** get the last contact information for sharing
     * @param groupId
     * @param pageSize
     * @param callback
     */
    void getRecentSharedContactList(int groupId, int pageSize, IThingResultCallback<ShareDevicesContactListResultBean> callback);

    /** get share code information
     * @param scanCode
     * @param callback
     */
    void getScanResult(String scanCode, IThingResultCallback<ShortLinkScanBean> callback);

    /**
     * The only method without a callback.
     */
    void onDestroy();
}

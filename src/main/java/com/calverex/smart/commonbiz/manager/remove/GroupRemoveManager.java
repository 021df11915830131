/*
 * Dissolves a group, or drops it when the group was shared with the user. removeGroup stores the
 * id and callback, looks up the GroupBean in the core cache, and chooses one of three paths.
 * Shared groups go through a business call. Type 1 groups are dismissed through a mesh group
 * instance, sig mesh when a SigMeshBean exists for the group's mesh id and blue mesh otherwise.
 * Other groups use a plain group instance. removeDevice forwards to removeGroup, so this class can
 * act as the group manager in MultiRemoveManager.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.business.ShareGroupRemoveBusiness;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

/**
 * Dissolves groups. It keeps the current group id and caller callback in fields. Each dismiss
 * callback captures them when it is created, so it reports to the call that created it.
 */
public class GroupRemoveManager extends AbsRemoveManager {

    /**
     * Raw id string from the latest removeGroup call. getGroupId parses it and yields 0 when it is
     * null or not a number.
     */
    private String mCurrentGroupId;

    private IResultCallback mCallback;


    /**
     * Created on the first shared-group removal and reused for later ones.
     */
    private ShareGroupRemoveBusiness shareGroupRemoveBusiness;

    @Override
    public void removeDevice(String devOrGroupId, ISingleDeviceRemoveResultCallback callback) {
        // The callback is used only as an IResultCallback, so groups never receive
        // startUnboundDevice or endUnboundDevice.
        removeGroup(devOrGroupId, callback);
    }

    @Override
    public void removeGroup(String groupId, IResultCallback callback) {
        // Both fields must be set first, because getGroupId and getDismissCallback below read
        // them.
        mCallback = callback;
        mCurrentGroupId = groupId;

        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(getGroupId());
        // A group missing from the cache counts as already dissolved. The dismiss callback still
        // sends onGroupDissolved for a non-zero id, then reports success.
        if (groupBean == null) {
            getDismissCallback().onSuccess();
            return;
        }
        if(groupBean.isShare()){
            // Shared groups bypass the dismiss callback. Their notification uses the bean's
            // numeric id instead of the parsed field.
            removeSharedGroup(groupBean.getId(), callback);
        } else if(1 == groupBean.getType()){
            IThingBlueMeshGroup iThingBlueMeshGroup;
            SigMeshBean sigMeshBean = getSigMeshBean(groupBean.getMeshId());
            if(sigMeshBean != null){
                iThingBlueMeshGroup = getSigMeshGroupInstance(groupBean.getId());
            } else {
                iThingBlueMeshGroup = getBlueMeshGroupInstance(groupBean.getId());
            }
            // A null mesh group instance is treated as already dissolved, not as an error.
            if (iThingBlueMeshGroup == null) {
                getDismissCallback().onSuccess();
                return;
            }
            iThingBlueMeshGroup.dismissGroup(getDismissCallback());
        } else {
            IThingGroup group = DeviceCoreProxy.newGroupInstance(groupBean.getId());
            if (group == null) {
                getDismissCallback().onSuccess();
                return;
            }
            group.dismissGroup(getDismissCallback());
        }
    }

    /**
     * On success the caller is told first, then onGroupDissolved runs with the same id. On failure
     * the response's errorCode and errorMsg are forwarded, and no dissolve notification is sent.
     */
    private void removeSharedGroup(final long id, final IResultCallback callback) {
        if(shareGroupRemoveBusiness == null){
            shareGroupRemoveBusiness = new ShareGroupRemoveBusiness();
        }
        shareGroupRemoveBusiness.removeShareGroup(id, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if(callback != null){
                    callback.onError(bizResponse.errorCode, bizResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if(callback != null){
                    callback.onSuccess();
                }
                AbsDeviceService deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                if (deviceService != null) {
                    deviceService.onGroupDissolved(id);
                }
            }
        });
    }


    /**
     * Created anew for each dismissal. It captures mCallback and mCurrentGroupId at the
     * moment it is created.
     */
    private IResultCallback getDismissCallback() {
        final IResultCallback callback = mCallback;
        final long groupId = getGroupId();
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if(callback == null) return;
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                AbsDeviceService deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                // A zero id, from a null or non-numeric string, skips the dissolve notification,
                // but success is still reported to the caller.
                if (0 != groupId && deviceService != null) {
                    deviceService.onGroupDissolved(groupId);
                }

                if(callback != null) callback.onSuccess();
            }
        };
    }

    private long getGroupId() {
        return parse2Long(mCurrentGroupId, 0);
    }

    /**
     * Example: "1024" gives 1024, while null or "abc" gives defaultVal (0 from getGroupId).
     */
    private long parse2Long(String num, long defaultVal) {
        if (num == null) {
            return defaultVal;
        }
        try {
            return Long.parseLong(num);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }
}

/*
 * Manages a mesh group. It keeps a group instance whose dp and info events go to the
 * OnGroupStatusListener, and it sends dps by multicast over BLE mesh or SIG mesh, depending on the
 * cached group type. updateData rebuilds the group instance whenever the cached device count
 * changes. Its listener is a single field, so the same object is registered again on each rebuild.
 */
package com.calverex.smart.commonbiz.manager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;

import java.util.Map;

public class OperateAndStatusBleMashGroupManager extends OperateAndStatusManager<String> {

    private static final String TAG = "OperateAndStatusBleMashGroupManager";
    private OnGroupStatusListener mOnGroupStatusListener;
    private IThingGroup mThingGroup;
    private IThingGroupPlugin iThingGroupPlugin = null;
    /**
     * The device count last seen in the group cache. It starts at 0, so the first updateData with
     * a non-zero count causes a rebuild.
     */
    private int curDevCount;

    public OperateAndStatusBleMashGroupManager(String gId, OnGroupStatusListener listener) {
        super(gId);
        mOnGroupStatusListener = listener;
        iThingGroupPlugin = PluginManager.service(IThingGroupPlugin.class);
        init(gId);
    }

    private void init(String gId) {
        // Throws NumberFormatException for an id that is not numeric. GroupTool always passes
        // String.valueOf of a long.
        mThingGroup = DeviceCoreProxy.newGroupInstance(Long.parseLong(gId));
        register(gId);
    }

    @Override
    public void updateData(String gId) {
        if (isGroupContainDeviceCountChange(gId)) {
            // Unregisters and destroys the old instance before init, so it stops delivering
            // events.
            mThingGroup.unRegisterGroupListener();
            mThingGroup.onDestroy();
            init(gId);
        }
    }

    /**
     * Example with curDevCount 0: a cached count of 3 returns true and stores 3; the next call
     * with 3 returns false; a missing cache entry always returns true. With no group plugin it
     * returns false.
     */
    private boolean isGroupContainDeviceCountChange(String curGid) {
        if (iThingGroupPlugin != null) {
            GroupRespBean bean = iThingGroupPlugin.getGroupCacheInstance()
                    .getGroupRespBean(Long.parseLong(curGid));
            if (bean != null) {
                int deviceNum = bean.getDeviceNum();
                if (deviceNum != curDevCount) {
                    curDevCount = deviceNum;
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void register(String gid) {
        if (mThingGroup != null) {
            mThingGroup.registerGroupListener(mIGroupListener);
        }
    }

    /**
     * Field initialisers run after super(gId) returns and before the constructor body, so init
     * already sees this listener.
     */
    private IGroupListener mIGroupListener = new IGroupListener() {
        @Override
        public void onDpUpdate(long groupId, String dpStr) {
            L.d(TAG, ":" + groupId+","+dpStr);
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onDpUpdate(groupId, dpStr);
            }
        }

        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {
            L.d(TAG, "onDpCodeUpdate:" + groupId);
        }

        @Override
        public void onGroupRemoved(long groupId) {

        }

        @Override
        public void onGroupInfoUpdate(long groupId) {
            if (mOnGroupStatusListener != null) {
                mOnGroupStatusListener.onGroupInfoUpdate(groupId);
            }
            L.d(TAG, ":" + groupId);
        }
    };

    @Override
    public void onDestroy() {
        if (mThingGroup != null) {
            mThingGroup.unRegisterGroupListener();
            mThingGroup.onDestroy();
        }
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        // mDataCache is parsed as the group id. When it is null, nothing is sent and the callback
        // is never called.
        if (mDataCache != null) {

            GroupRespBean respBean = iThingGroupPlugin == null ? null : iThingGroupPlugin.getGroupCacheInstance()
                     .getGroupRespBean(Long.parseLong(mDataCache));
            // A missing group plugin or cache entry reports GROUP_NOT_FOUND through the callback,
            // if one was given.
            if (respBean == null) {
                if (callback != null) {
                    callback.onError("GROUP_NOT_FOUND", "group " + mDataCache + " is not available");
                }
                return;
            }
            IThingBlueMeshDevice blueMeshDevice;
            // group type 3 is a SIG mesh group
            if (respBean.getGroupType() == 3) {
                blueMeshDevice = DeviceCoreProxy.newSigMeshDeviceInstance(respBean.getMeshId());
            } else {
                blueMeshDevice = DeviceCoreProxy.newBlueMeshDeviceInstance(respBean.getMeshId());
            }
            // If no mesh device instance is returned, the dps are not sent and the callback is not
            // called.
            if (blueMeshDevice != null) {
                blueMeshDevice.multicastDps(respBean.getLocalId(),respBean.getCategory(), dps, callback);
            }
        }
    }
}

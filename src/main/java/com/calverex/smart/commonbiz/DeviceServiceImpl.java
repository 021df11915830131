/*
 * Caches a ClientParseBean and an OperateAndStatusManager for each device id or group key, in two
 * maps that share one key space. DeviceTool and GroupTool build the keys, beans and managers. On a
 * cache miss, getDeviceParse fills both maps from the plugin's device or group cache. publishDps
 * only sends through a manager already in the map. Removal, client loss, logout and destroy drop
 * the entries and call onDestroy on the managers taken out. Device and group removal go to the
 * remove managers. Group dismissal uses an SDK group instance, and a successful dismissal is
 * broadcast to listeners through onGroupDissolved.
 */
package com.calverex.smart.commonbiz;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;
import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.DeviceRemovedBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.commonbiz.manager.DeviceTool;
import com.calverex.smart.commonbiz.manager.GroupTool;
import com.calverex.smart.commonbiz.manager.IpcSubDevDisplayManagerImpl;
import com.calverex.smart.commonbiz.manager.OperateAndStatusManager;
import com.calverex.smart.commonbiz.manager.infrared.InfraredSubDevDisplayManagerImpl;
import com.calverex.smart.commonbiz.manager.remove.DeviceRemoveManager;
import com.calverex.smart.commonbiz.manager.remove.GroupRemoveManager;
import com.calverex.smart.commonbiz.manager.remove.MultiRemoveManager;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.commonbiz.utils.ParseUtils;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceServiceImpl extends AbsDeviceMonitorService {

    private static final String TAG = "DeviceServiceImpl";

    /**
     * Fallback for publishDps when the caller passes no callback; it only logs both outcomes.
     */
    private final IResultCallback mIResultCallback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            L.e(TAG, code + error);
        }

        @Override
        public void onSuccess() {
            L.e(TAG, "onSuccess");
        }
    };
    /**
     *  <devId, ClientParseBean>
     */
    private Map<String, ClientParseBean> mDevOperateMapCache = new ConcurrentHashMap<>();

    /**
     *  <devId, OperateAndStatusManager>
     */
    private Map<String, OperateAndStatusManager> mOperateAndStatusManager = new ConcurrentHashMap<>();

    /**
     * Besides keys and beans, the device tool holds the device status listeners and is torn down
     * in clearCache.
     */
    private DeviceTool mDeviceTool = new DeviceTool();

    private GroupTool mGroupTool = new GroupTool();

    private final IInfraredSubDevDisplayManager mInfraredSubDevDisplayManager = new InfraredSubDevDisplayManagerImpl();

    private final IIPCSubDevDisplayManager mIpcSubDevDisplayManager = new IpcSubDevDisplayManagerImpl();

    private final GroupRemoveManager mGroupRemoveManager = new GroupRemoveManager();

    private final DeviceRemoveManager mDeviceRemoveManager = new DeviceRemoveManager();

    public DeviceServiceImpl() {

    }

    @Override
    public void clearCache() {
        // Calls onDestroy on the managers found, then empties both maps and the device tool.
        Set<String> devIdSet = mOperateAndStatusManager.keySet();
        for (String devId : devIdSet) {
            OperateAndStatusManager manager = mOperateAndStatusManager.get(devId);
            manager.onDestroy();
        }
        mOperateAndStatusManager.clear();
        mDevOperateMapCache.clear();
        mDeviceTool.onDestroy();
    }

    @Override
    public void registerClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener) {
        mDeviceTool.registerClientStatusListener(onDeviceStatusListener);
        mGroupTool.registerClientStatusListener(onGroupStatusListener);
    }

    @Override
    public void unregisterClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener) {
        mDeviceTool.unregisterClientStatusListener(onDeviceStatusListener);
        mGroupTool.unregisterClientStatusListener(onGroupStatusListener);
    }

    @Override
    public IClientParseBean updateDeviceParseData(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }
        // ConcurrentHashMap rejects null keys, so a null key ends the update here, before any map
        // access.
        String devId = mDeviceTool.generateKey(deviceBean);
        if (devId == null) {
            L.w(TAG, "Sorry, not allowed key{devId}=null here{updateDeviceParseData}.");
            return null;
        }
        IClientParseBean clientParseBean = mDevOperateMapCache.get(devId);
        if (clientParseBean != null) {
            // The cached bean is updated in place, so a reference returned earlier also shows the
            // new data.
            mDeviceTool.updateClientParseBean(clientParseBean, deviceBean);
        } else {
            ClientParseBean parseBean = mDeviceTool.generateDeviceParseBean(deviceBean);
            // If no bean can be built, nothing is cached and null is returned, but a manager is
            // still created below.
            if (parseBean != null) {
                clientParseBean = parseBean;
                mDevOperateMapCache.put(devId, parseBean);
            }
        }
        // Created once per key; unlike the group path, an existing device manager is not
        // refreshed.
        if (mOperateAndStatusManager.get(devId) == null) {
            mOperateAndStatusManager.put(devId, mDeviceTool.generateManager(deviceBean));
        }
        return clientParseBean;
    }

    @Override
    public IClientParseBean updateGroupParseData(GroupBean groupBean) {
        if (groupBean == null) {
            return null;
        }
        String groupId = mGroupTool.generateKey(groupBean);
        IClientParseBean clientParseBean = mDevOperateMapCache.get(groupId);
        if (clientParseBean != null) {
            // Existing group beans are updated in place, the same way as device beans.
            mGroupTool.updateClientParseBean(clientParseBean, groupBean);
        } else {
            ClientParseBean parseBean = mGroupTool.generateDeviceParseBean(groupBean);
            if (parseBean != null) {
                clientParseBean = parseBean;
                mDevOperateMapCache.put(groupId, parseBean);
            }
        }
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.get(groupId);
        if (operateAndStatusManager == null) {
            mOperateAndStatusManager.put(groupId, mGroupTool.generateManager(groupBean));
        } else {
            // An existing group manager is refreshed with the group's numeric id as a string, for
            // example 42 becomes "42".
            operateAndStatusManager.updateData(String.valueOf(groupBean.getId()));
        }
        return clientParseBean;
    }

    @Override
    public void removeGroupParseData(long groupId) {
        // Rejects 0 and negative ids, for example -1, before a key is built.
        if (groupId <= 0) {
            L.w(TAG, "Sorry, not allowed groupId=0 here{removeGroupParseData}.");
            return;
        }
        // The same static key builder is used by getDeviceParse(long) and publishDps(long), so the
        // entries line up.
        String groupKey = GroupTool.generateKey(groupId);
        mDevOperateMapCache.remove(groupKey);
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.remove(groupKey);
        if (operateAndStatusManager != null) {
            operateAndStatusManager.onDestroy();
        }
    }

    @Override
    public void removeDeviceParseData(String devId) {
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "Sorry, not allowed devId=null here{removeDeviceParseData}.");
            return;
        }
        mDevOperateMapCache.remove(devId);
        // Unlike group removal, device removal also drops the device tool's listener for this id.
        mDeviceTool.removeDevListener(devId);
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.remove(devId);
        if (operateAndStatusManager != null) {
            operateAndStatusManager.onDestroy();
        }
    }

    @Override
    public IClientParseBean getDeviceParse(String devId) {
        if (devId == null) {
            L.w(TAG, "Sorry, not allowed devId=null here{getDeviceParse}.");
            return null;
        }
        IClientParseBean clientParseBean = mDevOperateMapCache.get(devId);
        if (clientParseBean != null) {
            return clientParseBean;
        } else {
            // On a miss, the bean comes from the device plugin's list cache and is parsed and
            // cached through updateDeviceParseData; unknown ids give null.
            IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            DeviceBean deviceBean = devicePlugin.getDevListCacheManager().getDev(devId);
            if (deviceBean != null) {
                return updateDeviceParseData(deviceBean);
            }
        }
        return null;
    }

    @Override
    public IClientParseBean getDeviceParse(long groupId) {
        String groupKey = GroupTool.generateKey(groupId);
        IClientParseBean clientParseBean = mDevOperateMapCache.get(groupKey);
        if (clientParseBean != null) {
            return clientParseBean;
        } else {
            // On a miss, the group is looked up in the group plugin's cache and cached through
            // updateGroupParseData.
            GroupBean groupBean = PluginManager.service(IThingGroupPlugin.class).getGroupCacheInstance().getGroupBean(groupId);
            if (groupBean != null) {
                return updateGroupParseData(groupBean);
            }
        }
        return null;
    }



    @Override
    public void clearCacheWhenClientLose(List<String> devIdList, List<Long> groupIdList) {
        // Null ids inside the lists are skipped with a warning; the lists themselves must not be
        // null.
        for (String devId : devIdList) {
            if (devId != null) {
                removeDeviceParseData(devId);
            } else {
                L.w(TAG, "Sorry, not allowed devId=null here{clearCacheWhenClientLose}.");
            }
        }
        for (Long groupId : groupIdList) {
            if (groupId != null) {
                // Unboxed here; removeGroupParseData then ignores ids of 0 or below.
                removeGroupParseData(groupId);
            } else {
                L.w(TAG, "Sorry, not allowed groupId=null here{clearCacheWhenClientLose}.");
            }

        }
    }

    @Override
    public IInfraredSubDevDisplayManager getInfraredSubDevShownManager() {
        return mInfraredSubDevDisplayManager;
    }

    @Override
    public IIPCSubDevDisplayManager getIpcSubDevDisplayManager() {
        return mIpcSubDevDisplayManager;
    }

    @Override
    public void removeDevice(String devId, ISingleDeviceRemoveResultCallback callback) {
        mDeviceRemoveManager.removeDevice(devId, callback);
    }

    @Override
    public void removeGroup(String groupId, IResultCallback callback) {
        mGroupRemoveManager.removeGroup(groupId, callback);
    }

    @Override
    public void publishDps(String devId, String dps, IResultCallback iResultCallback) {
        if (devId == null) {
            L.w(TAG, "Sorry, not allowed devId=null here{publishDps}.");
            return;
        }
        // Without a cached manager for this id, nothing is sent and neither callback is called.
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.get(devId);
        if (operateAndStatusManager != null) {
            if (iResultCallback != null) {
                operateAndStatusManager.publishDps(dps, iResultCallback);
            } else {
                operateAndStatusManager.publishDps(dps, mIResultCallback);
            }
        }
    }

    @Override
    public void publishDps(long groupId, String dps, IResultCallback iResultCallback) {
        // Group publishes use the same key format as updateGroupParseData, so they work only after
        // that has run for the group.
        String key = GroupTool.generateKey(groupId);
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.get(key);
        if (operateAndStatusManager != null) {
            if (iResultCallback != null) {
                operateAndStatusManager.publishDps(dps, iResultCallback);
            } else {
                operateAndStatusManager.publishDps(dps, mIResultCallback);
            }
        }
    }

    @Override
    public void onLogout() {
        // Logout also clears the infrared settings memory cache, which onDestroy leaves alone.
        clearCache();
        mInfraredSubDevDisplayManager.clearSettingsMemoryCache();
    }

    @Override
    public void onDeviceRemoved(String devId) {
        if (devId == null) {
            L.w(TAG, "Sorry, not allowed devId=null here{onDeviceRemoved}.");
            return;
        }
        // Listeners are notified first, then the same cleanup as removeDeviceParseData runs.
        super.onDeviceRemoved(devId);
        mDevOperateMapCache.remove(devId);
        mDeviceTool.removeDevListener(devId);
        OperateAndStatusManager operateAndStatusManager = mOperateAndStatusManager.remove(devId);
        if (operateAndStatusManager != null) {
            operateAndStatusManager.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        clearCache();
    }


    @Override
    public void removeDeviceAndGroup(List<DeviceRemovedBean> removedBeanList, IDeviceRemovedResultCallback callback) {
        // Batch removal of devices and groups is handed to the shared MultiRemoveManager instance.
        MultiRemoveManager.getInstance().multiRemove(removedBeanList, callback);
    }

    @Override
    public void dismissGroup(String groupId, final IResultCallback callback) {

        // An empty id, an unparsable id or an unknown group returns without calling the callback.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        // Parse failures fall back to 0, for example "abc" gives 0, which the next check treats as
        // invalid.
        final long sGroupId = ParseUtils.parse2Long(groupId, 0);

        if (0 == sGroupId) {
            return;
        }

        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(sGroupId);

        if (groupBean == null) {
            return;
        }

        // Groups with no mesh id, or whose type is not 1, are dismissed through a plain group
        // instance.
        if (TextUtils.isEmpty(groupBean.getMeshId()) || 1 != groupBean.getType()) {
            IThingGroup group = DeviceCoreProxy.newGroupInstance(sGroupId);
            // If no group instance is created, the method returns without calling the callback.
            if (group != null) {
                group.dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (callback != null) {
                            callback.onError(code, error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // On success, listeners hear onGroupDissolved before the caller's callback
                        // runs.
                        onGroupDissolved(sGroupId);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
            return;
        }

        IThingBlueMeshGroup group;
        // Mesh groups use a sig mesh instance when the sig mesh cache knows the mesh id, and a
        // blue mesh instance otherwise.
        if (DeviceCoreProxy.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
            group = DeviceCoreProxy.newSigMeshGroupInstance(sGroupId);
        } else {
            group = DeviceCoreProxy.newBlueMeshGroupInstance(sGroupId);
        }

        if (group != null) {
            group.dismissGroup(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    onGroupDissolved(sGroupId);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }
}

package com.calverex.smart.commonbiz.manager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;

import java.util.Map;

/**
 * Manages a regular group. It has the same rebuild-on-count-change rule as the mesh manager, but
 * it publishes dps through the group instance itself. Each registration creates a new anonymous
 * listener that forwards dp and info events to the OnGroupStatusListener.
 */
public class OperateAndStatusGroupManager extends OperateAndStatusManager<String> {
    private OnGroupStatusListener mOnGroupStatusListener;
    private IThingGroup mThingGroup;
    private IThingGroupPlugin iThingGroupPlugin = null;
    /**
     * Starts at 0, so a cached non-zero count or a missing cache entry triggers a rebuild on the
     * first updateData.
     */
    private int curDevCount;

    public OperateAndStatusGroupManager(String data, OnGroupStatusListener listener) {
        super(data);
        iThingGroupPlugin = PluginManager.service(IThingGroupPlugin.class);
        mOnGroupStatusListener = listener;
        init(data);
    }

    private void init(String gId) {
        // Each call creates a fresh group instance from the parsed id and registers a new listener
        // on it.
        mThingGroup = DeviceCoreProxy.newGroupInstance(Long.parseLong(gId));
        register(gId);
    }

    @Override
    public void updateData(String gId) {
        if (isGroupContainDeviceCountChange(gId)) {
            // The old instance is released before init replaces it.
            mThingGroup.unRegisterGroupListener();
            mThingGroup.onDestroy();
            init(gId);
        }
    }

    /**
     * Returns true and stores the new count when the cached count changes or the cache entry is
     * missing. Returns false when the group plugin is absent.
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
        // Uses mThingGroup directly; init assigns it just before calling this method.
        mThingGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dpStr) {
                if (mOnGroupStatusListener != null) {
                    mOnGroupStatusListener.onDpUpdate(groupId, dpStr);
                }
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {
            }

            @Override
            public void onGroupRemoved(long groupId) {

            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
                if (mOnGroupStatusListener != null) {
                    mOnGroupStatusListener.onGroupInfoUpdate(groupId);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mThingGroup.unRegisterGroupListener();
        mThingGroup.onDestroy();
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        // The result is reported only through the callback given to the group instance.
        mThingGroup.publishDps(dps,callback);
    }
}

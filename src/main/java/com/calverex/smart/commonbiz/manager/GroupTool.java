package com.calverex.smart.commonbiz.manager;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class GroupTool implements IClientTool<GroupBean, OnGroupStatusListener>, OnGroupStatusListener {
    private static final String TAG = "GroupTool";
    private List<OnGroupStatusListener> mOnOnGroupStatusListenerList = new ArrayList<>();

    public static final String ID_START_GROUP = "group-";

    @Override
    public void onGroupInfoUpdate(long groupId) {
        // Loops over a plain ArrayList, in registration order.
        for (OnGroupStatusListener listener : mOnOnGroupStatusListenerList) {
            listener.onGroupInfoUpdate(groupId);
        }
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {
        for (OnGroupStatusListener listener : mOnOnGroupStatusListenerList) {
            listener.onDpUpdate(groupId, dps);
        }
    }

    @Override
    public ClientParseBean generateDeviceParseBean(GroupBean data) {
        // The product comes from the core cache by product id. If it is not cached, null is passed
        // on as it is.
        return new ClientParseBean(BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(data.getProductId()),
                data.getDps(), data.getDpName());
    }

    @Override
    public void updateClientParseBean(IClientParseBean clientParseBean, GroupBean data) {
        clientParseBean.update(BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(data.getProductId()),
                data.getDps(), data.getDpName());
    }

    @Override
    public String generateKey(GroupBean data) {
        return generateKey(data.getId());
    }

    /**
     * For example, group id 42 gives the key "group-42".
     */
    public static String generateKey(long gid) {
        return ID_START_GROUP + gid;
    }

    @Override
    public OperateAndStatusManager generateManager(GroupBean data) {
        L.d(TAG, "GroupBean:" + data.getType());
        // group types 1 and 3 are mesh groups handled over the mesh network
        if (!TextUtils.isEmpty(data.getMeshId()) && (data.getGroupType() == 1 || data.getGroupType() ==
                3) && data.isStandard()) {
            return new OperateAndStatusBleMashGroupManager(String.valueOf(data.getId()), this);
        }
        return new OperateAndStatusGroupManager(String.valueOf(data.getId()), this);
    }

    @Override
    public void registerClientStatusListener(OnGroupStatusListener groupStatusListener) {
        // Null and duplicate listeners are ignored, as in DeviceTool.
        if (groupStatusListener == null) {
            return;
        }
        if (mOnOnGroupStatusListenerList.contains(groupStatusListener)) {
            return;
        }
        mOnOnGroupStatusListenerList.add(groupStatusListener);
    }

    @Override
    public void unregisterClientStatusListener(OnGroupStatusListener groupStatusListener) {
        if (groupStatusListener == null) {
            return;
        }
        if (mOnOnGroupStatusListenerList.contains(groupStatusListener)) {
            mOnOnGroupStatusListenerList.remove(groupStatusListener);
        }
    }

    /**
     * Returns null when the group's product is not cached. The devId is the bare numeric group id,
     * not the "group-" key.
     */
    public static DeviceBean getDeviceBeanInstance(GroupBean data) {
        ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(data.getProductId());
        if (productBean == null) {
            return null;
        }
        DeviceBean dev = new DeviceBean();
        dev.setDevId(data.getId() + "");
        dev.setDps(data.getDps());
        dev.setIsShare(data.isShare());
        dev.setLocalKey(data.getLocalKey());
        dev.setProductId(data.getProductId());
        dev.setTime(data.getTime());
        dev.setPv(data.getPv());
        dev.setProductBean(productBean);
        // Always marked online, whatever the state of the group's members.
        dev.setIsOnline(true);
        dev.setName(data.getName());
        dev.setIconUrl(data.getIconUrl());
        dev.setPanelConfig(productBean.getPanelConfig());
        return dev;
    }
}

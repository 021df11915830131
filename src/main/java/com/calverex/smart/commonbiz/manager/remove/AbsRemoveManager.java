/*
 * Gives the device and group removal managers shared helpers: factory calls that create sig mesh
 * or blue mesh device and group instances through DeviceCoreProxy, and a SigMeshBean lookup by
 * mesh id. Subclasses implement removeDevice and removeGroup. The two capability checks default to
 * false, so a subclass that does not override them never gets a Bluetooth bond lookup from
 * MultiRemoveManager.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.SigMeshBean;

public abstract class AbsRemoveManager {
    IThingBlueMeshDevice getSigMeshDeviceInstance(String devId) {
        return DeviceCoreProxy.newSigMeshDeviceInstance(devId);
    }

    IThingBlueMeshDevice getBlueMeshDeviceInstance(String devId) {
        return DeviceCoreProxy.newBlueMeshDeviceInstance(devId);
    }

    IThingBlueMeshGroup getSigMeshGroupInstance(long groupId) {
        return DeviceCoreProxy.newSigMeshGroupInstance(groupId);
    }

    IThingBlueMeshGroup getBlueMeshGroupInstance(long groupId) {
        return DeviceCoreProxy.newBlueMeshGroupInstance(groupId);
    }

    /**
     * Returns null when DeviceCoreProxy has no sig mesh manager. GroupRemoveManager treats a null
     * result as "not sig mesh" and falls back to a blue mesh group instance.
     */
    SigMeshBean getSigMeshBean(String meshId) {
        ISigMeshManager sigMeshManager = DeviceCoreProxy.getSigMeshInstance();
        if (sigMeshManager == null) {
            return null;
        }
        return sigMeshManager.getSigMeshBean(meshId);
    }

    abstract void removeDevice(String devOrGroupId, ISingleDeviceRemoveResultCallback callback);

    abstract void removeGroup(String devOrGroupId, IResultCallback callback);

    /**
     * Both checks return false here. GroupRemoveManager keeps these defaults, so groups skip the
     * bond-state lookup and bond removal.
     */
    boolean hasBleLinkCapability(String devOrGroupId){
        return false;
    }

     boolean hasBtBleCapability(String devOrGroupId){
        return false;
    }
}

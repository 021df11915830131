// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api.listener;

public interface IRelationDeviceStatusChangeListener {
    void onDeviceAdded(String p0);
    void onDeviceRemoved(String p0);
    void onGroupAdded(long p0);
    void onGroupRemoved(long p0);
    void onMeshAdded(String p0);
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationDeviceStatusChangeListener;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import java.util.List;

public interface IRelationInjector {
    public default void getRelationList(IThingResultCallback<List<RelationBean>> p0) {
    }
    public default void registerRelationChangeListener(IRelationChangeListener p0) {
    }
    public default void unregisterRelationChangeListener(IRelationChangeListener p0) {
    }
    public default void reInject(long p0, IRelationDeviceStatusChangeListener p1) {
    }
    public default void unInject(IRelationDeviceStatusChangeListener p0) {
    }
    public default void onDestroy() {
    }
}

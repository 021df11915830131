// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/** Pan-tilt-zoom of one camera, through its data points named by code. */
public interface IThingIPCPTZ {
    void publishDps(String dpCode, Object value, IResultCallback callback);

    boolean querySupportByDPCode(String dpCode);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    void getCurrentValueFromDevice(String dpCode);

    <T> T getSchemaProperty(String dpCode, Class<T> type);

    void addPTZListener(IThingIPCPTZListener listener);

    void removePTZListener(IThingIPCPTZListener listener);

    void requestCollectionPointList(IThingResultCallback<List<CollectionPointBean>> callback);

    void addCollectionPoint(String name, IResultCallback callback);

    void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback);

    void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback);

    void viewCollectionPoint(CollectionPointBean point, IResultCallback callback);
}

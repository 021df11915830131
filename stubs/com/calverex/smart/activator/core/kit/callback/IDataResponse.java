// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.callback;

public interface IDataResponse<T> {
    public default void onSuccess(Object p0) {
    }
    public default void onFailure(Object p0, Object p1) {
    }
    public default void onError(Object p0, Object p1) {
    }
}

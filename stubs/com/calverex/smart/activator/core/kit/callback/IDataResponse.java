// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.callback;

/** The answer to a data request of an activation: the data, or the failure's code and message. */
public interface IDataResponse<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);

    /** A failure reported by the device side; heard as any other failure. */
    default void onError(String errorCode, String errorMsg) {
        onFailure(errorCode, errorMsg);
    }
}

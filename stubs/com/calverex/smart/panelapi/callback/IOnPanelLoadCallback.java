// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panelapi.callback;

import android.os.Bundle;

public interface IOnPanelLoadCallback {
    public default void onProgress(int p0) {
    }
    public default void onSuccess(Bundle p0) {
    }
    public default void onFailure(String p0, String p1) {
    }
}

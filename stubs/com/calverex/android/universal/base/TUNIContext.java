// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.android.universal.base;

public interface TUNIContext {
    android.app.Activity getActivity();
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.callback;

public class InnerRationaleCallbacks {
    public void onRationaleAccepted() {
    }
    public void onRationaleDenied() {
    }
}

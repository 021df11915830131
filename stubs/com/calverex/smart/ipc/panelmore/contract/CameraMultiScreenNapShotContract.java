// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panelmore.contract;

public class CameraMultiScreenNapShotContract {
    public static class View {
        public void onSuc() {
        }
    }

}

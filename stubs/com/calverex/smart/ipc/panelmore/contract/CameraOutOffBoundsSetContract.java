// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panelmore.contract;

public interface CameraOutOffBoundsSetContract {
    public static class Model {
        public void getData(int p0, int p1, Object p2) {
        }
        public void save() {
        }
    }

    public static class View {
    }

}

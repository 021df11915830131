// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panelmore.contract;

public interface CameraOutOffBoundsSetContract {
    public static class Model {
    }

    public static class View {
    }

}

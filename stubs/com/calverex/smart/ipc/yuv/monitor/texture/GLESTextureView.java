// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor.texture;

public class GLESTextureView {
    public interface OnRenderListener {
        void onFrame();
    }

}

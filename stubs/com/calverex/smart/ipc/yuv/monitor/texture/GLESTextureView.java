// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor.texture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLESTextureView extends TextureView {
    public GLESTextureView(Context p0) {
        super(p0);
    }
    public GLESTextureView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public GLESTextureView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public interface OnRenderListener {
        void onFrame();
    }

}

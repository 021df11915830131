// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor.texture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLESTextureView extends TextureView {
    public GLESTextureView(Context context) {
        super(context);
    }
    public GLESTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GLESTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public interface OnRenderListener {
        void onFrame();
    }

}

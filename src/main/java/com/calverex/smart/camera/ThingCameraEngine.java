package com.calverex.smart.camera;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * The camera video engine as the panel's decode line asks it: whether video (H.264) is decoded in
 * software, that is when the device has no hardware decoder for it.
 */
public class ThingCameraEngine {

    private static final ThingCameraEngine INSTANCE = new ThingCameraEngine();

    private ThingCameraEngine() {
    }

    public static ThingCameraEngine getInstance() {
        return INSTANCE;
    }

    public boolean getCurVideoSoftDecodeStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type) && info.isHardwareAccelerated()) {
                    return false;
                }
            }
        }
        return true;
    }
}

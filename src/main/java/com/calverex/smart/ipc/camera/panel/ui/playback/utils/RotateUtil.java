/*
 * Converts a rotation given in degrees into a count of quarter turns by exact match, for example
 * 180 gives 2.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.utils;

public class RotateUtil {
    /**
     * 获取图像角度
     *
     * @param rotateZ 云台角度 只有0 90 180 270
     */
    public static int getRotate(int rotateZ, String mDevId) {
        int rotate = 0;
        // Any other value, such as 45 or -90, matches no case and returns 0.
        switch (rotateZ) {
            case 0:
                rotate = 0;
                break;
            case 90:
                rotate = 1;
                break;
            case 180:
                rotate = 2;
                break;
            case 270:
                rotate = 3;
                break;
        }

        return rotate;
    }
}

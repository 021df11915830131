/*
 * Pairs a camera function with its sort position, storing -1 for a null position so that entry
 * sorts first.
 */
package com.calverex.smart.ipc.panelmore.utils;

import com.calverex.smart.camera.base.func.ICameraFunc;

class CameraFuncHolder {
    ICameraFunc func;
    int index = -1;

    public CameraFuncHolder(ICameraFunc func, Integer index) {
        this.func = func;
        this.index = index == null ? -1 : index;
    }
}

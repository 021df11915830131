package com.tuya.smart.bizbundle.camera;

/**
 * The camera business bundle, as the optimus SDK looks it up.
 */
public interface ICamera {
}

package com.calverex.smart.camera.base.utils;

/**
 * What a camera message carries to be shown: a video (or audio), pictures, or nothing to open.
 */
public enum MediaType {
    VIDEO,
    PIC,
    NA
}

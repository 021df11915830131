// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

/** Where the thumbnail of a local album file stands. */
public enum ThumbnailStatus {
    LOADING,
    SUCCESS,
    FAILED
}

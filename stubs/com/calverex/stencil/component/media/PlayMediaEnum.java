// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.component.media;

public enum PlayMediaEnum {
    LONGBELL, COMMON, medialFile, DOORBELL;
    public PlayMediaEnum to(int p0) {
        return null;
    }
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.global.model;

public class ThingUIDownloadManager {
    public static ThingUIDownloadManager getInstance() {
        return null;
    }
}

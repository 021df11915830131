// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The SDK's ring sounds. Its own sound files are not here, so every sound is the device's default ringtone
// (medialFile is that ringtone's URI), and to(code) finds the same sound whatever the code.
package com.calverex.stencil.component.media;

import android.provider.Settings;

public enum PlayMediaEnum {
    LONGBELL, COMMON, DOORBELL;

    public final String medialFile = Settings.System.DEFAULT_RINGTONE_URI.toString();

    public static PlayMediaEnum to(int code) {
        return DOORBELL;
    }
}

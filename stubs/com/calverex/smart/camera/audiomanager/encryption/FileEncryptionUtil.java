// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.encryption;

import android.content.Context;
import java.io.File;

public class FileEncryptionUtil {
    public static File decryptFile(Context p0, File p1, String p2) {
        return null;
    }
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.encryption;

import android.content.Context;
import java.io.File;

/** The SDK's file cipher is not here: files can be neither encrypted nor decrypted (both answer null). */
public class FileEncryptionUtil {
    public static File encryptFile(Context p0, File p1, String p2) {
        return null;
    }
    public static File decryptFile(Context p0, File p1, String p2) {
        return null;
    }
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

import java.io.File;

public class FileUtil {
    public static void delete(File p0) {
    }
}

// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.loguploader.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public class LogUploaderService extends MicroService {
    public void customLog(Context p0, String p1) {
    }
}

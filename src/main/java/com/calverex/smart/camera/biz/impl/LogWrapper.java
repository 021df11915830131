/*
 * Adapts the app's L logger to the ILog interface of every camera-related SDK so one instance can
 * be handed to all of them. A single enabled flag gates every level, so setLogEnabled(false)
 * through any interface silences all SDKs sharing the instance.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.audioengine.toolkit.api.ILog;
import com.calverex.smart.camera.utils.L;

public class LogWrapper implements ILog, com.calverex.smart.p2p.toolkit.api.ILog, com.calverex.smart.camera.ffmpeg.toolkit.api.ILog, com.calverex.smart.camera.toolkit.api.ILog, com.calverex.smart.avlogger.toolkit.api.ILog,
        com.calverex.smart.camera.base.api.ILog, com.calverex.smart.android.camera.sdk.api.ILog, com.calverex.smart.ipc.yuv.monitor.utils.log.ILog {

    /**
     * Starts true, so logging is on until setLogEnabled(false) is called.
     */
    private boolean enabled = true;

    @Override
    public void setLogEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void v(String tag, String message) {
        if (!enabled) {
            return;
        }
        L.v(tag, message);
    }

    @Override
    public void d(String tag, String message) {
        if (!enabled) {
            return;
        }
        L.d(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        if (!enabled) {
            return;
        }
        L.i(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        if (!enabled) {
            return;
        }
        L.w(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        if (!enabled) {
            return;
        }
        L.e(tag, message);
    }

    @Override
    public void e(String tag, String message, Throwable stack) {
        if (!enabled) {
            return;
        }
        L.e(tag, message, stack);
    }

    @Override
    public void log(int level, String tag, String message) {
        // Numeric levels map 2 to v, 3 to d, 4 to i, 5 to w and 6 to e, going through those
        // methods so the enabled flag applies; any other level is dropped without output.
        switch (level) {
            case 2:
                v(tag, message);
                break;
            case 3:
                d(tag, message);
                break;
            case 4:
                i(tag, message);
                break;
            case 5:
                w(tag, message);
                break;
            case 6:
                e(tag, message);
                break;
            default:
                break;
        }
    }
}

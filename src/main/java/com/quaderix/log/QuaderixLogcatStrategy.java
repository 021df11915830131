/*
 * A LogStrategy that packs the tag and message into a Bundle and posts them to a Handler.
 * LogcatHandler then prints them to logcat on its looper's thread, using the level as the
 * priority.
 */
package com.quaderix.log;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class QuaderixLogcatStrategy implements LogStrategy {

    private final Handler handler;

    public QuaderixLogcatStrategy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, String tag, String message) {
        Message msg = handler.obtainMessage(level);
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("content", message);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    static class LogcatHandler extends Handler {

        public LogcatHandler (Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String TAG = "SENSOR";
            Bundle bundle = msg.getData();
            String tag = bundle.getString("tag");
            String message = bundle.getString("content");
            // msg.what holds the level passed to log() and becomes the android.util.Log priority.
            // The fixed tag "SENSOR" replaces the original tag, which is folded into the text as
            // "tag,message". A null message prints a placeholder instead.
            Log.println(msg.what, TAG, message == null ? "空数据" : (tag + "," + message));
        }
    }
}

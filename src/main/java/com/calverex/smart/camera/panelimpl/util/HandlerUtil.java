/*
 * Runs delayed Runnables on the main thread, tagged with an int key so that pending ones can be
 * cancelled by key. The handler is created lazily on the first postAction. onDestroy drops every
 * pending message and discards the handler, and a later postAction builds a fresh one.
 */
package com.calverex.smart.camera.panelimpl.util;

import android.os.Looper;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;

public class HandlerUtil {

    private SafeHandler safeHandler;

    private void createHandler() {
        safeHandler = new SafeHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message carries its Runnable in obj. A message with a null obj is skipped
                // instead of failing.
                Runnable runnable = (Runnable) msg.obj;
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
    }

    public void postAction(int what, Runnable runnable, long time) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = runnable;
        if (safeHandler == null) {
            createHandler();
        }
        safeHandler.sendMessageDelayed(message, time);
    }

    public void cancelAction(int what) {
        if (safeHandler != null) {
            // removeMessages drops every pending action posted with this key, not just the most
            // recent one.
            safeHandler.removeMessages(what);
        }
    }

    public void onDestroy() {
        if (safeHandler != null) {
            safeHandler.removeCallbacksAndMessages(null);
            safeHandler = null;
        }
    }
}

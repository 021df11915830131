package com.calverex.smart.camera.base.utils;

import android.os.Message;

/**
 * Builds the handler messages that models send to their presenters: what is the message code,
 * arg1 mostly 0 for success and 1 for failure, obj the payload.
 */
public class MessageUtil {

    private MessageUtil() {
    }

    public static Message getMessage(int what) {
        return getMessage(what, null);
    }

    public static Message getMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }

    public static Message getMessage(int what, int arg1) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        return message;
    }

    public static Message getMessage(int what, int arg1, Object obj) {
        Message message = getMessage(what, arg1);
        message.obj = obj;
        return message;
    }
}

/*
 * Declares a message contract: a string identifier plus a boolean reported by fromNotification.
 */
package com.dravafen.baby.setting.message;

public interface IMessage {
    String getMessageId();

    boolean fromNotification();
}

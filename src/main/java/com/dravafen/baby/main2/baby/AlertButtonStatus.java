/*
 * Lists the five states of an alert button: on, loading, off, refresh and offline.
 */
package com.dravafen.baby.main2.baby;

public enum AlertButtonStatus {
    ON, LOADING, OFF, REFRESH, OFFLINE
}

/*
 * Event carrying one public, mutable code string given at construction.
 */
package com.dravafen.baby.event;

public class TwoStepVerifyEvent {

    public String code;

    public TwoStepVerifyEvent(String code) {
        this.code = code;
    }

}

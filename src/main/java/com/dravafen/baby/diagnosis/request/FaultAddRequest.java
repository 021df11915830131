package com.dravafen.baby.diagnosis.request;

import com.dravafen.net.BaseRequest;

/**
 * A fault report: which kind of device, in which flow and at which step it happened. Only failed
 * steps are reported, so the outcome is kept for the caller and not sent.
 */
public class FaultAddRequest extends BaseRequest {
    private int device_type;
    private int play_source;
    private int way_source;
    private final boolean success;

    public FaultAddRequest(int device_type, int play_source, int way_source, boolean success) {
        this.device_type = device_type;
        this.play_source = play_source;
        this.way_source = way_source;
        this.success = success;
    }

    public int getDevice_type() {
        return device_type;
    }

    public int getPlay_source() {
        return play_source;
    }

    public int getWay_source() {
        return way_source;
    }

    public boolean isSuccess() {
        return success;
    }
}

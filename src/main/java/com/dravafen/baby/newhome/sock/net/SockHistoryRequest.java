package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseRequest;

/**
 * Query of the sock history of one day: date is sent as the "date" parameter.
 */
public class SockHistoryRequest extends BaseRequest {
    private String date;

    public SockHistoryRequest(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

import java.util.List;

/**
 * The days that have sock data for a child, as timestamps; data is null when there are none.
 */
public class SockWeekdaysResponse extends BaseResponse {
    private List<Long> data;

    public List<Long> getData() {
        return data;
    }

    public void setData(List<Long> data) {
        this.data = data;
    }
}

package com.dravafen.baby.newhome.notices.bean;

import com.dravafen.net.BaseResponse;

/**
 * The number of unread alarm notices (alarm/num); null when the server sends none.
 */
public class NoticeUnreadNumBean extends BaseResponse {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}

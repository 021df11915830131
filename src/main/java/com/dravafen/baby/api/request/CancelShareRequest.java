package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;

/**
 * Ends the sharing with one user (the id of the share).
 */
public class CancelShareRequest extends BaseRequest {
    private int id;

    public CancelShareRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

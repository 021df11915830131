package com.dravafen.baby.server;

/**
 * The message requests of the request manager.
 */
public class MessageReq {
    private final RequestManager mRequestManager;

    public MessageReq(RequestManager requestManager) {
        mRequestManager = requestManager;
    }
}

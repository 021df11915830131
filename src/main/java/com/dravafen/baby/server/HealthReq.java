package com.dravafen.baby.server;

/**
 * The health requests of the request manager.
 */
public class HealthReq {
    private final RequestManager mRequestManager;

    public HealthReq(RequestManager requestManager) {
        mRequestManager = requestManager;
    }
}

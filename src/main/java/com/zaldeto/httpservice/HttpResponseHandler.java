package com.zaldeto.httpservice;

/**
 * Callbacks of one request, on the thread that created the service.
 */
public interface HttpResponseHandler {

    void onRequestStart(long id);

    void onRequestFinish(long id, HttpServiceMsg msg);

    void onRequestFailed(long id, HttpServiceMsg msg);
}

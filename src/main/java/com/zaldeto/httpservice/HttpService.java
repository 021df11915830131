package com.zaldeto.httpservice;

/**
 * Runs HttpRequests in the background and reports to their HttpResponseHandler.
 */
public interface HttpService {

    long execute(HttpRequest request, HttpResponseHandler handler);

    void abort(long requestId);
}

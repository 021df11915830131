package com.zaldeto.httpservice;

/**
 * The result of a request: its HTTP status code.
 */
public class HttpServiceMsg {

    public final int statusCode;

    public HttpServiceMsg(int statusCode) {
        this.statusCode = statusCode;
    }
}

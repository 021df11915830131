package com.zaldeto.httpservice;

import org.json.JSONObject;

/**
 * A failed answer, with its body where there is one.
 */
public class HttpServiceFailedMsg extends HttpServiceMsg {

    public final JSONObject jsonObject;

    public HttpServiceFailedMsg(int statusCode, JSONObject jsonObject) {
        super(statusCode);
        this.jsonObject = jsonObject;
    }
}

package com.zaldeto.httpservice;

import org.json.JSONObject;

/**
 * A 200 answer with its JSON body.
 */
public class HttpServiceSuccessfulMsg extends HttpServiceMsg {

    public final JSONObject jsonObject;

    public HttpServiceSuccessfulMsg(int statusCode, JSONObject jsonObject) {
        super(statusCode);
        this.jsonObject = jsonObject;
    }
}

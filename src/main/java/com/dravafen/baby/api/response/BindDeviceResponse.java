/*
 * Response whose data member holds a single integer id.
 */
package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

public class BindDeviceResponse extends BaseResponse {

    public Data data;

    public class Data {
        public int id;
    }
}

/*
 * Response whose data member holds a single integer id in a static nested class.
 */
package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

public class BindUserDeviceResponse extends BaseResponse {

    public Data data;


    public static final class Data {
        public int id;
    }

}

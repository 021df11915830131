/*
 * Response whose data is a list of entries, each with an integer id and three strings.
 */
package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

import java.util.List;

public class SharedUser extends BaseResponse {

    public List<Data> data;

    public static class Data {
        public int id;
        public String member_id;
        public String email;
        public String nickname;
    }
}

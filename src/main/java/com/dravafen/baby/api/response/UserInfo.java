/*
 * Response carrying one user record in data as flat public fields. Most fields are strings; id,
 * status, t_unit, new_home and camera_cloud_open are ints, so an unset int stays 0 where an unset
 * string stays null.
 */
package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

public class UserInfo extends BaseResponse {

    public Data data;

    public static class Data {
        public int id;
        public String avatar;
        public String tuya_mail;
        public String email;
        public String country_code;
        public String mobile;
        public String uuid;
        public int status;
        public int t_unit;
        public String nickname;
        public String weight;
        public String weight_unit;
        public String height;
        public String height_unit;
        public String birthday;
        public String gender;
        public int new_home;
        public int camera_cloud_open;
        public String created_at;
    }
}

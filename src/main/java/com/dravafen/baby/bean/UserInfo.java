/*
 * Maps the login answer onto nested objects: the BaseResponse fields, a DataBean with the token,
 * the user and the verification address, and a UserBean with the profile and account settings. The
 * password lives only on the outer object, and because it is transient, Java serialization leaves
 * it out. Fields an answer does not carry stay null, or 0 for the int fields of UserBean, so a
 * caller checks which parts are present.
 */
package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * The answer of a login: the session token and the profile of the user who logged in.
 */
public class UserInfo extends BaseResponse {
    private DataBean data;
    /**
     * The password the user logged in with; kept on the answer for the steps after the login, not
     * sent by the server.
     */
    private transient String passWord;

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The parts an answer carries can differ, as code_email shows, so token and user need a null
     * check before use.
     */
    public static class DataBean {
        private String token;
        private UserBean user;
        /**
         * The address the two-step verification code went to, in the answer that asks for it.
         */
        private String code_email;

        public String getCode_email() {
            return code_email;
        }

        public void setCode_email(String code_email) {
            this.code_email = code_email;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * Declared at the top level of UserInfo, beside DataBean rather than inside it, so it is named
     * UserInfo.UserBean.
     */
    public static class UserBean {
        /**
         * Two identifiers: a numeric id that reads 0 when absent, and a string uuid that reads
         * null when absent.
         */
        private int id;
        private String uuid;
        private String avatar;
        private String email;
        private String mobile;
        private String country_code;
        private String tuya_country;
        private String tuya_mail;
        /**
         * Held as ints rather than booleans, so any value the server sends is kept exactly, and a
         * missing one reads 0.
         */
        private int new_home;
        private int camera_cloud_open;
        private String gender;
        private String nickname;
        private String birthday;
        /**
         * Stored as sent; no temperature conversion takes place in this class.
         */
        private String t_unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getTuya_country() {
            return tuya_country;
        }

        public void setTuya_country(String tuya_country) {
            this.tuya_country = tuya_country;
        }

        public String getTuya_mail() {
            return tuya_mail;
        }

        public void setTuya_mail(String tuya_mail) {
            this.tuya_mail = tuya_mail;
        }

        public int getNew_home() {
            return new_home;
        }

        public void setNew_home(int new_home) {
            this.new_home = new_home;
        }

        public int getCamera_cloud_open() {
            return camera_cloud_open;
        }

        public void setCamera_cloud_open(int camera_cloud_open) {
            this.camera_cloud_open = camera_cloud_open;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getT_unit() {
            return t_unit;
        }

        public void setT_unit(String t_unit) {
            this.t_unit = t_unit;
        }
    }
}

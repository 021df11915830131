// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.bean;

public class User {
    private Domain domain;
    private String email;
    private String mobile;
    private String uid;
    private String username;
    public Domain getDomain() {
        return domain;
    }
    public String getEmail() {
        return email;
    }
    public String getMobile() {
        return mobile;
    }
    public String getUsername() {
        return username;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setEmail(String email) {
        this.email = email;
    }
}

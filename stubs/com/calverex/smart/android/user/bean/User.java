// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.bean;

public class User {
    public Domain getDomain() {
        return null;
    }
    public String getEmail() {
        return null;
    }
    public String getMobile() {
        return null;
    }
    public String getUsername() {
        return null;
    }
}

/*
 * Holds three strings for a request built on BaseRequest: an old user_code, a new one and its
 * confirmation. The constructor sets all three, and plain getters and setters read or replace
 * them.
 */
package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;

public class ModifyPwdRequest extends BaseRequest {
    private String old_user_code;
    private String user_code;
    private String user_code_confirmation;


    /**
     * Stores the arguments in the order old, new, confirmation; nothing here checks that the new
     * value and its confirmation match or are non-null.
     */
    public ModifyPwdRequest(String old_user_code, String user_code, String user_code_confirmation) {
        this.old_user_code = old_user_code;
        this.user_code = user_code;
        this.user_code_confirmation = user_code_confirmation;
    }

    public String getOld_user_code() {
        return old_user_code;
    }

    public void setOld_user_code(String old_user_code) {
        this.old_user_code = old_user_code;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_code_confirmation() {
        return user_code_confirmation;
    }

    public void setUser_code_confirmation(String user_code_confirmation) {
        this.user_code_confirmation = user_code_confirmation;
    }
}

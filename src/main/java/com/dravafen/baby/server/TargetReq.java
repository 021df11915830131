package com.dravafen.baby.server;

import com.dravafen.baby.model.Account;

/**
 * Base of the account requests: the signed-in account, its access token and the request manager
 * that reports errors.
 */
public class TargetReq {
    protected RequestManager mRequestManager;
    protected Account mAccount;
    protected String mAcceessToken;

    public String getmAcceessToken() {
        return mAcceessToken;
    }

    public void setmAcceessToken(String mAcceessToken) {
        this.mAcceessToken = mAcceessToken;
    }
}

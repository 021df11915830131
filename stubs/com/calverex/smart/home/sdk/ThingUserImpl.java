// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IThingUser;
import com.calverex.smart.android.user.bean.User;

/** Accounts of the stand-in cloud: registered and signed in from memory. */
class ThingUserImpl implements IThingUser {
    private final ThingCloudMemory memory = ThingCloudMemory.INSTANCE;

    @Override
    public boolean isLogin() {
        synchronized (memory) {
            return memory.currentUser != null;
        }
    }

    @Override
    public User getUser() {
        synchronized (memory) {
            return memory.currentUser;
        }
    }

    @Override
    public void loginWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
        final User user;
        final String error;
        synchronized (memory) {
            User account = memory.accounts.get(uid);
            if (account == null) {
                user = null;
                error = "USER_NOT_EXIST";
            } else if (password == null || !password.equals(memory.passwords.get(uid))) {
                user = null;
                error = "USER_PASSWD_WRONG";
            } else {
                memory.currentUser = account;
                user = account;
                error = null;
            }
        }
        if (callback != null) {
            memory.post(() -> {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(error, error.equals("USER_NOT_EXIST") ? "account does not exist" : "wrong password");
                }
            });
        }
    }

    @Override
    public void registerAccountWithUid(String countryCode, String uid, String password, IRegisterCallback callback) {
        final User user;
        synchronized (memory) {
            if (memory.accounts.containsKey(uid)) {
                user = null;
            } else {
                User account = new User();
                account.setUid(uid);
                account.setUsername(uid);
                if (uid != null && uid.contains("@")) {
                    account.setEmail(uid);
                }
                memory.accounts.put(uid, account);
                memory.passwords.put(uid, password);
                memory.currentUser = account;
                user = account;
            }
        }
        if (callback != null) {
            memory.post(() -> {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError("IS_EXISTS", "account already exists");
                }
            });
        }
    }

    @Override
    public void logout(ILogoutCallback callback) {
        synchronized (memory) {
            memory.currentUser = null;
        }
        if (callback != null) {
            memory.post(callback::onSuccess);
        }
    }
}

/*
 * The first flatMap step of the biometric login chain. It hands the UserInfo from loginByBiometric
 * to the activity's dealTuyaLogout, whose String observable feeds the next step.
 */
package com.dravafen.baby.activity;

import com.dravafen.baby.bean.UserInfo;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class LoginActivity$11$3 implements Function<UserInfo, ObservableSource<String>> {
    final LoginActivity$11 outer;

    LoginActivity$11$3(LoginActivity$11 outer) {
        this.outer = outer;
    }

    @Override
    public ObservableSource<String> apply(UserInfo userInfo) throws Exception {
        return outer.loginActivity.dealTuyaLogout(userInfo);
    }
}

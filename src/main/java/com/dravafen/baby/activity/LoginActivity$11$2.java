/*
 * The second flatMap step of the biometric login chain. It ignores the String from the logout step
 * and switches to the AccountModel's queryIsExistHomeObservable, whose Boolean reaches the
 * observer.
 */
package com.dravafen.baby.activity;

import com.dravafen.baby.model.AccountModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class LoginActivity$11$2 implements Function<String, ObservableSource<Boolean>> {
    final LoginActivity$11 outer;
    final AccountModel accountModel;

    LoginActivity$11$2(LoginActivity$11 outer, AccountModel accountModel) {
        this.outer = outer;
        this.accountModel = accountModel;
    }

    @Override
    public ObservableSource<Boolean> apply(String s) throws Exception {
        return accountModel.queryIsExistHomeObservable();
    }
}

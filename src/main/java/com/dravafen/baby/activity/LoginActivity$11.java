/*
 * Runs when the biometric prompt succeeds. It picks a user id, gets that user's biometric access
 * key, and subscribes LoginActivity$11$1 to the chain loginByBiometric, then dealTuyaLogout, then
 * queryIsExistHomeObservable.
 */
package com.dravafen.baby.activity;

import android.text.Editable;

import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.UserService;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.utils.sp.SPUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LoginActivity$11 implements Function0<Unit> {
    final LoginActivity loginActivity;

    LoginActivity$11(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public Unit invoke() {
        Editable text = loginActivity.binding.loginUsername.getText();
        // A local user matched by the typed name wins. Otherwise the id stored under
        // SENSE_U_USER_ID is used.
        UserEntity user = UserService.INSTANCE.getUserByUsername(text.toString());
        String userId = SPUtils.getString("SENSE_U_USER_ID");
        if (user != null) {
            userId = user.getUserId();
        }
        // The same AccountModel is passed to LoginActivity$11$2, so the home query runs on the
        // model that logged in.
        AccountModel accountModel = new AccountModel();
        accountModel.loginByBiometric(AppModel.getInstance().getBiometricAccessKey(userId))
                .flatMap(new LoginActivity$11$3(this))
                .flatMap(new LoginActivity$11$2(this, accountModel))
                .subscribe(new LoginActivity$11$1(this, this.loginActivity));
        return null;
    }
}

/*
 * A long press on the lost-password link shows a loading indicator and zips the feedback files.
 * The result goes to LoginActivity$9$1 on success and to LoginActivity$9$2 on error, both wrapped
 * by UISafeObserver for the activity.
 */
package com.dravafen.baby.activity;

import android.view.View;

import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.utils.UISafeObserver;

class LoginActivity$9 implements View.OnLongClickListener {

    final LoginActivity loginActivity;

    LoginActivity$9(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        loginActivity.startLoading("compressing log dir");
        AppModel.getInstance().zipFeedbackFile(true).subscribe(UISafeObserver.Factory.createSafeObserver(loginActivity, new LoginActivity$9$1(this), new LoginActivity$9$2(this)));
        // Returning false reports the long click as not consumed.
        return false;
    }
}

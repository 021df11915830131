/*
 * Collects optional profile fields through picker dialogs that write formatted text back into the
 * form, then turns that text into request parameters when the user taps login. The form text is
 * the shared state: height and weight are kept as "value unit", and splitValueAndUnit parses that
 * text both to seed the pickers and to build the parameters, while gender is held apart as a code
 * the gender picker sets. Login chains the sign-in to the profile update, so the update starts
 * only after the sign-in emits, and the screen leaves only on success. Skip passes the same
 * credentials on without sending anything.
 */
package com.dravafen.baby.activity.appsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.LoginActivity;
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.dialog.DateSelectDialog;
import com.dravafen.baby.dialog.GenderSelectDialog;
import com.dravafen.baby.dialog.HeightSelectDialog;
import com.dravafen.baby.dialog.WeightSelectDialog;
import com.dravafen.baby.layout.databinding.ActivityAddMyProfileBinding;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Shown right after registering: the new user may fill in a nickname, birthday, gender, height
 * and weight. Login signs in with the account just registered, saves what was filled in to the
 * profile and goes on to binding a first device; skip goes to the login page with the account
 * filled in.
 */
public class AddMyProfileActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddMyProfileActivity";
    /**
     * start writes these keys and onCreate reads them back, so the two must stay the same.
     */
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    private static final String EXTRA_PWD = "EXTRA_PWD";

    private ActivityAddMyProfileBinding binding;
    private String userName;
    private String pwd;
    /** "1" male, "2" female, null while not chosen. */
    private String gender = null;

    /**
     * The credentials are kept only in the intent; both login and skip reuse them.
     */
    public static void start(Context context, String username, String pwd) {
        Intent intent = new Intent(context, AddMyProfileActivity.class);
        intent.putExtra(EXTRA_USER_NAME, username);
        intent.putExtra(EXTRA_PWD, pwd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMyProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(true);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        pwd = getIntent().getStringExtra(EXTRA_PWD);

        // The pickers write these fields, the keyboard does not.
        binding.etBirthday.setInputType(InputType.TYPE_NULL);
        binding.etGender.setInputType(InputType.TYPE_NULL);
        binding.etHeight.setInputType(InputType.TYPE_NULL);
        binding.etWeight.setInputType(InputType.TYPE_NULL);
        // Each picker field opens its dialog on click, because these fields do not take keyboard
        // input.
        binding.etBirthday.setOnClickListener(this);
        binding.etGender.setOnClickListener(this);
        binding.etHeight.setOnClickListener(this);
        binding.etWeight.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.tvSkipLogin.setOnClickListener(this);
        // A tap on the background container goes to the last onClick branch, which hides the
        // keyboard.
        binding.llContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.etBirthday) {
            // The dialog opens at the field's current text. The second lambda does nothing, so a
            // cancelled picker leaves the field as it was. The Kotlin function types need
            // Unit.INSTANCE as their result.
            new DateSelectDialog(this, binding.etBirthday.getText().toString(), value -> {
                binding.etBirthday.setText(value);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE).setTitle(getString(R.string.birthday_due)).showPopupWindow();
        } else if (view == binding.etGender) {
            // An empty field only preselects male in the picker. gender stays null until a value
            // is picked, so a cancelled picker sends no gender.
            String current = TextUtils.isEmpty(binding.etGender.getText()) ? getString(R.string.gender_male)
                    : binding.etGender.getText().toString();
            new GenderSelectDialog(this, false, current, value -> {
                binding.etGender.setText(value);
                // Any picked value other than the male string maps to "2".
                gender = getString(R.string.gender_male).equals(value) ? "1" : "2";
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE).showPopupWindow();
        } else if (view == binding.etHeight) {
            // An empty field gives {null, null}, so the picker opens at its own default.
            String[] current = splitValueAndUnit(binding.etHeight.getText().toString());
            new HeightSelectDialog(this, current[0], current[1], (value, unit) -> {
                // A single space joins value and unit, which is the format splitValueAndUnit
                // splits on. Changing the separator here breaks both reseeding and obtainParams.
                binding.etHeight.setText(value + " " + unit);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE, () -> Unit.INSTANCE).showPopupWindow();
        } else if (view == binding.etWeight) {
            String[] current = splitValueAndUnit(binding.etWeight.getText().toString());
            new WeightSelectDialog(this, current[0], current[1], (value, unit) -> {
                binding.etWeight.setText(value + " " + unit);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE, () -> Unit.INSTANCE).showPopupWindow();
        } else if (view == binding.btLogin) {
            loginAndSaveProfile();
        } else if (view == binding.tvSkipLogin) {
            // finish drops this screen from the back stack, so Back on the login page does not
            // come back here.
            LoginActivity.start(this, userName, pwd);
            finish();
        } else if (view == binding.llContent) {
            hideKeyboard();
        }
    }

    /**
     * "20.0 in" gives {"20.0", "in"}; an empty field gives nulls, so the picker starts at its
     * default.
     */
    private static String[] splitValueAndUnit(String text) {
        // Text with three or more space-separated parts is returned whole, and callers read only
        // the first two.
        String[] parts = text.trim().split(" ");
        if (parts.length < 2) {
            return new String[]{null, null};
        }
        return parts;
    }

    /**
     * Only the fields filled in are sent.
     */
    private Map<String, String> obtainParams() {
        // The map is rebuilt from the form on each call. An empty name or birthday is left out,
        // not sent as "".
        Map<String, String> params = new HashMap<>();
        String name = binding.etName.getText().toString().trim();
        if (!name.isEmpty()) {
            params.put("nickname", name);
        }
        String birthday = binding.etBirthday.getText().toString().trim();
        if (!birthday.isEmpty()) {
            params.put("birthday", birthday);
        }
        if (gender != null) {
            params.put("gender", gender);
        }
        String[] height = splitValueAndUnit(binding.etHeight.getText().toString());
        // Value and unit come from the same split, so the unit is non-null whenever the value is.
        if (height[0] != null) {
            params.put("height", height[0]);
            params.put("height_unit", height[1]);
        }
        String[] weight = splitValueAndUnit(binding.etWeight.getText().toString());
        if (weight[0] != null) {
            params.put("weight", weight[0]);
            params.put("weight_unit", weight[1]);
        }
        return params;
    }

    private void loginAndSaveProfile() {
        // The parameters are read before the network call, so edits made while it runs are not
        // sent.
        Map<String, String> params = obtainParams();
        // The update call is made inside flatMap, so it runs only after login emits its user info,
        // which the update does not use.
        new AccountModel().login(userName, pwd)
                .flatMap(userInfo -> UserViewModel.getInstance().updateUserProfile(params))
                .subscribe(new UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        // The loading view started here is stopped in both onSuccess and onFail.
                        startLoading(getString(R.string.please_wait));
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        stopLoading();
                        // A new account has no device yet.
                        ChooseDevice2BindActivity.start(AddMyProfileActivity.this);
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The same message is logged whether the login or the profile save failed.
                        Log.e(TAG, "onFail: 登录或保存资料失败", e);
                        stopLoading();
                        ToastUtil.showError(e.getDisplayMessage());
                    }
                });
    }
}

/*
 * Runs the forgot-password screen, where the user enters an account that must be a phone number or
 * email, a verification code, and the new password twice. RegisterModel sends the code and reports
 * back through the OnSendResult callbacks, which set the send button's label, its enabled state
 * and the countDown flag. Four field streams are combined to enable the send and confirm buttons.
 * The confirm click validates the form before AccountModel.updateAccountPwd runs with
 * ForgetPwdActivity$1 as observer. onCreate must create the models before initEvent wires them,
 * and onDestroy ends with a call to UIComponentLeakAspect.
 */
package com.dravafen.baby.activity.appsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.DravafenForgotPwdBinding;
import com.dravafen.baby.listener.OnSendResult;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.RegisterModel;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.widget.ObservableEditText;
import com.quaderix.aop.UIComponentLeakAspect;

import io.reactivex.Observable;

import java.text.MessageFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForgetPwdActivity extends BaseActivity implements OnSendResult {
    // AspectJ join point for onDestroy, handed to UIComponentLeakAspect
    private static JoinPoint.StaticPart onDestroyPart;
    /**
     * Left package-visible because ForgetPwdActivity$1 reads the name and password fields from it
     * after a successful reset.
     */
    DravafenForgotPwdBinding binding;
    private AccountModel accountModel;
    private RegisterModel registerModel;
    private boolean isname = false;
    private boolean ispassword = false;
    private boolean isrepassword = false;
    private boolean iscondition = true;
    private boolean isverification = false;
    /**
     * True from a successful code send until a failure callback; while it is set, the field stream
     * leaves the send button alone, so it stays disabled.
     */
    private boolean countDown = false;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ForgetPwdActivity.java", ForgetPwdActivity.class);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.activity.appsetting.ForgetPwdActivity", "", "",
                "", "void"), 243);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DravafenForgotPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initSyncData must come first, because initEvent registers this activity as the
        // RegisterModel listener and builds the confirm action on accountModel.
        initSyncData();
        initView();
        initEvent();
    }

    private void initSyncData() {
        accountModel = new AccountModel();
        registerModel = new RegisterModel();
    }

    private void initEvent() {
        registerModel.setOnsendResultListener(this);
        binding.registerNameError.setController(binding.registerName);
        binding.registerVerificationError.setController(binding.registerVerification);
        binding.registerRePasswordError.setController(binding.registerRePassword);
        binding.registerPasswordError.setController(binding.registerPassword);

        // Each wrapper pairs a field with its error label and supplies a Boolean stream for that
        // field.
        ObservableEditText userNameObservable = new ObservableEditText(binding.registerName, binding.registerNameError, true);
        ObservableEditText logPasswordObservable = new ObservableEditText(binding.registerPassword, binding.registerPasswordError, true);
        ObservableEditText regPasswordObservable = new ObservableEditText(binding.registerRePassword, binding.registerRePasswordError, true);
        ObservableEditText verificationObservable = new ObservableEditText(binding.registerVerification, binding.registerVerificationError, true);

        // combineLatest emits only after all four streams have emitted, then again on every
        // change; the combiner works by side effect, and the UISafeObserver built for this
        // activity ignores its empty string result.
        Observable.combineLatest(userNameObservable.getObservable(), logPasswordObservable.getObservable(), regPasswordObservable.getObservable(), verificationObservable.getObservable(), (isNameNum, isPasswordNum, isPwdNum, isVerificationNum) -> {

            if (!countDown) {
                binding.signIconSendCn.setEnabled(isNameNum);
            }
            // For example, with a valid account but an empty code, the send button is enabled
            // (unless a countdown is running) while confirm stays disabled.
            if (isNameNum && isPasswordNum && isPwdNum && isVerificationNum) {
                binding.btRegister.setEnabled(true);
            } else {
                binding.btRegister.setEnabled(false);
            }
            return "";
        }).subscribe(new UISafeObserver.Builder<String>(this).build());

        // Unchecking the agreement always disables confirm; checking it again re-enables confirm
        // only when isverification, isname, ispassword and isrepassword are all true.
        binding.signIconAgree.setOnClickListener(v -> {
            if (iscondition) {
                binding.signIconAgree.setImageResource(R.mipmap.sign_icon_agree_disable);
                iscondition = false;
                binding.btRegister.setEnabled(false);
            } else {
                binding.signIconAgree.setImageResource(R.mipmap.sign_icon_agree);
                iscondition = true;
                if (isverification) {
                    if (isname && ispassword && isrepassword) {
                        binding.btRegister.setEnabled(true);
                    } else {
                        binding.btRegister.setEnabled(false);
                    }
                } else {
                    binding.btRegister.setEnabled(false);
                }
            }
        });

        binding.registerAgreeCondition.setOnClickListener(v -> {
            String url = "";
            // Picks the terms page by app language and opens it with an ACTION_VIEW intent.
            if (AppModel.getInstance().isChinese()) {
                url = "http://m.app.example/site/terms/1";
            } else {
                url = "http://m.app.example/site/terms/2";
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        });

        binding.signIconSendCn.setOnClickListener(v -> {
            // A code is requested only for an account that is a mobile number or an email;
            // anything else just shows the account error label.
            if (StringUtil.isMobileNO(binding.registerName.getText().toString()) || StringUtil.isEmail(binding.registerName.getText().toString())) {
                registerModel.sendCode(this, binding.registerName.getText().toString(), "1");
            } else {
                binding.registerNameError.setVisibility(View.VISIBLE);

            }
        });

        // Checks run in order and stop at the first failure, showing only that field's error:
        // account format, empty password, password shorter than six characters, empty code, then a
        // repeat that doesn't match. For example, the password "abc12" fails the length check and
        // gets the invalid-password text.
        binding.btRegister.setOnClickListener(v -> {
            if (!(StringUtil.isMobileNO(binding.registerName.getText().toString()) || StringUtil.isEmail(binding.registerName.getText().toString()))) {
                binding.registerNameError.setVisibility(View.VISIBLE);
                return;
            }
     
            if (TextUtils.isEmpty(binding.registerPassword.getText().toString())) {
                binding.registerPasswordError.setVisibility(View.VISIBLE);
                return;
            }
            // The length counts the untrimmed text, so surrounding spaces count toward the six
            // characters.
            if (binding.registerPassword.getText().length() < 6) {
                binding.registerPasswordError.setText(R.string.signin_invalid_password);
                binding.registerPasswordError.setVisibility(View.VISIBLE);
                return;
            }
            if (TextUtils.isEmpty(binding.registerVerification.getText().toString())) {
                binding.registerVerificationError.setVisibility(View.VISIBLE);
                return;
            }
     
            if (!binding.registerPassword.getText().toString().equals(binding.registerRePassword.getText().toString())) {
                binding.registerRePasswordError.setVisibility(View.VISIBLE);
                return;
            }
            // The name, code and password are trimmed; the password goes in as both of the last
            // two arguments, and the activity serves as both the observer's activity and its
            // lifecycle owner.
            accountModel.updateAccountPwd(binding.registerName.getText().toString().trim(), binding.registerVerification.getText().toString().trim(), binding.registerPassword.getText().toString().trim(), binding.registerPassword.getText().toString().trim()).subscribe(new ForgetPwdActivity$1(this, this));
        });

    }

    private void initView() {
        setTitle(getString(R.string.signin_forgot_password));

        showBack(true);
        setStatusBarColor(true);
        // Fills the account field in advance with the stored "userName" value.
        binding.registerName.setText(SPUtils.getString("userName"));

        binding.registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A password input type makes the EditText use a monospace typeface, so the default
        // typeface is set back.
        binding.registerPassword.setTypeface(Typeface.DEFAULT);
        binding.registerPassword.setPasswordEdit();
        binding.registerRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.registerRePassword.setTypeface(Typeface.DEFAULT);
        binding.registerRePassword.setPasswordEdit();
        // Both buttons start disabled until the combined field stream enables them.
        binding.btRegister.setEnabled(false);
        binding.signIconSendCn.setEnabled(false);
        binding.registerAgreeCondition.setText(Html.fromHtml(getResources().getString(R.string.signin_terms_conditions)));
        binding.btRegister.setText(R.string.confirm);
        binding.llAgree.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        stopLoading();
        // Disabling the button here and setting countDown keeps the field stream from turning send
        // back on while the countdown runs.
        binding.signIconSendCn.setEnabled(false);
        countDown = true;
    }

    @Override
    public void onFail() {
        stopLoading();
        // Turns sending back on with a resend label and clears countDown, so changes to the name
        // control the button again.
        binding.signIconSendCn.setEnabled(true);
        binding.signIconSendCn.setText(R.string.signup_resend);
        countDown = false;
    }

    @Override
    public void onProgressValue(int value) {
        // Shows the remaining count before the seconds label; for example, 30 becomes "30 "
        // followed by that label.
        binding.signIconSendCn.setText(MessageFormat.format("{0} {1}", value, getResources().getString(R.string.walk_second)));
    }

    @Override
    public void onStartSend() {
        startLoading();
    }

    @Override
    protected void onDestroy() {
        // The join point is built before the try and the aspect runs in finally, so
        // UIComponentLeakAspect sees every destroy, even if super.onDestroy or disposedSubscribe
        // throws.
        JoinPoint joinPoint = Factory.makeJP(onDestroyPart, this, this);
        try {
            super.onDestroy();
            registerModel.disposedSubscribe();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(joinPoint);
        }
    }
}

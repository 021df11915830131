/*
 * Runs the sign-up screen: onCreate inflates the binding, creates RegisterModel and AccountModel,
 * and then sets up views and events. Five field observables are combined to enable the send-code
 * and register buttons. Sending a code goes through RegisterModel, which reports back through the
 * OnSendResult methods; these drive the countdown label and the countDown flag. The register click
 * validates the fields and calls a LogoutUtil logout with retry. In either outcome it then calls
 * realRequestRegister, whose RegisterActivity$3 observer finishes the flow. onDestroy disposes the
 * RegisterModel subscriptions and then passes its join point to UIComponentLeakAspect.
 */
package com.dravafen.baby.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.DravafenRegisterBinding;
import com.dravafen.baby.listener.OnSendResult;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.LogoutUtil;
import com.dravafen.baby.model.RegisterModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.widget.ObservableCheckBox;
import com.dravafen.baby.widget.ObservableEditText;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;
import com.quaderix.aop.UIComponentLeakAspect;

import io.reactivex.Observable;
import io.reactivex.functions.Function5;

import java.text.MessageFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RegisterActivity extends BaseActivity implements OnSendResult {

    /**
     * Join point for the onDestroy execution, handed to UIComponentLeakAspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Join point for the Log.i call in the register click handler.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    private DravafenRegisterBinding binding;
    private RegisterModel registerModel;
    private AccountModel accountModel;
    /**
     * True while a sent code's countdown runs; the combined field stream leaves the send button
     * alone then, so typing cannot re-enable it mid-countdown.
     */
    private boolean countDown = false;

    static {
        // The descriptors must be set before any instance builds a join point from them.
        ajc$preClinit();
    }

    // Join point descriptors used by the woven aspects
    private static void ajc$preClinit() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.activity.RegisterActivity", "", "", "", "void"),
                272);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 128);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // No intent flags are added, so the caller's context decides which task the screen opens
        // in.
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DravafenRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(true);
        // Order matters: the models must exist before initEvent registers this screen as the
        // RegisterModel listener, and binding must be set before any of these touch views.
        initSyncData();
        initView();
        initEvent();
    }

    private void initSyncData() {
        registerModel = new RegisterModel();
        accountModel = new AccountModel();
    }

    private void initEvent() {

        registerModel.setOnsendResultListener(this);   //设置监听回调

        binding.registerNameError.setController(binding.registerName);
        binding.registerPasswordError.setController(binding.registerPassword);
        binding.registerVerificationError.setController(binding.registerVerification);
        binding.registerRePasswordError.setController(binding.registerRePassword);

        // Each wrapper exposes an Observable of Boolean for its field; the combiner below receives
        // them in this order.
        ObservableEditText userNm = new ObservableEditText(binding.registerName, binding.registerNameError, true);
        ObservableEditText password = new ObservableEditText(binding.registerPassword, binding.registerPasswordError, true);
        ObservableEditText rePassword = new ObservableEditText(binding.registerRePassword, binding.registerRePasswordError, true);
        ObservableEditText verification = new ObservableEditText(binding.registerVerification, binding.registerVerificationError, true);
        ObservableCheckBox agreeCheckBox = new ObservableCheckBox(binding.signIconAgree);
        // combineLatest emits nothing until all five sources have emitted once, then again on
        // every change; the empty String result only feeds the subscription.
        Observable.combineLatest(userNm.getObservable(), password.getObservable(), rePassword.getObservable()
                , verification.getObservable(), agreeCheckBox.getObservable(), new Function5<Boolean, Boolean, Boolean, Boolean, Boolean, String>() {
                    @Override
                    public String apply(Boolean aBoolean1, Boolean aBoolean2, Boolean aBoolean3, Boolean aBoolean4, Boolean aBoolean5) throws Exception {
                        // The send-code button follows only the username flag, and only while no
                        // countdown is running.
                        if (!countDown) {
                            binding.signIconSendCn.setEnabled(aBoolean1);
                        }
                        // Register needs all five flags; for example, a valid form with the
                        // agreement box unchecked leaves it disabled.
                        if (aBoolean1 && aBoolean2 && aBoolean3 && aBoolean4 && aBoolean5) {
                            binding.btRegister.setEnabled(true);
                        } else {
                            binding.btRegister.setEnabled(false);
                        }
                        return "";
                    }
                }).subscribe(new UISafeObserver.Builder(this).build());

        binding.signIconSendCn.setOnClickListener(v -> {
            // Send email verification code
            String userName = binding.registerName.getText().toString();
            if (!StringUtil.isEmail(userName.trim())) {
                // Refresh the ui interface to prompt the user that the account format is incorrect
                binding.registerNameError.setVisibility(View.VISIBLE);
                return;
            }
            // Results arrive later through onStartSend, onSuccess, onProgressValue and onFail
            // below.
            registerModel.sendCode(this, userName.trim(), "0");
        });

        binding.btRegister.setOnClickListener(v -> {
            try {
                // Log call routed through LogAspect
                String tag = TAG;
                // The join point and closure let LogAspect's around advice run the Log.i call; its
                // int result is discarded.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "onCreate: 点击注册按钮");
                Conversions.intValue(LogAspect.aspectOf().logAround(new RegisterActivity$AjcClosure1(new Object[]{this, tag, "onCreate: 点击注册按钮", joinPoint}).linkClosureAndJoinPoint(4096)));
                // Checks run in a fixed order, and the first failure shows its label and stops:
                // email, empty password, short password, empty code, mismatch, then agreement.
                String userName = binding.registerName.getText().toString().trim();
                if (!StringUtil.isEmail(userName.trim())) {
                    // Refresh the ui interface to prompt the user that the account format is incorrect
                    binding.registerNameError.setVisibility(View.VISIBLE);
                    return;
                }

                Editable pwd = binding.registerPassword.getText();
                if (TextUtils.isEmpty(pwd.toString())) {
                    // Refresh the ui interface to prompt the user that the password cannot be empty
                    binding.registerPasswordError.setVisibility(View.VISIBLE);
                    return;
                }

                // Length counts raw characters, spaces included: "ab c1" has 5 and fails, so the
                // label's text is set to signin_invalid_password.
                if (pwd.length() < 6) {
                    binding.registerPasswordError.setText(R.string.signin_invalid_password);
                    binding.registerPasswordError.setVisibility(View.VISIBLE);
                    return;
                }

                if (TextUtils.isEmpty(binding.registerVerification.getText().toString())) {
                    // Refresh the ui interface to prompt the user that the email verification code cannot be empty
                    binding.registerVerificationError.setVisibility(View.VISIBLE);
                    return;
                }

                // The comparison uses the untrimmed texts of both fields.
                if (!pwd.toString().equals(binding.registerRePassword.getText().toString())) {
                    binding.registerRePasswordError.setVisibility(View.VISIBLE);
                    return;
                }

                // Passwords are masked and focus is cleared before the agreement check, so this
                // happens even when that check then stops the flow.
                binding.registerPassword.hidePwd();
                binding.registerRePassword.hidePwd();
                binding.registerPassword.clearFocus();
                binding.registerRePassword.clearFocus();

                if (!binding.signIconAgree.isChecked()) {
                    // Shakes the agreement row through translationX 0, 30, -30, 0 over 100 ms,
                    // repeated twice more for three runs in all.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llAgree, "translationX", 0, 30, -30, 0);
                    animator.setDuration(100);
                    animator.setRepeatCount(2);
                    animator.start();
                    return;
                }

                // Registration proceeds from both onSuccess and onFail, so a failed logout never
                // blocks the request.
                LogoutUtil.INSTANCE.logoutTuya(true)
                        .retryWhen(new RetryWhenFail(1, 1000))
                        .subscribe(new UISafeBaseObserver<String, LifecycleOwner>(this) {
                            @Override
                            public void onSuccess(String s) {
                                // The password is trimmed here; userName was already trimmed when
                                // read.
                                realRequestRegister(userName, pwd.toString().trim());
                            }

                            @Override
                            public void onFail(ApiException e) {
                                realRequestRegister(userName, pwd.toString().trim());
                            }
                        });
            } catch (Throwable throwable) {
                // rethrow lets checked throwables from the advice leave the lambda without a
                // throws clause.
                throw rethrow(throwable);
            }
        });

    }

    /**
     * Plain Log.i body that RegisterActivity$AjcClosure1 runs when LogAspect proceeds.
     */
    static final int i_aroundBody0(RegisterActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private void realRequestRegister(String userName, String pwd) {
        // Sends the trimmed username, code and password with the untrimmed confirmation text; this
        // is passed twice, as the owning screen and as the Activity the observer guards.
        accountModel.registerAccount(userName.trim(), binding.registerVerification.getText().toString().trim()
                , pwd.toString().trim(), binding.registerRePassword.getText().toString())
                .subscribe(new RegisterActivity$3(this, this, userName, pwd));
    }

    private void initView() {
        setTitle(getString(R.string.signup_welcome));
        showBack(true);

        //适配google play
        if (TextUtils.equals("china", "google")) {
            binding.signIconAgree.setChecked(true);
        }


        binding.registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Setting the password input type switches the field to a monospace font, so the default
        // typeface is restored after it; swapping the two lines would lose that.
        binding.registerPassword.setTypeface(Typeface.DEFAULT);

        binding.registerPassword.setPasswordEdit();

        binding.registerRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.registerRePassword.setTypeface(Typeface.DEFAULT);
        binding.registerRePassword.setPasswordEdit();

        if (TextUtils.equals("china", "google".toLowerCase())) {
            initPrivacyClick(this, binding.registerAgreeCondition);

        } else {
            // Tapping the terms text opens DravaFenHideAndagreeActivity using the activity field;
            // the text is parsed from an HTML string resource.
            binding.registerAgreeCondition.setOnClickListener(v -> {
                DravaFenHideAndagreeActivity.start(activity);
            });
            binding.registerAgreeCondition.setText(Html.fromHtml(getResources().getString(R.string.signin_terms_conditions)));
        }

    }

    /**
     * Builds one SpannableString from privacy_and_service_policy and makes two substrings
     * clickable, each opening a policy page through OpenUrlWithThirdComponent with its own title.
     */
    private static void initPrivacyClick(Context context, View v) {
        // It is called with the terms TextView itself, and findViewById on a view returns that
        // view when its own id matches.
        TextView textView = v.findViewById(R.id.register_agree_condition);
        SpannableString spannableString = new SpannableString(context.getString(R.string.privacy_and_service_policy));

        ClickableSpan clickableSpanA = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                String title = context.getString(R.string.service_policy);
                OpenUrlWithThirdComponent.start(context, "https://help.acme.example/hc/en-us/articles/4826554496655-Service-Policy", title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links take the brand color and no underline.
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }

        };

        ClickableSpan clickableSpanB = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String title = context.getString(R.string.privacy_policy);
                OpenUrlWithThirdComponent.start(context, "https://help.acme.example/hc/en-us/articles/4401989489679-Privacy-Policy", title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }
        };


        // The clickable ranges are found by searching the combined text for these two resource
        // strings; the first range uses service_policy_02 while its click title uses
        // service_policy.
        String page2Url = context.getString(R.string.service_policy_02);
        String pageUrl = context.getString(R.string.privacy_policy);
        String specificTextContent = context.getString(R.string.privacy_and_service_policy);

        // Example: in "Read Service Policy and Privacy Policy", "Service Policy" gives indexA 5
        // and endA 19; an absent substring gives -1, and setSpan rejects that range.
        int indexA = specificTextContent.indexOf(page2Url);
        int endA = indexA + page2Url.length();
        int indexB = specificTextContent.indexOf(pageUrl);
        int endB = indexB + pageUrl.length();

        // 设置点击事件
        spannableString.setSpan(clickableSpanA, indexA, endA, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // INCLUSIVE_INCLUSIVE lets each span grow if text is inserted at its edges.
        spannableString.setSpan(clickableSpanB, indexB, endB, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置文字超链接
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 将 SpannableString 设置到 TextView 上
        textView.setText(spannableString);
    }

    @Override
    public void onSuccess() {
        // Called once the code is sent: the button is disabled and countDown is set, so the field
        // stream cannot re-enable it.
        stopLoading();
        binding.signIconSendCn.setEnabled(false);
        countDown = true;
    }

    @Override
    public void onFail() {
        // Clears countDown and re-enables the button with resend text, so a new code can be
        // requested.
        stopLoading();
        countDown = false;
        binding.signIconSendCn.setEnabled(true);
        binding.signIconSendCn.setText(com.dravafen.baby.R.string.signup_resend);
    }

    @Override
    public void onProgressValue(int countdown) {
        // Each tick shows the count and then the seconds word, so 59 becomes "59 " followed by
        // walk_second; MessageFormat would group a count of 1000 as "1,000" in many locales.
        binding.signIconSendCn.setText(MessageFormat.format("{0} {1}", countdown, getResources().getString(com.dravafen.baby.R.string.walk_second)));
    }

    @Override
    public void onStartSend() {
        // The dialog is closed by onSuccess or onFail.
        startLoading(getString(com.dravafen.baby.R.string.please_wait));
    }

    @Override
    protected void onDestroy() {
        // The join point is built before the try, so the finally block can hand it to
        // UIComponentLeakAspect even if disposal or super.onDestroy throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            registerModel.disposedSubscribe();
            super.onDestroy();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(joinPoint);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // As in RegisterActivity$3, T is inferred as RuntimeException, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}

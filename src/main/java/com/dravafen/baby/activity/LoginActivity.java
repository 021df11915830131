/*
 * Login screen that takes an e-mail and password, offers biometric login and a long-press log
 * export, and sends the user onward after a successful login. onCreate inflates the binding and
 * then runs initSyncData, initView, initEvent and initAsyncData in that order. It then clears the
 * foreground notification and stops the real-data service. Manual and biometric login share one
 * RxJava chain: an AccountModel login, then dealTuyaLogout, then queryIsExistHomeObservable. They
 * differ in the first request and in the observer, LoginActivity$6 or LoginActivity$11$1. Log
 * calls go through LogAspect closures, and onDestroy reports to UIComponentLeakAspect.
 */
package com.dravafen.baby.activity;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.ForgetPwdActivity;
import com.dravafen.baby.app.Modules;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.db.service.UserService;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;
import com.dravafen.baby.layout.databinding.DravafenLoginLayoutBinding;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.LogoutUtil;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.protocol.IFlavor;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.service.RealDataService;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BiometricUtil;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.dravafen.baby.widget.ObservableEditText;
import com.quaderix.aop.LogAspect;
import com.quaderix.aop.UIComponentLeakAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Keys for the credentials that start puts in the Intent. initView reads them back to prefill
     * the fields.
     */
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    private static final String EXTRA_PWD = "EXTRA_PWD";

    //AspectJ 织入使用的连接点
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    private static JoinPoint.StaticPart logErrorJoinPoint;
    private static JoinPoint.StaticPart logInfoJoinPoint;

    /**
     * Set in onCreate before any view setup. It is package-private because LoginActivity$11 reads
     * loginUsername from it.
     */
    DravafenLoginLayoutBinding binding;

    static {
        initJoinPoints();
    }

    /**
     * Runs once when the class loads. It fills the static join-point parts before onDestroy or a
     * logging lambda builds a join point from them.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.activity.LoginActivity", "", "", "", "void"),
                520);
        logErrorJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 431);
        logInfoJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 165);
    }

    /**
     * Either extra may be null. initView uses both only when the user name is not empty.
     */
    public static void start(Context context, String username, String pwd) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_USER_NAME, username);
        intent.putExtra(EXTRA_PWD, pwd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before initView and initEvent, because both touch
        // its views.
        binding = DravafenLoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSyncData();
        initView();
        initEvent();
        // initEvent registers with EventBus, and onDestroy unregisters. The two must stay paired.
        initAsyncData();
        ForegroundNotificationManager.clearForegroundNotification(AppContext.INSTANCE.getAppContext());
        RealDataService.stopBabyRealDataServer(this);
    }

    private void initSyncData() {

    }

    /**
     * 初始化异步数据：后台线程执行的任务
     */
    private void initAsyncData() {
        // MQTT is closed on the calling thread first. Only the data clearing moves to a background
        // task.
        MqttUtil.closeMqtt();
        ThreadUtil.executeTask(() -> {
            try {
                try {
                    // A failure here is caught and only logged, so the screen still opens. Only a
                    // throwable raised while logging reaches rethrow.
                    AccountModel.clearUserInfoAfterLogout();
                } catch (Exception e) {
                    String tag = TAG;
                    JoinPoint point = Factory.makeJP(logErrorJoinPoint, this, null,
                            new Object[]{tag, "onCreate: 点击登录按钮处理数据报错", e});
                    // The Log.e call goes to LogAspect as AjcClosure1 with the tag, message and
                    // exception, and the returned int is dropped.
                    Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$AjcClosure1(new Object[]{this, tag, "onCreate: 点击登录按钮处理数据报错", e, point})
                            .linkClosureAndJoinPoint(4096)));
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    /**
     * The body that AjcClosure1 runs. The activity and join point arguments are not used.
     */
    static final int logError(LoginActivity activity, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    /**
     * The body that AjcClosure3 runs, for the back-icon log line.
     */
    static final int logInfo(LoginActivity activity, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * 显示Popupwindow
     */
    private void showListPopulWindow() {
        // Saved users come from the local database. With none, no popup is shown.
        final List<UserEntity> entities = (List<UserEntity>) DBCommonService.INSTANCE.getEntities(UserEntity.class);
        if (entities.isEmpty()) {
            return;
        }
        // A new popup is stored in the field each time, and the item listener dismisses it through
        // that field.
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<UserEntity>(this, android.R.layout.simple_list_item_1, entities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row view from the base adapter is reused, but its text is replaced with the
                // user name.
                View v = super.getView(position, convertView, parent);
                TextView vv = (TextView) v;
                vv.setText(entities.get(position).getUserName());
                return vv;
            }
        });
        listPopupWindow.setAnchorView(binding.loginUsername);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a saved user fills both fields from the stored entity.
                binding.loginUsername.setText(entities.get(position).getUserName());
                binding.loginPassword.setText(entities.get(position).getPassword());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    private void initEvent() {
        // Registers for the loginFailure event handler further down.
        EventBus.getDefault().register(this);
        binding.lostPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.start(LoginActivity.this);
            }
        });
        // The back icon logs, opens GuideActivity and finishes this screen. onBackPressed triggers
        // the same path.
        binding.layoutTitle.imgvBack.setOnClickListener((v) -> {
            try {
                String tag = TAG;
                JoinPoint point = Factory.makeJP(logInfoJoinPoint, this, null, tag, "onClick: 进入引导页");
                Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$AjcClosure3(new Object[]{this, tag, "onClick: 进入引导页", point})
                        .linkClosureAndJoinPoint(4096)));
                GuideActivity.start(this);
                finish();
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        binding.loginError.setController(binding.loginUsername);
        ObservableEditText usernameET = new ObservableEditText(binding.loginUsername, binding.loginError, true);
        ObservableEditText passwordET = new ObservableEditText(binding.loginPassword, binding.loginError, true);
        // combineLatest first emits once both fields have emitted, and then on every change of
        // either one. The String result is empty and only exists to close the chain.
        Observable.combineLatest(usernameET.getObservable(), passwordET.getObservable(), new BiFunction<Boolean, Boolean, String>() {
            @Override
            public String apply(@NonNull Boolean aBoolean, @NonNull Boolean aBoolean2) throws Exception {
                // 两个输入框状态都为true时才可点击登录
                binding.btLogin.setEnabled(aBoolean && aBoolean2);
                return "";
            }
        }).subscribe(new UISafeObserver.Builder(this).build());

        // The checks run in order: agreement checkbox, then e-mail format, then emptiness. The
        // first one that fails returns without sending a request.
        binding.btLogin.setOnClickListener(v -> {
            String userName = binding.loginUsername.getText().toString().trim();
            String pwd = binding.loginPassword.getText().toString().trim();
            binding.loginPassword.hidePwd();
            binding.loginUsername.clearFocus();
            binding.loginPassword.clearFocus();
            if (!binding.signIconAgree.isChecked()) {
                // Shakes the agreement row: translationX goes 0, 30, -30, 0 over 100 ms. A repeat
                // count of 2 makes it play three times, about 300 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llAgree, "translationX", 0.0f, 30.0f,
                        -30.0f, 0.0f);
                animator.setDuration(100);
                animator.setRepeatCount(2);
                animator.start();
                return;
            }
            // An invalid e-mail shows the error view and stops.
            if (!StringUtil.isEmail(userName.trim())) {
                binding.loginError.setVisibility(View.VISIBLE);
                return;
            }
            if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(pwd)) {
                return;
            }
            // One AccountModel instance serves the login and the home query in the second flatMap.
            AccountModel accountModel = new AccountModel();
            accountModel.login(userName.trim(), pwd)
                    .flatMap(new Function<UserInfo, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@NonNull UserInfo userInfo) throws Exception {
                            return dealTuyaLogout(userInfo);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(String s) throws Exception {
                            return accountModel.queryIsExistHomeObservable();
                        }
                    })
                    .subscribe(new LoginActivity$6(this, this, userName, pwd));

        });

        // The same link has a normal click for password reset and a long click for log export.
        binding.lostPassword.setOnLongClickListener(new LoginActivity$9(this));

        ViewUtilKt.onClick(binding.rlLoginBiometric, new Function1<LinearLayout, Unit>() {
            @Override
            public Unit invoke(LinearLayout linearLayout) {
                Editable text = binding.loginUsername.getText();
                // A null Editable gives a null lookup name instead of throwing.
                UserEntity user = UserService.INSTANCE.getUserByUsername(text == null ? null : text.toString());
                // Biometric login needs a local user matching the typed name, with biometrics
                // turned on for that user's id. Otherwise a notice dialog is shown.
                if (user != null && AppModel.getInstance().isOpenBiometric(user.getUserId())) {
                    biometricLogin();
                } else {
                    new iOSStyleRemindDialog(LoginActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    }).setTitle(getString(R.string.biometric_id_login))
                            .setContent(getString(R.string.biometric_login_un_enable_tips))
                            .setCancelText("")
                            .setOkText(getString(R.string.ble_dialog_cancel))
                            .showPopupWindow();
                }
                return null;
            }
        });
    }

    /**
     * The UserInfo argument is not used. The logout observable is retried through RetryWhenFail
     * with the arguments given before its error reaches the chain.
     */
    Observable<String> dealTuyaLogout(UserInfo response) {
        return LogoutUtil.INSTANCE.logoutTuya(true).retryWhen(new RetryWhenFail(1, 1000));
    }

    /**
     * The prompt calls LoginActivity$11 on success. On error it shows a toast, but only when the
     * error text is not empty.
     */
    private void biometricLogin() {
        BiometricUtil.INSTANCE.startBiometricPrompt(this, "",
                new LoginActivity$11(this), new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        if (StringUtil.isNotEmpty(error)) {
                            ToastUtil.showError(error);
                        }
                        return null;
                    }
                });
    }

    /**
     * 自动取消涂鸦的消息推送
     */
    private void cancelTuyaUmengPush() {
        // Looks up the flavor registered under google, and logs out only when that entry exists.
        IFlavor iFlavor = (IFlavor) Modules.INSTANCE.getFlavors().get("google");
        if (null != iFlavor) {
            iFlavor.logout(AppContext.INSTANCE.getAppContext());
        }
    }

    private ListPopupWindow listPopupWindow;

    private void removeNotification() {
        //移除通知栏消息
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown.
        manager.cancelAll();
    }

    private void initView() {
        setTitle(getString(R.string.title_loginin_dravafen));
        showBack(true);
        //状态栏字体颜色
        setStatusBarColor(true);
        // Setting a password input type switches the view to a monospace typeface, so the typeface
        // is reset after each setInputType. The pair is applied again after setPasswordEdit so
        // that it is the last setting made.
        binding.loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.loginPassword.setTypeface(Typeface.DEFAULT);
        //初始化密码输入框
        binding.loginPassword.setPasswordEdit();
        binding.loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.loginPassword.setTypeface(Typeface.DEFAULT);
        if (TextUtils.equals("china", "google".toLowerCase())) {
            initPrivacyClick(this, binding.registerAgreeCondition);
        } else {
            // The terms text opens DravaFenHideAndagreeActivity and is rendered from an HTML
            // string resource.
            binding.registerAgreeCondition.setOnClickListener((v) -> {
                DravaFenHideAndagreeActivity.start(activity);
            });
            binding.registerAgreeCondition.setText(Html.fromHtml(getResources().getString(R.string.signin_terms_conditions)));
        }
        // The checkbox starts checked, so the login button's agreement check passes unless the
        // user unchecks it.
        binding.signIconAgree.setChecked(true);
        if (!TextUtils.equals("china", "google")) {
            binding.llAgree.setVisibility(View.GONE);
        }
        //硬件是否不支持生物识别登录
        if (!BiometricUtil.INSTANCE.isSupportBiometric(this)) {
            binding.rlLoginBiometric.setVisibility(View.GONE);
        }
        //用户是否开启生物识别登录
        if (BiometricUtil.INSTANCE.isSupportBiometric(this) && AppModel.getInstance().isOpenBiometric(SPUtils.getString("SENSE_U_USER_ID"))) {
            biometricLogin();
        }
        Intent intent = getIntent();
        String userNameIntent = intent.getStringExtra(EXTRA_USER_NAME);
        String passwordIntent = intent.getStringExtra(EXTRA_PWD);
        //如果已经传入用户名和密码，默认采用
        if (!TextUtils.isEmpty(userNameIntent)) {
            binding.loginUsername.setText(userNameIntent);
            binding.loginPassword.setText(passwordIntent);
            return;
        }
        String userName = SPUtils.getString("userName");
        // Stored credentials are used only when a user name is stored. The password alone is never
        // filled.
        if (com.dravafen.baby.utils.str.StringUtil.isNotEmpty(userName)) {
            binding.loginUsername.setText(userName);
            String password = SPUtils.getString("password");
            if (com.dravafen.baby.utils.str.StringUtil.isNotEmpty(password)) {
                binding.loginPassword.setText(password);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        cancelTuyaUmengPush();
        removeNotification();
    }

    @Override
    protected void onDestroy() {
        // The join point is built before the try, so the finally block can pass it to
        // UIComponentLeakAspect even if super.onDestroy throws.
        JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
        try {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        } finally {
            UIComponentLeakAspect.aspectOf().execute(point);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action goes through the back icon, so it logs, opens GuideActivity and
        // finishes in the same way.
        binding.layoutTitle.imgvBack.performClick();
    }

    /**
     * Handles String events on the main thread. Only login_failure stops the loading indicator,
     * and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginFailure(String message) {
        if (TextUtils.equals("login_failure", message)) {
            stopLoading();
        }
    }

    private static void initPrivacyClick(Context context, View view) {
        // findViewById also matches the view itself, and initView passes the
        // register_agree_condition view here.
        TextView tvTitle = view.findViewById(R.id.register_agree_condition);
        // Built from the same resource as totalStr below, so indexes computed in totalStr line up
        // with ss.
        SpannableString ss = new SpannableString(context.getString(R.string.privacy_and_service_policy));

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String title = context.getString(R.string.service_policy);

                OpenUrlWithThirdComponent.start(context,
                        "https://help.vendor.example/hc/en-us/articles/service-policy", title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }
        };

        //隐私政策
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String title = context.getString(R.string.privacy_policy);
                OpenUrlWithThirdComponent.start(context,
                        "https://help.vendor.example/hc/en-us/articles/privacy-policy", title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }
        };


        String serviceStr = context.getString(R.string.service_policy_02);
        String privacyStr = context.getString(R.string.privacy_policy);

        String totalStr = context.getString(R.string.privacy_and_service_policy);
        // Each span covers the first occurrence of its label. For example, in "Agree to Terms and
        // Privacy" with label "Terms", index1 is 9 and index2 is 14. If the label is missing,
        // indexOf returns -1 and setSpan throws.
        int index1 = totalStr.indexOf(serviceStr);
        int index2 = index1 + serviceStr.length();

        int index3 = totalStr.indexOf(privacyStr);
        int index4 = index3 + privacyStr.length();

        ss.setSpan(clickableSpan1, index1, index2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(clickableSpan2, index3, index4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText(ss);
    }

    /**
     * Throws any Throwable without declaring it, through an unchecked cast to T. It never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Shows the guide screen that greets users before they sign in. onCreate sets up an edge-to-edge
 * window, an image carousel and the login, register and learn-more buttons. The login and register
 * buttons do nothing until AppUtil.isAgreeProtocol() passes. On the first resume in the process, a
 * main-thread Handler shows the agreement prompt after a delay, with this activity as its
 * listener. confirm and cancel pass the user's answer to ProtocolAgreeUtil. The static isFirst
 * flag makes sure that prompt is scheduled by only one instance.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityMainBinding;
import com.dravafen.baby.listener.OperationListener;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.ProtocolAgreeUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.baby.widget.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends BaseActivity implements OperationListener {

    private ActivityMainBinding binding;

    /**
     * Static, so it lasts across every instance of this screen for the life of the process. It is
     * cleared only when the delayed prompt message is handled, and after that onResume marks the
     * agreement as read instead.
     */
    public static boolean isFirst = true;

    /**
     * Message code for the delayed agreement prompt. The handler checks msg.what against it.
     */
    private final int MSG_FIRST_LOAD_TIP = 2;

///////////////////////////////////////////////////////////////////////////
// 生命周期
///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing the translucent flags and then adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets the transparent status and navigation bar colours below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = window.getDecorView();
        // Lays content out behind both system bars and hides the navigation bar in immersive mode.
        // The layout-stable flag stops insets from shifting when the bars appear.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registration is undone in onDestroy, so the bus does not keep this activity alive after
        // it is destroyed.
        EventBus.getDefault().register(this);

        setStatusBarColor(true);

        Banner banner = findViewById(R.id.banner);
        // Shows the three images from initImg and advances them every 5000 ms.
        banner.setImages(initImg());
        banner.setDelayTime(5000);
        banner.start();

        binding.tvLearnMore.setOnClickListener(v -> {
            // The string resource's ">" marks are removed so the title shown on the opened page is
            // plain text.
            String title = getResources().getString(R.string.learn_more).replace(">", "");
            String url = "https://shop.vendor.example/?utm_source=app&utm_medium=direct&utm_campaign=app-learnmore&utm_content=app";
            OpenUrlWithThirdComponent.start(activity, url, title);
        });

        binding.tvLogin.setOnClickListener(v -> {
            // If the agreement is not accepted, the tap is ignored and no screen is opened.
            boolean check = AppUtil.isAgreeProtocol();
            if (!check) {
                return;
            }
            LoginActivity.start(GuideActivity.this, null, null);
        });

        binding.tvRegister.setOnClickListener(v -> {
            boolean check = AppUtil.isAgreeProtocol();
            if (!check) {
                return;
            }
            RegisterActivity.start(GuideActivity.this);
        });

        binding.tvTestConfig.setOnClickListener(v -> {
        });
    }

    public static void start(Context context) {
        Log.i("error_msg", "page from:" + context.getClass().getName());
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    public static void start2BeTaskRoot(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            if (ThrottleUtil.throttleFirst(1000)) {
                //1s内第一个事件
                Log.i(TAG, "弹出授权弹窗");
                // The 800 ms delay runs on the main looper. If the activity is destroyed first,
                // onDestroy removes the pending message.
                handler.sendEmptyMessageDelayed(MSG_FIRST_LOAD_TIP, 800);
            } else {
                //1s内其他事件,跳过
                Log.i(TAG, "1s内已弹出过授权弹窗,此次不弹出");
            }
        } else {
            AppUtil.setIsRead();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message stops the prompt from opening against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen through the default path. It is
        // handed to hideCurrentActivity instead.
        hideCurrentActivity();
    }

    /**
     * 初始化图片资源
     */
    private List<Integer> initImg() {
        List<Integer> imgList = new ArrayList<>();
        // The FDA-area and FDA-pre checks both pick the same three images. Every other region gets
        // the plain set. The middle image is shared by all three cases.
        if (LanguageActivity.isFDAArea()) {
            //FDA认证
            imgList.add(R.mipmap.sign_scroll_1_fda_pre);
            imgList.add(R.mipmap.sign_scroll_2);
            imgList.add(R.mipmap.sign_scroll_3_fda_pre);
        } else if (LanguageActivity.isFDAPre()) {
            imgList.add(R.mipmap.sign_scroll_1_fda_pre);
            imgList.add(R.mipmap.sign_scroll_2);
            imgList.add(R.mipmap.sign_scroll_3_fda_pre);
        } else {
            //非FDA
            imgList.add(R.mipmap.sign_scroll_1);
            imgList.add(R.mipmap.sign_scroll_2);
            imgList.add(R.mipmap.sign_scroll_3);
        }
        return imgList;
    }

    @Override
    public void confirm() {
        // Called through OperationListener once this activity has been passed to
        // AppUtil.adjustIFirstLoad, and records that the user accepted.
        ProtocolAgreeUtil.getInstance().agree();
    }

    @Override
    public void cancel() {
        // The counterpart of confirm, recording that the user declined the agreement.
        ProtocolAgreeUtil.getInstance().degree();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FIRST_LOAD_TIP) {
                // This activity is passed both as the context and as the OperationListener, so the
                // user's answer comes back to confirm or cancel. Setting isFirst to false
                // afterwards stops later resumes from scheduling the prompt again.
                AppUtil.adjustIFirstLoad(GuideActivity.this, GuideActivity.this);
                isFirst = false;
            }
        }
    };

    private int clickCount = 0;

    private final Runnable resetClickCountRunnable = () -> clickCount = 0;
}

/*
 * Base screen that sets up the window, status bar and orientation in onCreate, and wires the back
 * button and title view once content is set. It forwards every IView loading and message call to a
 * DefaultViewImpl delegate, and hides the keyboard when a touch lands outside a focused EditText.
 * Status bar light mode is tried through MIUISetStatusBarLightMode, then
 * FlymeSetStatusBarLightMode, then the platform flag. On API 26 orientation requests are ignored,
 * and for translucent or floating windows the recorded orientation is reset to unspecified.
 * onDestroy and the error logging in fixOrientation hand off to AspectJ aspects through join
 * points built once in the static initializer.
 */
package com.dravafen.baby.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.language.MultiLanguages;
import com.dravafen.baby.event.EmptyEvent;
import com.dravafen.baby.utils.ScreenUtils;
import com.nordarel.baby.R;
import com.quaderix.aop.LogAspect;
import com.quaderix.aop.UIComponentLeakAspect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements IView {
    /**
     * Static join point descriptions, filled by ajc$preClinit. They notify UIComponentLeakAspect
     * from onDestroy and LogAspect from fixOrientation.
     */
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    private static JoinPoint.StaticPart logJoinPoint;

    static {
        // Must run before any instance exists, since onDestroy and fixOrientation read these
        // static parts.
        ajc$preClinit();
    }

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    public Activity activity;
    protected ImageView imgBack;
    protected TextView tvTitle;
    private Window window;
    /**
     * Created in onCreate; any IView method called before that fails on a null delegate.
     */
    private IView delegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Cached here and used by both setStatusBarColor overloads, so it must be set before the
        // color call below.
        window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays content out behind the status bar. StatusBarLightMode later replaces these
        // visibility flags on its MIUI and fallback paths.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBarColor(false);

        // The recorded orientation is cleared by reflection only on API 26 and only for
        // translucent or floating windows.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }

        // Subclasses return false from autoSetScreenOrientation to keep their own orientation. On
        // API 26 this portrait request is dropped by the override below.
        if (autoSetScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        StatusBarLightMode(activity);
        // The delegate must exist before init, which forwards to it.
        delegate = new DefaultViewImpl();
        init(this, this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with MultiLanguages so resources resolve in the language chosen
        // in the app.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every orientation request, whether from a subclass or from onCreate, is discarded on API
        // 26.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O)
            return;
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Only makes the button visible; passing false leaves its current visibility alone.
     */
    public void showBack(boolean canBack) {
        if (canBack && imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kotlin's `title = ...` calls this form: the page's own title bar shows it too.
        super.setTitle(title);
        // Calls the String overload below, which looks up tvTitle in the current layout.
        setTitle(title.toString());
    }

    public void setTitle(String title) {
        // Looked up on every call, so it only has an effect after setContentView, and does nothing
        // if the layout has no tvTitle.
        tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // When the layout has imgvBack, tapping it reports RESULT_OK to the caller and then
        // finishes.
        imgBack = findViewById(R.id.imgvBack);
        if (imgBack != null) {
            imgBack.setOnClickListener(view -> {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            });
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same back-button wiring as the layout-id overload.
        imgBack = findViewById(R.id.imgvBack);
        if (imgBack != null) {
            imgBack.setOnClickListener(view1 -> {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            });
        }
    }

    /**
     * Sets the status and navigation bars together, either fully transparent or to bg_color. It
     * relies on window having been set in onCreate.
     */
    public void setStatusBarColor(boolean isTransparent) {
        if (isTransparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_color));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bg_color));
        }
    }

    /**
     * Takes a resolved color value, not a resource id, and applies it to both bars.
     */
    public void setStatusBarColor(@ColorInt int color) {
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /**
     * Only acts when a visible right-side view competes with the title. The title stays hidden
     * until its size has been adjusted.
     */
    protected void optimizeTitle(TextView tvTitle, TextView tvRight) {
        if (tvTitle == null || tvRight == null || tvRight.getVisibility() != View.VISIBLE) {
            return;
        }
        tvTitle.setVisibility(View.INVISIBLE);
        // post defers the measuring until the views are laid out, so tvRight reports its real
        // width.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                resetTitleTextSize(tvTitle, tvRight);
            }
        });
    }

    /**
     * Shrinks the title 2 px at a time until half its text width plus tvRight's width fits within
     * half the screen. Example: screen 1080, tvRight 200, title text 800 px wide at size 48 gives
     * 400 + 200 = 600 > 540. The size becomes 46 and the check repeats with the narrower text.
     */
    private void resetTitleTextSize(TextView tvTitle, TextView tvRight) {
        float titleLengthByEms = tvTitle.getPaint().measureText(tvTitle.getText().toString()) / 2;
        float maxRight = tvRight.getWidth() + titleLengthByEms;
        if (ScreenUtils.getScreenW(activity) / 2f < maxRight) {
            float newSize = tvTitle.getTextSize() - 2f;
            // Floor of 10 px: the title is shown at that size even if it still overlaps.
            if (newSize < 10) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                resetTitleTextSize(tvTitle, tvRight);
            }
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // finally makes UIComponentLeakAspect run even when unregistering or super.onDestroy
        // throws.
        try {
            // Unregisters only if registered, so a subclass that registers itself needs no
            // matching unregister.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.onDestroy();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(Factory.makeJP(onDestroyJoinPoint, this, this));
        }
    }

    /**
     * Returns 1 if MIUISetStatusBarLightMode succeeded, 2 if FlymeSetStatusBarLightMode did, and
     * otherwise 3 after setting the platform light status bar flag itself. Only the first path
     * that works is applied.
     */
    public static int StatusBarLightMode(Activity activity) {
        int result = 0;
        if (MIUISetStatusBarLightMode(activity, true)) {//miui
            result = 1;
        } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {//flyme
            result = 2;
        } else {//androidM
            // Replaces all visibility flags, so LAYOUT_STABLE from onCreate is not kept on this
            // path.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            result = 3;
        }
        return result;
    }

    /**
     * Reads a vendor dark-mode flag by reflection and applies it through the window's
     * setExtraFlags(value, mask). If that class, field or method is absent, the exception is
     * swallowed and false is returned.
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // With value equal to mask the flag is set; with value 0 and the same mask it is
                // cleared.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // Success is recorded as soon as setExtraFlags has run, even if the visibility
                // change below then fails.
                result = true;
                try {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads a static bit and the instance field meizuFlags of WindowManager.LayoutParams by
     * reflection. It sets or clears the bit and reapplies the attributes so the window takes the
     * change, returning false if either field is absent.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Example: with bit 4 and value 1, dark gives 5, and the clearing branch turns
                    // 5 back into 1.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 隐藏当前的Activity，返回Home界面
     */
    public void hideCurrentActivity() {
        // Brings the home screen forward. This activity is not finished, only moved to the
        // background.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    /**
     * Hides the keyboard for whichever view has focus; does nothing when no view is focused.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

    /**
     * The default true makes every subclass portrait unless it overrides this.
     */
    protected boolean autoSetScreenOrientation() {
        return true;
    }


    @Subscribe
    public void subEmptyEvent(EmptyEvent emptyEvent){

    }

    /**
     * Reads the internal Window styleable array and calls ActivityInfo.isTranslucentOrFloating on
     * this activity's theme attributes, both by reflection. Any failure prints the stack trace and
     * yields false, which skips fixOrientation.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过反射把mActivityInfo中的屏幕方向重置为未指定。
     */
    private boolean fixOrientation() {
        // Returns true after the reset and false on failure; onCreate ignores the result.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            // The LogErrorClosure state holds this activity, the tag, the message, the exception
            // and the join point, in the order LogErrorClosure.run reads them back.
            try {
                // Log.e woven through LogAspect
                JoinPoint joinPoint = Factory.makeJP(logJoinPoint, this, null,
                        new Object[]{TAG, "fixOrientation: 适配旋转属性报错", e});
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new LogErrorClosure(new Object[]{this, TAG, "fixOrientation: 适配旋转属性报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable throwable) {
                // Anything the aspect throws, checked or not, is rethrown unchanged through
                // sneakyThrow.
                throw sneakyThrow(throwable);
            }
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked; the event is always passed on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch lies strictly outside its window-relative
     * bounds, so a touch exactly on an edge counts as outside. Example: a view at left 100, top
     * 300, size 400 by 80 gives true for a touch at (50, 320) and false at (200, 340).
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * This and the IView methods below forward to the DefaultViewImpl created in onCreate.
     */
    @Override
    public void stopLoading() {
        delegate.stopLoading();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        delegate.showErrorMsg(errorMsg);
    }

    @Override
    public void showInfoMsg(String infoMsg) {
        delegate.showInfoMsg(infoMsg);
    }

    @Override
    public void showSuccessMsg(String successMsg) {
        delegate.showSuccessMsg(successMsg);
    }

    @Override
    public void startLoading() {
        delegate.startLoading();
    }

    @Override
    public void startLoading(boolean isShade) {
        delegate.startLoading(isShade);
    }

    @Override
    public void startLoading(String message) {
        delegate.startLoading(message);
    }

    @Override
    public void init(Context context, LifecycleOwner lifecycleOwner) {
        delegate.init(context, lifecycleOwner);
    }

    /**
     * Called from LogErrorClosure.run. The activity and join point arguments are unused, and the
     * result is the return value of Log.e.
     */
    static final int logError(BaseActivity baseActivity, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    /**
     * Builds the two static join point parts from method signatures with the AspectJ Factory: an
     * execution join point for onDestroy and a call join point for Log.e(String, String,
     * Throwable).
     */
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onDestroyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.base.BaseActivity", "", "", "", "void"), 173);
        logJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 283);
    }

    /**
     * Throws the given Throwable as-is; the unchecked generic cast lets checked exceptions pass
     * without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

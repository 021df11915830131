/*
 * Turns device-sensor angles into one of four requested screen orientations and passes them to a
 * DeviceOrientationChangeListener. For an Activity context, that listener defaults to one that
 * calls setRequestedOrientation. On resume the sensor is enabled only if the system auto-rotate
 * setting is on, and the setting is watched; on pause both are stopped and pending work is
 * dropped; on destroy the listener is cleared. A reading goes on only when checkNeedUpdate sees a
 * new 90-degree sector; a flip to the opposite orientation of the same kind is sent at once, other
 * changes after DELAY, and a newer sector cancels a pending one.
 */
package com.dravafen.baby.utils.platform;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 基于OrientationEventListener实现和禁止旋转执行旋转，提供生命周期管理
 * 当前Activity周期为onResume时启动监听，onPause时关闭，onDestroy时清除回调，
 * 可以直接使用{@link #setListener}方法设置监听
 * 注意若想让监听无效只需要disable掉
 */
public class DravafenOrientationListener<T extends Context> extends OrientationEventListener implements LifecycleEventObserver {
    private static final String TAG = "OrientationListener";

    /* Log.i 调用点的静态连接点，供LogAspect使用 */
    private static final JoinPoint.StaticPart LOG_I_POINT;

    static {
        Factory factory = new Factory("DravafenOrientationListener.java", DravafenOrientationListener.class);
        LOG_I_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 81);
    }

    /**
     * Supplies the content resolver for the auto-rotate setting and the configuration read on each
     * reading.
     */
    private final T context;

    /* 上一次回调的传感器角度 */
    private int lastOrientation = -1;

    /**
     * 因为会有方向是逐渐变化的（经过多个变化），这里就是延迟等待旋转稳定时，再执行
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * 延迟翻转的时间：1.5秒
     */
    private final static int DELAY = 1500;

    private DeviceOrientationChangeListener<T> listener;

    public void setListener(DeviceOrientationChangeListener<T> listener) {
        this.listener = listener;
    }

    public DravafenOrientationListener(@NonNull T context, @NonNull LifecycleOwner lifecycleOwner) {
        this(context, SensorManager.SENSOR_DELAY_NORMAL, lifecycleOwner);
    }

    /**
     * The default listener is typed for Activity, so it is cast through the raw type to fit T; for
     * other contexts the listener stays null until setListener.
     */
    @SuppressWarnings("unchecked")
    public DravafenOrientationListener(@NonNull T context, int rate, @NonNull LifecycleOwner lifecycleOwner) {
        super(context, rate);
        lifecycleOwner.getLifecycle().addObserver(this);
        this.context = context;
        //添加旋转监听
        rotationObserver = new RotationObserver(new Handler(Looper.getMainLooper()));
        if (context instanceof Activity) {
            listener = (DeviceOrientationChangeListener<T>) (DeviceOrientationChangeListener) new ActivityChangeOrientation((Activity) context);
        }
    }

    private void start() {
        checkAutoRotate();//先检查一下是否需要开启
        rotationObserver.startObserver();
    }

    private void stop() {
        disable();//disable监听，enable的动作是在checkAutoRotate
        rotationObserver.stopObserver();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if (!checkNeedUpdate(lastOrientation, orientation)) {//维持横屏，不需要更新
            return;
        }
        delayHandler.removeCallbacksAndMessages(null);//移除所有delay消息，然后重新投递新的延迟回调
        // Stored before scaling, because checkNeedUpdate works in raw degrees.
        lastOrientation = orientation;
        // Scales 0–359 to 0–107, truncating; the sector edges 45, 135, 225 and 315 become 13.5,
        // 40.5, 67.5 and 94.5. An int never equals these, so every value lands in exactly one
        // branch; e.g. 300 degrees gives 90, which is landscape.
        orientation = (int) (orientation * 0.3f);
        int screenOrientation = context.getResources().getConfiguration().orientation;
        String msg = "onOrientationChanged: 收到回调 屏幕方向 " + screenOrientation + " 变化的值 " + orientation;
        // Log.i 经由LogAspect的环绕通知执行
        JoinPoint joinPoint = Factory.makeJP(LOG_I_POINT, this, null, TAG, msg);
        try {
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new LogAroundClosure(new Object[]{this, TAG, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw rethrow(throwable);
        }
        /* 角度缩小成原来的0.3倍后再判断方向 */
        if ((orientation >= 0 && orientation < 13.5) || orientation >= 94.5) {/*1号竖屏*/
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {//在9方向时直接立刻旋转到1方向
                    if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // Runs on the main looper and is cancelled by the next accepted reading or by
                    // ON_PAUSE, so it fires only if the device stays in this sector for DELAY ms.
                    delayHandler.postDelayed(() -> {
                        if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }, DELAY);
                }
            }
        } else if (orientation > 67.5 && orientation < 94.5) {/*0号横屏*/
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {//在8方向时直接立刻旋转到0方向
                    if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    delayHandler.postDelayed(() -> {
                        if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }, DELAY);
                }
            }
        } else if (orientation > 13.5 && orientation < 40.5) {/*8号反向横屏*/
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//在0方向时直接立刻旋转到8方向
                    if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    delayHandler.postDelayed(() -> {
                        if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }, DELAY);
                }
            }
        } else if (orientation > 40.5 && orientation < 67.5) {/*9号反向竖屏*/
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//在1方向时直接立刻旋转到9方向
                    if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    delayHandler.postDelayed(() -> {
                        if (listener != null) listener.onOrientationChange(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }, DELAY);
                }
            }
        }
    }

    /**
     * Called from LogAroundClosure.run; the listener and join point arguments are not used.
     */
    static final int logInfo(DravafenOrientationListener listener, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * 检测是否自动旋转已经打开
     */
    protected void checkAutoRotate() {
        // A missing setting reads as 0; only 1 enables the sensor.
        boolean autoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (autoRotate) {
            enable();//自动旋转开启，可以继续监听OrientationChanged
        } else {
            disable();//关闭自动旋转，取消掉监听
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            start();//恢复时重启
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stop();
            // A change posted just before pausing is cleared here, so it cannot reach the listener
            // while paused.
            delayHandler.removeCallbacksAndMessages(null);//移除所有delay消息
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // clear() lets ActivityChangeOrientation drop its Activity; nulling the field makes
            // later dispatches no-ops.
            if (listener != null) {
                listener.clear();
                listener = null;
            }
        }
    }

    /**
     * 注册结点观察者。观察自动旋转设置的变化
     */
    private final RotationObserver rotationObserver;

    /**
     * Re-runs checkAutoRotate when the setting changes while registered, so toggling auto-rotate
     * turns the sensor on or off without a lifecycle event.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = context.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            checkAutoRotate();
        }

        public void startObserver() {
            mResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }


    /**
     * 判断是否需要更新方向的变化，主要是为了避免角度一直在转时，一直执行Activity的OrientationChanged方法
     *
     * @param lastOrientation 旧的
     * @param orientation     新的
     */
    private boolean checkNeedUpdate(int lastOrientation, int orientation) {
        // Returns false only when both raw angles fall in the same sector: [0,45) or above 315,
        // 45–135, 135–225, or 225–315, with the edges open. An exact 45, 135, 225 or 315, or a
        // lastOrientation of -1, matches nothing and returns true; e.g. 10 then 350 gives false,
        // 10 then 90 gives true.
        boolean needUpdate = true;
        if ((lastOrientation >= 0 && lastOrientation < 45) || lastOrientation > 315) {
            if ((orientation >= 0 && orientation < 45) || orientation > 315) {
                needUpdate = false;
            }
        } else if (lastOrientation > 225 && lastOrientation < 315) {
            if (225 < orientation && orientation < 315) {
                needUpdate = false;
            }
        } else if (lastOrientation > 45 && lastOrientation < 135) {
            if (45 < orientation && orientation < 135) {
                needUpdate = false;
            }
        } else if (lastOrientation > 135 && lastOrientation < 225) {
            if (135 < orientation && orientation < 225) {
                needUpdate = false;
            }
        }
        return needUpdate;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public static class ActivityChangeOrientation implements DeviceOrientationChangeListener<Activity> {
        private Activity activity;

        public ActivityChangeOrientation(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onOrientationChange(@Orientation int orientation) {
            if (activity != null) {
                activity.setRequestedOrientation(orientation);
            }
        }

        @Override
        public void clear() {
            activity = null;
        }
    }


    public interface DeviceOrientationChangeListener<T extends Context> {
        void onOrientationChange(@Orientation int orientation);

        default void clear() {
        }
    }

    /**
     * Limits annotated ints to the four ActivityInfo constants that onOrientationChanged passes.
     */
    @IntDef(value = {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
    })
    public @interface Orientation {
    }

}

/*
 * Keeps one process-wide set of activities plus the activity most recently added or resumed, so
 * callers can look an activity up by class, finish all activities, or finish every one except
 * login screens. Callers must report activities through addActivity, resumeActivity and
 * removeActivity, because nothing here watches activity lifecycles itself. The two finishing
 * methods log by packing the Log call into a closure whose run calls i_aroundBody0 or
 * e_aroundBody2, and they hand that closure to LogAspect.
 */
package com.dravafen.baby.utils.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * App管理类
 */
public class AppManager {

    private static final String TAG = "AppManager";

    /**
     * Describes the Log.i call for LogAspect. It is set once by ajc$preClinit from the static
     * block, before any method builds a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    private static AppManager sInstance;

    /**
     * A HashSet keeps no order and ignores a second add of the same activity. getActivities
     * returns this live set itself.
     */
    private final Set<Activity> mActivities = new HashSet<>();

    private Activity currentActivity;

    static {
        ajc$preClinit();
    }

    // 日志调用的连接点描述，供LogAspect环绕处理
    private static void ajc$preClinit() {
        Factory factory = new Factory("AppManager.java", AppManager.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 60);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 77);
    }

    private AppManager(){}

    /**
     * Creates the single instance lazily. The method is synchronized so that two first calls on
     * different threads cannot each create an instance.
     */
    public static synchronized AppManager getInstance(){
        if (sInstance == null)
            sInstance = new AppManager();
        return sInstance;
    }

    /**
     * 入栈
     * @param activity
     */
    public void addActivity(Activity activity){
        currentActivity = activity;
        mActivities.add(activity);
    }

    public void resumeActivity(Activity activity){
        currentActivity = activity;
    }

    /**
     * 出栈
     */
    public void finishAllActivity(){
        try {
            currentActivity = null;

            // The set is cleared only after the loop, because removing entries inside a for-each
            // over a HashSet would throw ConcurrentModificationException.
            for (Activity activity : mActivities) {
                activity.finish();
            }
            mActivities.clear();
            String msg = "finishAllActivity: 执行了finishAllActivity方法";
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, TAG, msg);
            // Passes the Log.i call to LogAspect's logAround as a closure. The boxed int it
            // returns is unboxed and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new AppManager$AjcClosure1(new Object[]{this, TAG, msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 被LogAspect环绕执行的Log.i调用
    static final int i_aroundBody0(AppManager manager, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public void finishActivityAfterIntoLogin(){
        try {
            Iterator<Activity> iterator = mActivities.iterator();
            while (iterator.hasNext()){
                Activity activity = iterator.next();
                // Matching is by substring of the local class name, so any activity whose name
                // contains LoginActivity stays open and stays in the set.
                if(!activity.getLocalClassName().contains("LoginActivity")){
                    activity.finish();
                    // Removing through the iterator is what allows entries to be dropped during
                    // this loop without ConcurrentModificationException. currentActivity is left
                    // unchanged.
                    iterator.remove();
                }
            }
            String msg = "执行了退出登录方法";
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, "error_msg", msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new AppManager$AjcClosure3(new Object[]{this, "error_msg", msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 被LogAspect环绕执行的Log.e调用
    static final int e_aroundBody2(AppManager manager, String tag, String msg, JoinPoint point) {
        return Log.e(tag, msg);
    }

    /**
     * 出栈一个特定的Activity
     * @param activity
     */
    public void removeActivity(Activity activity){

        // currentActivity is not touched here, even when it is the activity being removed.
        mActivities.remove(activity);
    }

    /**
     * 通过类获得相应的Activity
     * @param cls
     * @return
     */
    public Activity getActivity(Class<?> cls){
        for (Activity activity : mActivities) {
            //通过比对activity对象
            if(activity.getClass().equals(cls)){
                return activity;
            }
        }
        return null;
    }

    public Activity currentActivity(){
        return currentActivity;
    }

    public Set<Activity> getActivities() {
        return mActivities;
    }

    /**
     * 找到带桌面启动类别的任务，将其从后台调用至前台
     * @param context
     */
    public static void moveLauncherTaskToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> recentTasks = activityManager.getAppTasks();
        // Only the first task whose base intent carries the launcher category is moved to the
        // front. Tasks with no categories are skipped, and nothing happens if no task matches.
        for (ActivityManager.AppTask task : recentTasks) {
            Set<String> categories = task.getTaskInfo().baseIntent.getCategories();
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront();
                break;
            }
        }
    }

    // 不经声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable is thrown unchanged. The RuntimeException return type only lets
        // callers write throw in front of the call.
        throw (T) thrown;
    }
}

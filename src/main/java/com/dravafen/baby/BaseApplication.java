/*
 * Sets up process-wide services when the app starts: MultiDex, crash reporting, screen metrics in
 * ScreenConfig, the default EventBus and the CheckAppService schedule. It also counts activity
 * starts and stops in two static counters, which isBackground and isOpen read to tell whether any
 * activity is visible. When memory is trimmed and the storage permission is granted, it reloads
 * the account through the RequestManager singleton if none is loaded. Subclasses extend onCreate
 * and must call super so that this set-up runs.
 */
package com.dravafen.baby;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.android.framework.activitylifecyclecallbackscompat.ActivityLifecycleCallbacksCompat;
import com.android.framework.activitylifecyclecallbackscompat.ApplicationHelper;
import com.android.framework.gcd.ICVariantDispatchApplication;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.app.service.CheckAppService;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

import org.simple.eventbus.EventBus;

class BaseApplication extends ICVariantDispatchApplication {

    /**
     * Both counters only ever grow, so their difference is the number of activities started but
     * not yet stopped; for example started 3 and stopped 2 means one activity is on screen.
     */
    private static int started = 0;// activity启动(调用onStart)次数
    private static int stopped = 0;// activity停止(调用onStop)次数

    /**
     * Starts as the device language code, and DravaFenApplication.changeAppLanguage later
     * overwrites it with its own codes such as "zh", "TW" or "en".
     */
    public static String mLang = Locale.getDefault().getLanguage();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        //bugly
        CrashReport.initCrashReport(this, getResources().getString(R.string.buglyappid), false);
        // Crash reporting is set up just above, before super.onCreate, so failures in the
        // superclass start-up are already reported.
        super.onCreate();
        // Of all these callbacks, only onActivityStarted and onActivityStopped do any work; they
        // keep the counters behind isBackground and isOpen.
        ApplicationHelper.registerActivityLifecycleCallbacks(this, new ActivityLifecycleCallbacksCompat() {//监听app是否在前台运行
            @Override
            public void onActivityStopped(Activity activity) {
                ++stopped;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++started;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });

        //记录屏幕适配参数
        Resources resources = this.getResources();
        // Screen size and density are kept in static ScreenConfig fields; DravaFenApplication
        // refreshes them on configuration changes.
        DisplayMetrics dm = resources.getDisplayMetrics();
        ScreenConfig.ScreenW = dm.widthPixels;
        ScreenConfig.ScreenH = dm.heightPixels;
        ScreenConfig.ScreenDesity = dm.density;
        // The application itself is registered as a subscriber on the default bus, and nothing
        // here unregisters it, so it stays registered for the life of the process.
        EventBus.getDefault().register(this); //注册事件服务
        CheckAppService.schedule(this); //启动检测更新服务
    }


    @Override
    public void onTrimMemory(int level) {
        // The account is restored only when the storage permission group is granted; otherwise the
        // trim is passed on without it.
        if (XXPermissions.isHasPermission(getApplicationContext(), Permission.Group.STORAGE)) {
            checkRestoreAccount();
        }
        // The superclass is called after the account check, whatever the trim level.
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void checkRestoreAccount() {
        // The account request object comes from the RequestManager singleton, and restoreAccount
        // runs only while no account is loaded, so repeated trims do not reload an existing one.
        AccountReq accountReq = RequestManager.getInstance().getmAccountReq();
        if (accountReq.getAccount() == null) {
            accountReq.restoreAccount();
        }
    }

    /**
     * 是否在后台
     *
     * @return
     */
    public static boolean isBackground() {
        // Also true at start-up, when no activity has started yet (0 == 0).
        return started == stopped;
    }

    /**
     * 是否前台
     *
     * @param context
     * @return
     */
    public static boolean isOpen(Context context) {
        // The context is ignored; the result stays true after the first activity start, even once
        // every activity has stopped.
        return started > 0;
    }

    /**
     * 判断app正在使用的是否为中文，使用的是getLanguage，比如中文获取结果是zh而不是cn
     * 繁体的香港，台湾，澳门等地区语言同样为zh
     **/
    public boolean isChinese() {
        // Reads the locale through DravaFenApplication.INSTANCE, so it only works after that field
        // is set in onCreate.
        Locale locale = DravaFenApplication.INSTANCE.getResources().getConfiguration().locale;
        String language = locale.getLanguage();

        // Only the language code is compared, so zh_CN, zh_TW and zh_HK all return true.
        if (Locale.CHINA.getLanguage().equals(language)) {
            return true;
        }
        return false;
    }

    //第三方app的 ID和SECRET
    interface SharePlatforms {
        String SINA_APPID = "YOUR_SINA_APPID";
        String SINA_APPSECRETE = "YOUR_SINA_APPSECRET";
        String TENCENT_APPID = "YOUR_TENCENT_APPID";
        String TENCENT_APPSECRETE = "YOUR_TENCENT_APPSECRET";
        String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
        String WEIXIN_APPSECRETE = "YOUR_WEIXIN_APPSECRET";
    }
}

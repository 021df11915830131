/*
 * Starts the Android process and brings up the app's shared services in a fixed order.
 * attachBaseContext runs first: it wraps the context for per-app language, loads IFlavor
 * implementations into Modules, and seeds the stored app language from the system locale. onCreate
 * then notifies each flavor and runs the setup that needs no user consent. SDK setup that does
 * need consent runs at once if consent was already given, or later through the ProtocolAgreeUtil
 * callback; declining ends the process. Much of the setup runs only in the main process, and
 * setServer can be called again at runtime to rebuild the network stack.
 */
package com.dravafen.baby.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.bingerz.flipble.central.CentralManager;

import com.clj.fastble.BleManager;
import com.didi.drouter.api.DRouter;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.pingwang.bluetoothlib.AILinkBleManager;
import com.pingwang.bluetoothlib.AILinkSDK;
import com.dravafen.baby.activity.SplashActivity;
import com.dravafen.baby.alert.AppGlobalVariable;
import com.dravafen.baby.api.HeaderInterceptor;
import com.dravafen.baby.bean.NotificationExtraBean;
import com.dravafen.baby.broadcast.BleStatusBroadcast;
import com.dravafen.baby.broadcast.DeviceEventBroadcastReceiver;
import com.dravafen.baby.db.manager.DataManager;
import com.dravafen.baby.listener.IProtocolAgreeCallback;
import com.dravafen.baby.main2.baby.station.BabyStationFunction;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.ThermometerRecordModel;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.mqtt.DravafenMqttInterceptor;
import com.dravafen.baby.net.DravafenERROR;
import com.dravafen.baby.net.interceptor.AvatarInterceptor;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.oss.AliOssUploadHelper;
import com.dravafen.baby.protocol.IFlavor;
import com.dravafen.baby.sharepreference.AppUsageStatistics;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.AppUtils;
import com.dravafen.baby.utils.FrescoManager;
import com.dravafen.baby.utils.ParcelablesUtils;
import com.dravafen.baby.utils.ProtocolAgreeUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.UncaughtCrashHandler;
import com.dravafen.baby.utils.Utils;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.platform.OptimizeProcessUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.dravafen.net.NetWorks;
import com.dravafen.net.RetrofitUtils;
import com.dravafen.net.ServiceManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.quaderix.log.QuadeRixLog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

public class SensesApplication extends Application {

    private static final String TAG = "SensesApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // The flavor map is already filled here because the framework calls attachBaseContext
        // before onCreate.
        for (Map.Entry<String, IFlavor> entry : Modules.INSTANCE.getFlavors().entrySet()) {
            entry.getValue().onAppCreate(this);
        }

        // Runs before the consent check so AppContext, networking and BLE are ready whichever way
        // consent is obtained.
        initProtocolUnrelated();

        // Users who agreed on an earlier launch get the consent-dependent setup now; new users get
        // it when onAgree fires below.
        if (AppUtil.isAgreeProtocol()) {
            initDataAfterAgreeProtocol();
        }

        ProtocolAgreeUtil.getInstance().addCallback(new IProtocolAgreeCallback() {
            @Override
            public void onAgree() {
                Log.i(TAG, "onAgree: 同意用户协议,初始化SDK");
                initDataAfterAgreeProtocol();
            }

            @Override
            public void onDegree() {
                Log.i(TAG, "onDegree: 未同意用户协议,退出应用");
                // Declining the agreement ends the app: the process is killed and the JVM exit is
                // requested as well.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }


    /**
     * Runs on a worker thread through ThreadUtil, so these preference writes and model resets may
     * finish after onCreate returns. It clears the Wi-Fi change flag, resets both thermometer
     * models and the BLE-off dialog flag, so each launch starts from those defaults.
     */
    private void resetStatus() {
        SPUtils.removeKey("KEY_CHANGE_WIFI");
        ThermometerRecordModel.INSTANCE.resetStatus();
        ThermometerModel.getInstance().resetStatus();
        SPUtils.putBoolean("KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG", false);
    }


    /**
     * Only the exact string "0" selects the test host. Null, an empty string or any other value,
     * such as "1", selects production.
     */
    public static void setServer(String selectServer) {
        Log.i(TAG, "setServer: 切换用户环境 " + selectServer);
        String baseUrl;
        if (!TextUtils.isEmpty(selectServer) && TextUtils.equals(selectServer, "0")) {//测试
            baseUrl = "https://v2.test.babymonitor.example/";
        } else {//正式
            baseUrl = "https://v2.babymonitor.example/";
        }
        // The senses.base.url setting (a JVM system property) points the app at another server.
        baseUrl = System.getProperty("senses.base.url", baseUrl);
        // Dropping the cached NetWorks, Retrofit and OkHttp instances and the service cache before
        // init means later service lookups are built against the new base URL instead of the
        // previous one.
        NetWorks.setInstance(null);
        RetrofitUtils.setRetrofit(null);
        RetrofitUtils.setOkHttpClient(null);
        ServiceManager.getInstance().clearService();
        // Reads AppContext, so a call before initProtocolUnrelated has stored the application
        // context would pass whatever AppContext held at that time.
        NetWorks.init(AppContext.INSTANCE.getAppContext(), baseUrl, null, new DravafenERROR(AppContext.INSTANCE.getAppContext()), new HeaderInterceptor(), new AvatarInterceptor());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiLanguages.attach wraps the base context so resources resolve in the app-chosen
        // locale rather than only the system one.
        super.attachBaseContext(MultiLanguages.attach(base));
        // ServiceLoader finds every IFlavor implementation registered on the classpath, and each
        // one is added under the same name "google".
        ServiceLoader<IFlavor> load = ServiceLoader.load(IFlavor.class);
        for (IFlavor flavorService : load) {
            Modules.INSTANCE.addFlavor("google", flavorService);
        }
        // Preferences must be initialised here, because initAppLanguageSetting on the next line
        // reads and writes them and onCreate has not run yet.
        SPUtils.initContent(this);
        //初始化APP语种
        initAppLanguageSetting();
    }

    /**
     * onAgree之前可以初始化的SDK
     */
    private void initProtocolUnrelated() {
        // Stores the launch time as a millisecond string.
        AppContext.INSTANCE.setBootTimeStamp(String.valueOf(System.currentTimeMillis()));
        AppContext.INSTANCE.setAppContext(this);
        AppContext.INSTANCE.setFlavor("google");
        ForegroundNotificationManager.createNotificationChannel();
        // Receivers, the database, the MQTT interceptor and the state reset are set up only in the
        // main process. Other processes of the app skip them but still get the language, network,
        // BLE and Fresco setup below.
        if (OptimizeProcessUtil.isMainProcess(this)) {
            QuadeRixLog.setContext(this);
            QuadeRixLog.initLog(true, "130d71ae5f79f51df7aabda5f10ecaa4dce3f66e [bug修复] 回放返回到预览,再次预览成功超过20s developer Mon Jun 24 15:14:07 2024 +0800", "2024-06-24 15");
            UncaughtCrashHandler.getInstance().init();
            DeviceEventBroadcastReceiver.register(this);
            BleStatusBroadcast.getInstance().init(this);
            DataManager.getInstance(this);
            ThreadUtil.executeTask(this::resetStatus);
            DravafenMqttClient.getInstance().setInterceptor(new DravafenMqttInterceptor());
            AppUtils.getInstance().addDelegate(ResourceUtil.Companion.getInstance());
            AppUtil.recordAppContext();
            Log.i(TAG, "initProtocolUnrelated: 应用是否为首次打开 " + AppModel.getInstance().isFirstOpen());

        }
        initLanguage();
        appAdapter();
        AppFrontBackHelper.getInstance().init(this);
        Utils.init(this);
        setRxjavaErrorHandler();
        // The stored TEST_CONFIG value picks the server environment on every launch. This has to
        // come after AppContext is set and Utils is initialised.
        setServer(SPUtils.getString("TEST_CONFIG"));
        registerListenerAppFrontToBack();
        NetworkUtil.getInstance().init(this);
        DRouter.init(this);
        initBle();
        FrescoManager.Companion.initFresco(this);
        Log.i(TAG, "onCreate: 代码版本: " + "130d71ae5f79f51df7aabda5f10ecaa4dce3f66e [bug修复] 回放返回到预览,再次预览成功超过20s developer Mon Jun 24 15:14:07 2024 +0800" + " 打包时间: " + "2024-06-24 15");
    }

    /**
     * Applies the language stored by AppModel and registers a listener that only logs app and
     * system locale changes.
     */
    private void initLanguage() {
        MultiLanguages.init(this);
        AppModel.getInstance().switchLanguage(this);
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.i(TAG, "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.i(TAG, "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale + "，是否跟随系统：" + MultiLanguages.isSystemLanguage(getApplicationContext()));
            }
        });
    }

    /**
     * 同意用户协议后可以初始化的SDK
     */
    final void initDataAfterAgreeProtocol() {
        // Reached from onCreate when consent is already stored, or from onAgree. OSS, Bugly and
        // the flavor hooks run in every process, while the scale, Tuya and CentralManager setup is
        // limited to the main process.
        AliOssUploadHelper.init(this);
        if (OptimizeProcessUtil.isMainProcess(this)) {
            initBabyScale();
            TuyaApi.getInstance().initSDK(this);
            CentralManager.getInstance().init(getApplicationContext());
            CentralManager.getInstance().setOperateTimeout(10_000);
        }
        // Bugly is initialised in every process, but initBugly allows uploads only from the main
        // process.
        initBugly();
        // Flavor afterAgree hooks run after the core SDKs, so they can rely on them being
        // initialised.
        for (Map.Entry<String, IFlavor> entry : Modules.INSTANCE.getFlavors().entrySet()) {
            entry.getValue().afterAgree(this);
        }
        RxFFmpegInvoke.getInstance().setDebug(false);
    }

    /**
     * Each crash report gets a "context" entry taken from AppUtil.recordAppContext. The channel is
     * the flavor label plus the version code, so version code 120 gives "google_release_120".
     */
    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        CrashReport.CrashHandleCallback crashHandleCallback = new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("context", AppUtil.recordAppContext());
                return map;
            }
        };
        userStrategy.setCrashHandleCallback(crashHandleCallback);
        userStrategy.setUploadProcess(OptimizeProcessUtil.isMainProcess(this));
        userStrategy.setDeviceModel(Build.MODEL);
        CrashReport.setAppChannel(this, "google_release_" + AppUtil.getVersionCode(this));
        // The senses.base.url setting (see setServer) keeps the crash reports on that server too.
        String server = System.getProperty("senses.base.url");
        // The property value is joined directly to "rqd/async", so it must end with a slash, as
        // both built-in base URLs in setServer do.
        if (server != null) {
            CrashReport.setServerUrl(server + "rqd/async");
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    /**
     * Any exception from the scale SDK is caught and logged, so a failure here does not stop the
     * rest of the consent-dependent setup. Success or failure of the asynchronous init is only
     * logged.
     */
    private void initBabyScale() {
        try {
            AILinkSDK.getInstance().init(this);
            AILinkBleManager.getInstance().init(this, new AILinkBleManager.onInitListener() {
                @Override
                public void onInitSuccess() {
                    Log.i(TAG, "初始化成功");
                }

                @Override
                public void onInitFailure() {
                    Log.i(TAG, "初始化失败");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initBabyScale: 婴儿秤SDK初始化报错", e);
        }
    }

    /**
     * 初始化rxjava全局异常,防止应用闪退
     */
    private void setRxjavaErrorHandler() {
        // Without a global handler, RxJava passes errors it cannot deliver to a subscriber to the
        // thread's uncaught handler, which crashes the app. Here they are only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "accept: rxjava使用报错", throwable);
            }
        });
    }

    /**
     * Keeps AppManager's activity list in step with the lifecycle and turns a pending notification
     * into navigation to NewHomeActivity whenever a non-splash activity resumes.
     */
    public void appAdapter() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppManager.getInstance().resumeActivity(activity);
                // Skipping the splash screen means pending notification navigation waits until the
                // first real screen resumes.
                if (activity instanceof SplashActivity) return;
                // AppGlobalVariable.bean takes priority over extraBean. If bean is set but has no
                // alarm type, nothing is launched and extraBean is not checked.
                if (AppGlobalVariable.bean != null) {
                    if (AppGlobalVariable.bean.getAlarmType() != null) {
                        NotificationExtraBean notificationExtraBean = new NotificationExtraBean(AppGlobalVariable.bean);
                        Intent intent = new Intent(activity, NewHomeActivity.class);
                        // The payload is serialized to bytes with ParcelablesUtils under the key
                        // RECORD_EXTRA_DATA. The receiver must read it back with the same key and
                        // bean type.
                        intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(notificationExtraBean));
                        activity.startActivity(intent);
                    }
                } else if (AppGlobalVariable.extraBean != null) {
                    // The type is forced to 4 before the bean is serialized for NewHomeActivity.
                    AppGlobalVariable.extraBean.setType(4);
                    Intent intent = new Intent(activity, NewHomeActivity.class);
                    intent.putExtra("RECORD_EXTRA_DATA", ParcelablesUtils.toByteArray(AppGlobalVariable.extraBean));
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);

            }
        });
    }

    private void registerListenerAppFrontToBack() {
        // On each return to the foreground, this rechecks battery optimisation and background
        // permission, counts one more use, and restores the foreground notification if it was
        // canceled.
        AppFrontBackHelper.OnAppStatusListener listener = new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                //焦点回来的时候调用
                AppModel.getInstance().checkIgnoreBattery();
                AppModel.getInstance().checkBackgroundPermissionForever();
                AppUsageStatistics.addCount();
                if (ForegroundNotificationManager.getNotificationUtilsManager().isNotifyCanceled()) {
                    //Stay as canceled
                    ForegroundNotificationManager.getNotificationUtilsManager().wakeupNotify(); //Wake up notification
                }
            }

            @Override
            public void onBack() {
                //app全部切换到后台
                BabyStationFunction.IS_NEED_FIRMWARE_CHECK = true;
            }
        };
        AppFrontBackHelper.getInstance().register(listener);
    }

    /**
     * Application初始化蓝牙
     */
    private void initBle() {
        // FastBle is configured to retry a failed connection once after 5000 ms, give up
        // connecting after 10000 ms, and time out other operations after 5000 ms.
        BleManager.getInstance().init(this);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * 应用初始语种设置
     */
    private void initAppLanguageSetting() {
        // Called from attachBaseContext, so it runs before onCreate and before
        // MultiLanguages.init.
        Configuration config = getResources().getConfiguration();
        // This method never writes APP_LANGUAGE_HAD_SET itself, so while that flag is false this
        // branch rewrites APP_LANGUAGE from the system locale on every launch.
        if (!SPUtils.getBoolean("APP_LANGUAGE_HAD_SET")) {
            //表示未设置APP语种
            SPUtils.putBoolean("IS_FIRST_CHECK_FDA_ENABLE", false);//首次安装，不提示FDA
            String language = config.locale.getLanguage();
            // getISO3Country gives codes such as "USA" or "GBR", and an empty string when the
            // locale has no country, which then falls through to the plain code.
            String iSO3Country = config.locale.getISO3Country();
            Log.i(TAG, "首次安装，未设置语言，系统语言环境：language：" + language + " iSO3Country：" + iSO3Country);
            // For example, zh in any country gives zh_CN, en_US gives en-US, es_MX gives es, and
            // an unsupported language falls back to English by country, so fr_FR gives en and
            // fr_US gives en-US.
            switch (language) {
                case "zh":
                    SPUtils.putString("APP_LANGUAGE", "zh_CN");
                    break;
                case "en":
                    if (TextUtils.equals(iSO3Country, "USA")) {
                        SPUtils.putString("APP_LANGUAGE", "en-US");
                    } else if (TextUtils.equals(iSO3Country, "GBR")) {
                        SPUtils.putString("APP_LANGUAGE", "en-UK");
                    } else {
                        SPUtils.putString("APP_LANGUAGE", "en");
                    }
                    break;
                case "ja":
                    SPUtils.putString("APP_LANGUAGE", "ja");
                    break;
                case "es":
                    if (TextUtils.equals(iSO3Country, "USA")) {
                        SPUtils.putString("APP_LANGUAGE", "es-US");
                    } else {
                        SPUtils.putString("APP_LANGUAGE", "es");
                    }
                    break;
                case "de":
                    SPUtils.putString("APP_LANGUAGE", "de");
                    break;
                default:
                    if (TextUtils.equals(iSO3Country, "USA")) {
                        SPUtils.putString("APP_LANGUAGE", "en-US");
                    } else if (TextUtils.equals(iSO3Country, "GBR")) {
                        SPUtils.putString("APP_LANGUAGE", "en-UK");
                    } else {
                        SPUtils.putString("APP_LANGUAGE", "en");
                    }
                    break;
            }
        } else {
            String language = config.locale.getLanguage();
            String iSO3Country = config.locale.getISO3Country();
            String languageSetting = SPUtils.getString("APP_LANGUAGE");
            Log.i(TAG, "已设置语言，系统语言环境：language：" + language + " iSO3Country：" + iSO3Country + " 设置语言：" + languageSetting);

            // The reminder is raised only when the device country is USA and the stored language
            // is plain "en" or "es". For example, an existing install with "en" on an en_US device
            // and no first-check key stored (read as true) sets SHOW_FDA_CHANGE_REMIND and clears
            // the key, so the reminder is raised at most once.
            if (TextUtils.equals(iSO3Country, "USA")) {
                if ((TextUtils.equals(languageSetting, "en")) || (TextUtils.equals(languageSetting, "es"))) {
                    if (SPUtils.getBoolean("IS_FIRST_CHECK_FDA_ENABLE", true)) {
                        SPUtils.putBoolean("SHOW_FDA_CHANGE_REMIND", true);
                        SPUtils.putBoolean("IS_FIRST_CHECK_FDA_ENABLE", false);
                    }
                }
            }
        }

    }
}

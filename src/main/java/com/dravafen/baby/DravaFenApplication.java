/*
 * This is the concrete application: it stores itself in the static INSTANCE, maps the system
 * locale to an app language code and sets up JPush notifications. changeAppLanguage applies that
 * code to the resources locale, saves it in the "language" preferences, tags JPush with it and
 * updates the server profile when the account's language differs. onConfigurationChanged repeats
 * the same locale mapping and refreshes ScreenConfig. The static helpers all dereference INSTANCE,
 * so they must not run before onCreate has set it. It also keeps a list of BluetoothGatt
 * connections and a lazily created image HTTP service.
 */
package com.dravafen.baby;

import android.app.Notification;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dravafen.baby.alert.SoundMessage;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.zaldeto.httpservice.CacheImageHttpService;
import com.zaldeto.httpservice.DefaultImageHttpService;
import com.zaldeto.httpservice.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DravaFenApplication extends BaseVolleyApplication {
    /**
     * Null until onCreate runs; changeAppLanguage, setAliasAndTags and getImageHttpService all
     * dereference it.
     */
    public static DravaFenApplication INSTANCE;
    public static boolean isInit=false;
    public static int statu= -2;
    private static HttpService ImageHttpService;
    SoundMessage soundMessage;//声音播放
    /**
     * Holds distinct, non-null connections added by addGatt until cleraGatt closes them and
     * empties the list.
     */
    ArrayList<BluetoothGatt> mArrayList = new ArrayList<BluetoothGatt>();
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }



    @Override
    public void onCreate() {
        // Set before super.onCreate so that code reached from the superclass start-up, such as
        // isChinese, can already use INSTANCE.
        INSTANCE = DravaFenApplication.this;
        super.onCreate();
        soundMessage = new SoundMessage(INSTANCE.getApplicationContext());
        
        // The country code is kept in the static able field for getAble.
        able = this.getResources().getConfiguration().locale.getCountry();
        String langua = this.getResources().getConfiguration().locale.getLanguage();
        // zh with CN gives "zh", zh with TW or HK gives "TW", and every other locale, for example
        // zh_SG or fr_FR, gives "en".
        if (langua.equals("zh") && able.equalsIgnoreCase("CN")) {
            changeAppLanguage("zh");
        }else if (langua.equals("zh") && able.equalsIgnoreCase("TW")) {
            changeAppLanguage("TW");
        }else if (langua.equals("zh") && able.equalsIgnoreCase("HK")) {
            changeAppLanguage("TW");
        } else {
            changeAppLanguage("en");
        }

        //jpushInit
        JPushInterface.setDebugMode(true);
        // JPush is initialized before the notification builder is registered and push is resumed.
        JPushInterface.init(getApplicationContext());
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置点击自动清除
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS; //设置通知默认灯光
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        // The same builder is used as the default and is also registered under builder id 2.
        JPushInterface.setPushNotificationBuilder(2, builder);
        JPushInterface.resumePush(getApplicationContext());
        //请求服务器获取jpush的消息模版信息
        RequestManager.getInstance().getmCommonReq().getJpushTemplate();
        

    }


    public SoundMessage getSoundMessage(){
        return soundMessage;
    }

    public ArrayList<BluetoothGatt> getListGatt(){

        return mArrayList;
    }


    public void addGatt(BluetoothGatt Gatt){
        // contains compares with equals, so null entries and repeats of a stored connection are
        // skipped.
        if (Gatt != null && mArrayList.contains(Gatt) == false ){
            mArrayList.add(Gatt);
        }
    }
    /**
     * Closes every stored connection and empties the list, so addGatt can store new ones.
     */
    public void cleraGatt(){
        for (int i = 0 ; i < mArrayList.size(); i++){
            BluetoothGatt gatts = mArrayList.get(i) ;
            if (gatts != null){
                gatts.close();
            }
        }
        mArrayList.clear();
    }
    
    /**
     * 当设置当中的语言被修改时，同时也改变我们的app使用的语言
     * 比如用户之前的设置是英文，现在改为中文后，我们的app的选项内容自动用为中文
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
 
        // The country code comes from the new configuration, while the language code is read from
        // the resources' current configuration.
        able = newConfig.locale.getCountry();
        String langua = this.getResources().getConfiguration().locale.getLanguage();
        String lang ;
        if(able.equals("CN") && langua.equals("zh")){
            lang="zh";
        }else if (able.equals("TW") && langua.equals("zh")) {
            lang="TW";
        }else if (able.equals("HK") && langua.equals("zh")) {
            lang="TW";
        }else{
            lang="en";
        }

        // The language is reapplied only when the mapped code differs from mLang, ignoring case,
        // so changes such as a rotation do not rewrite the preferences or update the profile
        // again.
        if (!lang.equalsIgnoreCase(mLang)) {
            changeAppLanguage(lang);
        }

        //在配置发生变化来屏幕适配
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        ScreenConfig.ScreenW = dm.widthPixels;
        ScreenConfig.ScreenH = dm.heightPixels;
        ScreenConfig.ScreenDesity = dm.density;

        // The superclass is called last, after the language and ScreenConfig have been updated.
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Holds the last country code seen and stays null until onCreate sets it.
     */
    static String able;

    /*
     * 附：
        Locale.CHINESE zh 中文
        Locale.TRADITIONAL_CHINESE zh_HK|zh_MO|zh_TW 繁体中文
        Locale.SIMPLIFIED_CHINESE zh_CN|zh_SG 简体中文
        PRC -- People's Republic of China 中华人民共和国
        ROC -- Republic of China 台湾
        HongKong -- zh_HK 中国香港
        Macao -- zh_MO 中国澳门
        Republic of Singapore -- zh_SG 新加坡
     */
    public static void changeAppLanguage(String lanAtr) {
        // mLang is set first because setAliasAndTags and the profile language below both read it.
        mLang = lanAtr;
        Resources resources = INSTANCE.getResources(); // 获得res资源对象
        Configuration config = resources.getConfiguration(); // 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。

        // Both "TW" and "HK" map to Locale.TAIWAN, and any unknown code maps to English.
        if (lanAtr.equals("en")) {
            config.locale = Locale.ENGLISH; // 英文
        } else if (lanAtr.equals("zh")) {
            config.locale = Locale.CHINESE;// 中文
        }else if (lanAtr.equals("TW")) {
            config.locale = Locale.TAIWAN;// 台湾
        }else if (lanAtr.equals("HK")) {
            config.locale = Locale.TAIWAN;// 台湾
        } else {
            config.locale = Locale.ENGLISH; // 英文
        }
        // The configuration object is changed in place and then applied to the resources together
        // with the current display metrics.
        resources.updateConfiguration(config, dm);
        //保存语言信息
        SharedPreferences sp = INSTANCE.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lanAtr", lanAtr);
        // commit writes synchronously, so the choice is on disk before the JPush and server steps
        // run.
        editor.commit();
        //对jpush设置标签
        setAliasAndTags();
        AccountReq accountReq = RequestManager.getInstance().getmAccountReq();
        Account account = accountReq.getAccount();
        if(account!=null) {
            // The second chain decides the result for "zh", "en", "tw" and "hk"; the first only
            // leaves "en" for any other code. For example, "TW" becomes "en" here and then "tw"
            // below.
            String language="";
            if(mLang.equals("zh")){
                language="cn";
            }else{
                language="en";
            }
            if(mLang.equals("zh")){
                language="cn";
            }else if(mLang.equals("en")){
                language="en";
            }else if(mLang.equalsIgnoreCase("tw")){
                language="tw";
            }else if(mLang.equalsIgnoreCase("hk")){
                language="tw";
            }
            // The profile is updated only when the account has a language and it differs from the
            // new one; the local account is changed right after the request is issued.
            if (account.getLang() != null && !account.getLang().equalsIgnoreCase(language)) {
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("default_lang", language);
                accountReq.updateProfile(infoMap);
                account.setLang(language);
            }
        }
    }

    private static void setAliasAndTags() {
        // "zh", "en" and "TW" get their own tag; any other mLang keeps the initial value, which is
        // still added as the tag.
        String alias = "";
        if (mLang.equals("zh")) {
            alias = "lang_cn";
        } else if(mLang.equals("en"))
            alias = "lang_us";
        else if (mLang.equals("TW")){
            alias = "lang_tw";
        }
        Set<String> tags = new HashSet<>();
        tags.add(alias);
        // Passing null as the alias sets only the tags, and the callback ignores the result.
        JPushInterface.setAliasAndTags(INSTANCE, null, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }


    public static HttpService getImageHttpService() {
        // Created on the first call and then reused; a DefaultImageHttpService is wrapped in a
        // CacheImageHttpService backed by the application context.
        if(ImageHttpService == null) {
            ImageHttpService = new CacheImageHttpService(INSTANCE.getApplicationContext(), new DefaultImageHttpService(null));
        }
        return ImageHttpService;
    }

    public static String getAble(){ return  able; }



}

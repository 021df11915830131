/*
 * Shows a language picker built from a fixed list of locale keys and marks the entry whose key
 * matches the one stored under "APP_LANGUAGE". A tap saves the new key, switches the app language,
 * flags the home screen for recreation and starts it, then sends the key to the server. An
 * observer only logs the server result. The static helpers read the same stored key so other code
 * can branch on language or US region, which means every key here must stay spelled the same as in
 * those checks.
 */
package com.dravafen.baby.activity.appsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.adapter.LanguageAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.LanguageBean;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 多语言设置页
 */
public class LanguageActivity extends BaseActivity {
    private static final String TAG = "LanguageActivity";
    ListView listView;
    /**
     * Entries stay in display order, so an index in this list is the same as the ListView position
     * passed to the click handler.
     */
    List<LanguageBean> languageList = new ArrayList<>();
    LanguageAdapter languageAdapter = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setTitle(getResources().getString(R.string.app_langauage));
        showBack(true);
        listView = findViewById(R.id.lv_list);
        // "zh_CN" uses an underscore while the regional keys use a hyphen, so
        // getLangKeyWithOutArea does not shorten it.
        languageList.add(new LanguageBean("en", "English"));
        languageList.add(new LanguageBean("en-US", "English(US)"));
        languageList.add(new LanguageBean("en-UK", "English(UK)"));
        languageList.add(new LanguageBean("es", "Español"));        // 西班牙语
        languageList.add(new LanguageBean("es-US", "Español(US)")); // 美国地区西班牙语
        languageList.add(new LanguageBean("de", "Deutsch"));
        languageList.add(new LanguageBean("ja", "日本語"));
        languageList.add(new LanguageBean("zh_CN", "简体中文"));

        // If nothing is stored the loop is skipped and entries keep LanguageBean's initial
        // selection state. If the stored key matches no entry, every entry is cleared.
        String language = SPUtils.getString("APP_LANGUAGE");
        if (!StringUtil.isEmpty(language)) {
            for (int i = 0; i < languageList.size(); i++) {
                LanguageBean languageBean = languageList.get(i);
                if (languageBean.getKey().equals(language)) {
                    languageBean.setSelected(true);
                } else {
                    languageBean.setSelected(false);
                }
                languageList.set(i, languageBean);
            }
        }
        setAdapter();
    }

    private void setAdapter() {
        // The adapter gets this same list instance, so the selection flags the click handler
        // changes appear after notifyDataSetChanged.
        languageAdapter = new LanguageAdapter(languageList, this);
        listView.setAdapter(languageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After the loop, exactly one entry is selected: the tapped one.
                LanguageBean languageBean = languageList.get(position);
                for (int i = 0; i < languageList.size(); i++) {
                    LanguageBean languageBean1 = languageList.get(i);
                    if (i == position) {
                        languageBean1.setSelected(true);
                    } else {
                        languageBean1.setSelected(false);
                    }
                    languageList.set(i, languageBean1);
                }
                languageAdapter.notifyDataSetChanged();

                String languagekey = languageBean.getKey();
                // The key and the flag that a choice was made are stored before the language
                // switch and the home restart. The helpers below read this key.
                SPUtils.putString("APP_LANGUAGE", languagekey);
                SPUtils.putBoolean("APP_LANGUAGE_HAD_SET", true);
                AppModel.getInstance().switchLanguage(LanguageActivity.this);
                NewHomeActivity.Companion.setNewHomeRecreate(true);
                NewHomeActivity.Companion.start(LanguageActivity.this, false);
                //和服务器同步下
                AppUtil.getInstance().changeLan(languagekey).subscribe(new LanguageChangeObserver(LanguageActivity.this, languagekey));

            }
        });
    }

    /**
     * app当前显示语言是否已经支持
     */
    public static boolean isAppSupportLanguage(String language) {
        // The match is exact and case-sensitive. TextUtils.equals returns false for null, so a
        // null or empty argument is reported as unsupported.
        return TextUtils.equals("en", language)
                || TextUtils.equals("es", language)
                || TextUtils.equals("de", language)
                || TextUtils.equals("ja", language)
                || TextUtils.equals("zh_CN", language)
                || TextUtils.equals("en-US", language)
                || TextUtils.equals("en-UK", language)
                || TextUtils.equals("es-US", language);
    }

    /**
     * 是否是英文版本
     *
     */
    public static boolean isEnglishVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        Log.i(TAG, "currentLan:" + currentLan);
        // An empty or missing key counts as English, which agrees with getLangKeyWithOutArea
        // falling back to "en".
        return TextUtils.isEmpty(currentLan)
                || TextUtils.equals(currentLan, "en")
                || TextUtils.equals(currentLan, "en-US")
                || TextUtils.equals(currentLan, "en-UK");
    }

    /**
     * 是否是 美国版本(包含美国地区的英语和es)
     *
     */
    public static boolean isFDAVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        // Only the US-region keys qualify: "en-US" returns true, while plain "en" or "es" return
        // false.
        return TextUtils.equals(currentLan, "en-US")
                || TextUtils.equals(currentLan, "es-US");
    }

    /**
     * 是否是西班牙
     *
     */
    public static boolean isEsVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        // Both the plain and US-region Spanish keys qualify, so "es-US" is true here and in
        // isFDAVersion.
        return TextUtils.equals(currentLan, "es")
                || TextUtils.equals(currentLan, "es-US");
    }

    /**
     * 是否是德国
     *
     */
    public static boolean isDeVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        // Only the exact key "de" matches; there is no regional German entry in the list.
        return TextUtils.equals(currentLan, "de");
    }

    /**
     * 是否是中文版本
     *
     */
    public static boolean isChinessVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        return TextUtils.equals(currentLan, "zh_CN");
    }

    /**
     * 是否是日本版本
     *
     */
    public static boolean isJapanVersion() {
        String currentLan = SPUtils.getString("APP_LANGUAGE", "");
        return TextUtils.equals(currentLan, "ja");
    }

    /**
     * 获取当前语言（去掉地区部分）。比如：en，en-US，会自动切割为en，默认返回en
     *
     */
    public static String getLangKeyWithOutArea() {
        // Example: "en-UK" splits to "en" and "es-US" to "es". "zh_CN" has no hyphen and comes
        // back whole. An empty value becomes "en".
        String currLanguage = SPUtils.getString("APP_LANGUAGE", "");
        if (StringUtil.isEmpty(currLanguage)) {
            currLanguage = "en";
        }
        if (currLanguage.contains("-")) {
            String[] split = currLanguage.split("-");
            return split[0];
        }
        return currLanguage;
    }

    /**
     * 是否选中美国地区的英语或西班牙语。
     */
    public static boolean isFDAPre() {
        // Applies the same test as isFDAVersion but uses the one-argument getString.
        // TextUtils.equals tolerates a null result.
        String currentLan = SPUtils.getString("APP_LANGUAGE");
        return TextUtils.equals("en-US", currentLan)
                || TextUtils.equals("es-US", currentLan);
    }

    /**
     * 美国地区
     *
     */
    public static boolean isFDAArea() {
        // Returns false whatever language is stored.
        return false;
    }


    /**
     * 多语言切换监听
     */
    static class LanguageChangeObserver extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {

        /**
         * Kept only so both callbacks can name the key in their log lines.
         */
        final String languageKey;

        LanguageChangeObserver(LifecycleOwner owner, String languageKey) {
            // The owner passed in is the activity, so this observer is tied to that lifecycle
            // through UISafeBaseObserver.
            super(owner);
            this.languageKey = languageKey;
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            Log.i(TAG, "切换语言成功：" + languageKey);
        }

        @Override
        public void onFail(ApiException e) {
            // A failure is only logged and the saved local language is not rolled back.
            Log.e(TAG, "切换语言失败：" + languageKey, e);
        }

    }

}

/*
 * Static helpers that screens call for first-run consent and welcome dialogs, network and
 * running-service checks, reading and comparing app versions, opening stores and system settings,
 * and writing a device-environment report. The state kept between calls is the string flags stored
 * through SPUtils, which decide whether the dialogs have been acknowledged, and the daily record
 * files under the external cache directory. recordAppContext relies on createUseContextFile to
 * prune old record files and open today's file for appending before it writes. changeLan is the
 * only instance method and is reached through the lazily created singleton returned by
 * getInstance.
 */
package com.dravafen.baby.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.listener.OperationListener;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.file.FileUtils;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.quaderix.log.QuadeRixLog;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppUtil {

    private final static String TAG = "AppUtil";


    /**
     * Holder whose static field is created by the JVM only when getInstance first touches this
     * class, giving a single lazily built instance without explicit locking.
     */
    public static class AppUtilHelper {
        private static final AppUtil appUtil = new AppUtil();
    }

    public static AppUtil getInstance() {
        return AppUtilHelper.appUtil;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset; null or
     * empty input returns the empty string without hashing.
     */
    public static String md5(String buffer) {
        MessageDigest isMd5;
        String re_md5 = "";
        if (TextUtils.isEmpty(buffer)) {
            return re_md5;
        }
        try {
            isMd5 = MessageDigest.getInstance("MD5");
            byte[] md5 = isMd5.digest(buffer.getBytes());
            for (byte b : md5) {
                // Masking with 0xFF turns the signed byte into 0–255 first; without it a byte of
                // -1 would format as ffffffff instead of ff.
                String tmp = Integer.toHexString(b & 0XFF);
                // toHexString drops leading zeros, so 0x0a gives "a"; padding keeps every byte at
                // two characters and the whole digest at 32 characters.
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                re_md5 += tmp;
            }

            return re_md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }

    /**
     * 获取版本号
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppUtil", "getVersion: 获取版本名称报错", e);
            // String.valueOf(1.0) yields "1.0", the fallback when this app's own package can't be
            // looked up.
            return String.valueOf(1.0);
        }
    }

    /**
     * Returns the integer versionCode as text, such as "42"; on lookup failure it falls through to
     * "1.0", so the result can't always be parsed as an integer.
     */
    public static String getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            int version = info.versionCode;
            return String.valueOf(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(1.0);
    }

    /**
     * Opens the fixed purchase link from getBuyNetURl with ACTION_VIEW, so whichever app handles
     * web links shows it.
     */
    public static void moveToBuy(Activity activity) {
        String webUrl = getBuyNetURl();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webUrl));
        activity.startActivity(intent);

    }

    /**
     * Shows a full-width welcome dialog whose two text blocks are HTML string resources; only its
     * tvUpdate button closes it, and that click records the welcome as read.
     */
    public static void showWelcomeToApp(Context context) {
        Dialog dialog;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_welcome_to_new_app, null);
        TextView tvUpdate = inflate.findViewById(R.id.tvUpdate);
        TextView tvUpdateInfoTitle = inflate.findViewById(R.id.tv_content);
        tvUpdateInfoTitle.setText(Html.fromHtml(context.getResources().getString(R.string.update_tip_1)));
        TextView tvUpdateInfoTitle2 = inflate.findViewById(R.id.tv_content_2);
        tvUpdateInfoTitle2.setText(Html.fromHtml(context.getResources().getString(R.string.update_tip_3)));
        // Being non-cancelable, the dialog ignores back presses and outside taps, leaving tvUpdate
        // as the only way out.
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.show();
        // Window attributes are applied after show(); the width is the full screen width and the
        // height is the screen height minus 40 dp as converted by DensityUtil.
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenWith.getScreenWith(context);
            lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40f);
            dialog.getWindow().setAttributes(lp);
        }
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setReadWelcomeToNewApp();
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores "true" under the welcome key; any later reader only needs the key to be present.
     */
    public static void setReadWelcomeToNewApp() {
        SPUtils.putString("isShowWelcomeToNewApp", "true");
    }

    /**
     * Shows the data-usage consent dialog once and reports the user's choice through
     * operationListener; after consent is stored, every later call returns at once and the
     * listener receives neither confirm nor cancel.
     */
    public static void adjustIFirstLoad(Context context, OperationListener operationListener) {
        // Any non-empty stored flag counts as agreed, so the dialog and its listener callbacks are
        // skipped entirely.
        if (isAgreeProtocol()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate;
        if (TextUtils.equals("china", "google")) {
            if (LanguageActivity.isEnglishVersion()) {
                inflate = inflater.inflate(R.layout.dialog_data_usage_view_cn_lan, null);
            } else {
                inflate = inflater.inflate(R.layout.dialog_data_usage_view_cn_chiness, null);
            }
        } else {
            // The generic consent layout; the other branches choose layouts that also carry an
            // agreement checkbox and clickable policy links.
            inflate = inflater.inflate(R.layout.dialog_data_usage_view, null);
        }
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenWith.getScreenWith(context);
            lp.height = ScreenWith.getScreenHight(context) - DensityUtil.dip2px(context, 40f);
            dialog.getWindow().setAttributes(lp);
        }
        if (TextUtils.equals("china", "google")) {
            initPrivacyClick(context, inflate);
        }
        // Confirm stores the consent flag first, so the next call returns early at the top, then
        // notifies the listener and closes the dialog.
        inflate.findViewById(R.id.kown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("china", "google")) {
                    // An unchecked agreement box blocks confirmation: the row shakes along
                    // translationX 0, 30, -30, 0 for 100 ms, played three times (one run plus
                    // repeatCount 2), and nothing is stored.
                    if (!((CheckBox) inflate.findViewById(R.id.sign_icon_agree)).isChecked()) {
                        ObjectAnimator cc = ObjectAnimator.ofFloat(inflate.findViewById(R.id.ll_agree), "translationX", 0.0F, 30.0F, -30.0F, 0.0F);
                        cc.setDuration(100);
                        cc.setRepeatCount(2);
                        cc.start();
                        return;
                    }
                }
                AppUtil.setIsRead();
                operationListener.confirm();
                dialog.dismiss();
            }
        });
        // Close and cancel leave the flag unset, so the dialog appears again on the next call.
        inflate.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.cancel();
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns the combined policy sentence into text with two tappable spans, service policy and
     * privacy policy, each opening its help page through OpenUrlWithThirdComponent with a
     * localized title.
     */
    private static void initPrivacyClick(Context context, View inflate) {
        TextView registerAgreeCondition = inflate.findViewById(R.id.register_agree_condition);
        String text = context.getString(R.string.privacy_and_service_policy);
        SpannableString spn = new SpannableString(text);
        ClickableSpan agreeAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String title = context.getString(R.string.service_policy);
                OpenUrlWithThirdComponent.start(context, "https://help.example/hc/en-us/articles/4826554496655-Service-Policy", title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String title = context.getString(R.string.privacy_policy);
                OpenUrlWithThirdComponent.start(context, "https://help.example/hc/en-us/articles/4401989489679-Privacy-Policy", title);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.brand_color));
                ds.setUnderlineText(false);
            }
        };

        String service_policy = context.getString(R.string.service_policy_02);
        String privacy_policy = context.getString(R.string.privacy_policy);
        String showPage = context.getString(R.string.privacy_and_service_policy);
        // Span offsets come from indexOf on the same combined resource string; each link text must
        // appear in it verbatim for the current locale, because indexOf returns -1 and setSpan
        // rejects a negative start. If the service text starts at index 5 and is 14 characters
        // long, its span covers 5 to 19.
        int start = showPage.indexOf(service_policy);
        int end = start + service_policy.length();
        int start2 = showPage.indexOf(privacy_policy);
        int end2 = start2 + privacy_policy.length();

        spn.setSpan(agreeAgreement, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spn.setSpan(privacyPolicy, start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would be colored but not respond.
        registerAgreeCondition.setMovementMethod(LinkMovementMethod.getInstance());
        registerAgreeCondition.setText(spn);
    }

    /**
     * Checks the flag written by setIsRead; only whether a value is present matters, not what it
     * is.
     */
    public static boolean isAgreeProtocol() {
        String result = SPUtils.getString("isFristLoadDialog", "");
        return !TextUtils.isEmpty(result);
    }

    public static void setIsRead() {
        SPUtils.putString("isFristLoadDialog", "true");
    }

    /**
     * 判断网络是否连接网络的方法
     *
     * @param context 当前上下文环境
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true once any known network, not only the active one, reports CONNECTED; a
        // missing service, a null array or an empty array all give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * With no current user this returns true, so isNewsVersionUser reports false until a user is
     * loaded. Otherwise the user name is searched as a substring of the comma-joined list, so it
     * matches wherever it appears in that text, not only as a whole entry.
     */
    private static boolean adjustIsWhiteName() {
        UserEntity currentUser = UserViewModel.getInstance().getCurrentUser();
        if (currentUser == null) {
            return true;
        }
        String whiteNameList = "user01@mail.example,user02@mail.example,user03@mail.example,user04@mail.example,user05@mail.example,user06@mail.example,user07@mail.example,user08@mail.example,user09@mail.example,user10@mail.example,user11@mail.example,user12@mail.example,user13@mail.example,user14@mail.example,user15@mail.example,user16@mail.example,user17@mail.example,user18@mail.example,user19@mail.example,user20@mail.example,user21@mail.example,user22@mail.example,user23@mail.example,user24@mail.example,user25@mail.example,user26@mail.example,user27@mail.example,user28@mail.example,user29@mail.example,user30@mail.example,user31@mail.example,user32@mail.example,user33@mail.example,user34@mail.example,user35@mail.example,user36@mail.example,user37@mail.example,user38@mail.example,user39@mail.example,user40@mail.example,user41@mail.example,user42@mail.example,user43@mail.example,user44@mail.example,user45@mail.example,user46@mail.example,user47@mail.example,user48@mail.example,user49@mail.example,user50@mail.example,user51@mail.example,user52@mail.example,user53@mail.example,user54@mail.example";
        return whiteNameList.contains(currentUser.getUserName());
    }

    /**
     * 是否为新版本用户
     */
    public static boolean isNewsVersionUser() {
        return !adjustIsWhiteName();
    }


    /**
     * True only when AppModel reports isJan and a loaded user is absent from the list; with no
     * current user it is false.
     */
    public static boolean isHideTemSet() {
        return AppModel.getInstance().isJan() && AppUtil.isNewsVersionUser();
    }


    /**
     * Returns a negative, zero or positive difference, not strictly -1, 0 or 1; null on either
     * side returns -1 whatever the other value is.
     */
    public static int compareAppVersion(String version1, String version2) {

        if (null == version1 || null == version2) {
            Log.i(TAG, "compareAppVersion: 比较版本 数据异常 " + version1 + " > " + version2);
            return -1;
        }
        String[] arr1 = version1.split("\\.");
        String[] arr2 = version2.split("\\.");
        int minLen = Math.min(arr1.length, arr2.length);
        int diff = 0;
        for (int i = 0; i < minLen; i++) {
            // Comparing segment lengths first orders digit strings numerically without parsing:
            // "10" against "9" differs by length 1, so "1.10" ranks above "1.9". Equal-length
            // segments then compare by character, so "12" against "15" gives -3.
            diff = arr1[i].length() - arr2[i].length();
            if (diff != 0) {
                return diff;
            }
            diff = arr1[i].compareTo(arr2[i]);
            if (diff != 0) {
                return diff;
            }
        }
        // Getting here means every shared segment matched, so diff is 0 and the longer version
        // wins: "1.2.0" against "1.2" returns 3 - 2 = 1.
        return diff != 0 ? diff : arr1.length - arr2.length;
    }

    //启动应用商店去升级
    public static void launchAppDetail(Context ctx, String appPkg) {
        if (TextUtils.equals("china", "google")) {
            OpenUrlWithThirdComponent.start(ctx, "https://sj.qq.com/appdetail/com.dravafen.baby", ctx.getString(R.string.app_name));
        } else {
            try {
                // An empty package name returns without launching anything.
                if (TextUtils.isEmpty(appPkg)) return;

                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package to the Play Store app keeps other market handlers out; if it
                // is missing, startActivity throws and the empty catch swallows it, so nothing
                // visible happens.
                intent.setPackage("com.android.vending");
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the store
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);

            } catch (Exception e) {
            }
        }
    }


    /**
     * Compresses the bitmap as JPEG at quality 100 into a new temporary file from FileUtils and
     * returns that file; I/O errors are only printed.
     */
    private static File saveMyBitmap(Bitmap mBitmap) {
        FileOutputStream fOut = null;
        File temp = FileUtils.createTmpFile(AppContext.INSTANCE.getAppContext());
        try {
            fOut = new FileOutputStream(temp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Chooses the store target by language: Chinese users get the fixed store web page, everyone
     * else gets this app's Play listing.
     */
    public static void jump2AppStore(Context ctx) {
        if (AppModel.getInstance().isChinese()) {
            jumpToTMall(ctx);
        } else {
            jump2GooglePlay(ctx);
        }
    }

    private static void jumpToTMall(Context ctx) {
        // Opens a fixed store web page in whichever app handles it; unlike jump2GooglePlay,
        // nothing is resolved first.
        Uri uri = Uri.parse("https://store.example/");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        ctx.startActivity(intent);
    }

    //跳转googlePlay app详情
    private static void jump2GooglePlay(Context ctx) {
        Uri uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is checked first, so a device without the store app falls back to the
        // web listing for the same package; with no browser either, only a log line is written.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(intent);
            } else {
                Log.i(TAG, "jump2GooglePlay: 没有googlePlay 也没有浏览器");
            }
        }
    }


    /**
     * A null activity is ignored, and the Wi-Fi settings screen is started only after
     * resolveActivity finds a handler, which avoids ActivityNotFoundException.
     */
    public static void setWifi(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Builds a multi-line environment record (time to milliseconds, device model and brand, SDK
     * level, build details, app version, user id and backend host), appends it to today's file and
     * returns the text.
     */
    public static String recordAppContext() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n").append("######################################" + "应用使用环境记录开始" + "######################################\n");
        sb.append("记录时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(System.currentTimeMillis()));
        sb.append("\n").append("设备型号: ").append(Build.MODEL);
        sb.append("\n").append("设备厂商: ").append(Build.BRAND);
        sb.append("\n").append("系统版本: ").append(Build.VERSION.SDK_INT);
        sb.append("\n").append("代码版本: ").append("130d71ae5f79f51df7aabda5f10ecaa4dce3f66e [bug修复] 回放返回到预览,再次预览成功超过20s").append(" devbuilder ").append("Mon Jun 24 15:14:07 2024 +0800");
        sb.append("\n").append("构建者: ").append("devbuilder");
        sb.append("\n").append("App版本: ").append("versionCode = ").append(AppUtil.getVersionCode(AppContext.INSTANCE.getAppContext())).append(" versionName = ").append(AppUtil.getVersion(AppContext.INSTANCE.getAppContext()));
        sb.append("\n").append("用户id: ");
        String result = SPUtils.getString("TEST_CONFIG");
        String versionUrl = "";
        // The test host is reported only when the TEST_CONFIG value is exactly "0"; missing, empty
        // or any other value reports the production host.
        if (!TextUtils.isEmpty(result) && TextUtils.equals(result, "0")) {
            versionUrl = "http://v2.test.example/";
        } else {
            versionUrl = "http://v2.example/";
        }
        sb.append(UserViewModel.getInstance().getUserId());
        sb.append("\n").append("设备环境: ").append(versionUrl);
        sb.append("\n").append("######################################" + "应用使用环境记录结束" + "######################################\n");
        // try-with-resources closes the append stream after writing; a null stream skips writing
        // and IOException is ignored, so the caller always gets the text. The bytes are written
        // explicitly as UTF-8 so the labels don't depend on the default charset.
        try (FileOutputStream fileOutputStream = createUseContextFile()){
            if (fileOutputStream == null) return sb.toString();
            PrintStream ps = new PrintStream(fileOutputStream);
            ps.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            ps.flush();
        } catch (IOException e) {
        }

        return sb.toString();
    }

    //在外部缓存目录context下打开当天的环境记录文件（追加写入），并清理过期文件
    private static FileOutputStream createUseContextFile() {
        FileOutputStream stream = null;
        try {
            File contextDir = new File(QuadeRixLog.getContext().getExternalCacheDir(), "context");
            if (!contextDir.exists() || !contextDir.isDirectory()) {
                contextDir.mkdirs();
            }
            // parse(String) reads a leading yyyy-MM-dd and ignores the rest of the name, so a name
            // starting with a date is dated by that prefix; any other name throws and is marked
            // for deletion.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            File[] files = contextDir.listFiles();
            Set<File> deleteFile = new HashSet();
            //collect files older than ten days or whose names can't be parsed as a date
            if (files != null) {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    try {
                        long fileTime = dateFormat.parse(file.getName()).getTime();
                        // The limit is 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms, computed as a
                        // long because of the L suffix; files older than that are collected.
                        if (System.currentTimeMillis() - fileTime > 10 * 24 * 60 * 60 * 1000L) {
                            deleteFile.add(file);
                        }
                    } catch (Exception e) {
                        deleteFile.add(file);
                        continue;
                    }
                }
            }
            //delete the collected files
            for (File delFile : deleteFile) {
                if (delFile.exists()) {
                    delFile.delete();
                }
            }

            // One file per day, named from DateUtil.getCurrentDate() plus _context.log; it is
            // opened in append mode, so every record written that day accumulates in the same
            // file.
            File logFile = new File(contextDir, DateUtil.getCurrentDate() + "_context.log");
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            stream = new FileOutputStream(logFile, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return stream;
    }

    //获取系统默认语言key
    public static String getSystemLanguageKey(Context context) {
        String loc = "en";
        Configuration config_with_size = context.getResources().getConfiguration();
        String language = config_with_size.locale.getLanguage();
        String ISO3Country = config_with_size.locale.getISO3Country();
        Log.i(TAG, "首次安装，未设置语言，系统语言环境：language：" + language + " iSO3Country：" + ISO3Country);
        // Maps the system language to the app's keys: zh becomes zh_CN, ja and de pass through, es
        // becomes es-US in the USA, and everything else falls to en, refined to en-US or en-UK by
        // the ISO3 country. For example, French in France gives en and English in Britain gives
        // en-UK.
        if (TextUtils.equals(language, "zh")) {
            loc = "zh_CN";
        } else if (TextUtils.equals(language, "ja")) {
            loc = "ja";
        } else if (TextUtils.equals(language, "de")) {
            loc = "de";
        } else if (TextUtils.equals(language, "es")) {
            loc = "es";
            if (TextUtils.equals(ISO3Country, "USA")) {
                loc = "es-US";
            }
        } else {
            loc = "en";
            if (TextUtils.equals(ISO3Country, "USA")) {
                loc = "en-US";
            } else if (TextUtils.equals(ISO3Country, "GBR")) {
                loc = "en-UK";
            }
        }
        return loc;
    }

    /**
     * Sends a profile update whose only field is app_lang through NetWorks.commonSendRequest and
     * returns the resulting Observable to the caller.
     */
    public Observable<BaseResponse> changeLan(String app_lang) {
        Map<String, String> profileMap = new HashMap<>();
        profileMap.put("app_lang", app_lang);
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).updateUserProfile(profileMap));
    }

    /**
     * Compares the fully qualified class name with every running service ActivityManager reports,
     * asking for up to Integer.MAX_VALUE entries so the list isn't cut short; returns true at the
     * first match.
     */
    public static boolean isServiceRunning(Context context, Class<?> clz) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if (clz.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void jump2DndPermissionPage(Context context) {
        // Opens the system screen where the user grants Do Not Disturb policy access; no handler
        // check is made before starting it.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        context.startActivity(intent);
    }

    public static String getBuyNetURl() {
        // Fixed purchase link with its tracking query parameters; moveToBuy opens it.
        String webUrl = "https://shop.example/buy-now?utm_source=app&utm_medium=direct&utm_campaign=baby-android-buynow&utm_content=app";
        return webUrl;
    }

    public static String getFeedBackUrl() {
        return "http://m.example/site/contact/2";
    }
}

/*
 * Maps integer error codes to Chinese user-facing hints in a static table filled once at class
 * load. It also offers one shared instance whose lookups can be handed to a pluggable
 * IErrorMessage. The static getDefaultHint helpers resolve a hint in fallback order and end on the
 * UNKOWN_ERROR text when nothing else is found. The negative codes are the ones ExceptionEngine
 * assigns to local failures.
 */
package com.dravafen.net.exception;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * ERROR是错误数据字典,当要确定一个异常是自定义异常时才去通过错误的code 来获取错误内容,
 * 既然是自定义异常,所以我们从后端的相关逻辑层抛出的异常是我们自定义的异常时,后端给的错误信息的 code(错误码)必须要和前端对应.
 */

public class ERROR implements IErrorMessage {

    /**
     * 正常
     */
    public static final int SUCCESS = 200;
    /**
     * 未知错误
     */
    public static final int UNKOWN_ERROR = -1;
    /**
     * ExceptionEngine picks -1000 to -1004 from the kind of caught throwable. HTTP_SERVER_ERROR is
     * the only code declared here with no table entry, so looking it up returns null.
     */
    public static final int UNKNOWN = -1000;
    public static final int PARSE_ERROR = -1001;
    public static final int NETWORK_ERROR = -1002;
    public static final int HTTP_ERROR = -1003;
    public static final int HTTP_SERVER_ERROR = -1004;

    public static final int PARAM_ERROR = 1001;
    public static final int TOKEN_TIMEOUT = 3001;
    public static final int AUTO_LOGIN_TOKEN_TIMEOUT = 3002;
    public static final int TOKEN_NOT_EXIST = 3003;
    public static final int ACCOUNT_PASSWORD_ERROR = 3004;
    public static final int ACCOUNT_NO_AUTHORITY = 3005;
    public static final int USER_NOT_EXIST = 3006;
    public static final int IMPORT_DATA_MISS = 3007;
    public static final int TOKEN_IS_BLANK = 3008;
    public static final int SERVICE_EXCEPTION = 3009;
    public static final int NO_DATA = 3010;
    public static final int PARAM_STYLE_ERROE = 3011;
    public static final int TOPIC_TOO_MUCH = 3012;
    public static final int STU_NOT_THIS_CLAZZ = 3013;
    public static final int USER_ROLE_NOT_EXIST = 3014;
    public static final int UNCORRECT_MOBILE_PHONE = 3015;
    public static final int GEN_SMS_CODE_ERROR = 3016;
    public static final int SMS_CODE_ERROR = 3017;
    public static final int CHECK_SMS_CODE_ERROR = 3018;
    public static final int IMAGE_VALIDATE_CODE_ERROR = 3019;
    public static final int COLLECT_ERROR = 3023;
    public static final int DEL_ERROR = 3024;
    public static final int CANCLE_COLLECT_ERROR = 3025;
    public static final int UPDATE_PASSWORD_FAIL = 3065;
    public static final int RESET_PASSWORD_FAIL = 3066;
    public static final int ACCOUNT_DECRY_FAIL = 3067;


    /**
     * Filled only in the static block below, so every constant except HTTP_SERVER_ERROR has a
     * hint.
     */
    public static final HashMap<Integer, String> ERRORS = new HashMap<>();

    static {
        /********************************SDK自定义异常*****************************/
        ERRORS.put(UNKOWN_ERROR, "应用运行异常，请稍后重试");
        ERRORS.put(UNKNOWN, "应用运行异常，请稍后重试");
        ERRORS.put(SUCCESS, "操作成功");
        /********************************后端返回异常*****************************/
        ERRORS.put(TOKEN_TIMEOUT, "token过期");
        ERRORS.put(AUTO_LOGIN_TOKEN_TIMEOUT, "自动登录时token");
        ERRORS.put(TOKEN_NOT_EXIST, "token不存在");
        ERRORS.put(IMPORT_DATA_MISS, "重要参数缺失");
        ERRORS.put(TOKEN_IS_BLANK, "Token为空");

        ERRORS.put(SERVICE_EXCEPTION, "服务异常");
        ERRORS.put(NO_DATA, "未查到相关数据");
        ERRORS.put(PARAM_STYLE_ERROE, "参数格式错误");
        ERRORS.put(ACCOUNT_PASSWORD_ERROR, "账号或密码错误");
        ERRORS.put(ACCOUNT_NO_AUTHORITY, "账号无登录权限");
        ERRORS.put(USER_NOT_EXIST, "该用户不存在");
        ERRORS.put(TOPIC_TOO_MUCH, "题目数量过多");
        ERRORS.put(PARAM_ERROR, "参数错误");
        ERRORS.put(STU_NOT_THIS_CLAZZ, "学生不在该班级中");
        ERRORS.put(USER_ROLE_NOT_EXIST, "用户角色异常");
        ERRORS.put(UNCORRECT_MOBILE_PHONE, "手机号码有误");
        ERRORS.put(GEN_SMS_CODE_ERROR, "获取手机验证码失败");
        ERRORS.put(SMS_CODE_ERROR, "手机验证码错误或者不存在");
        ERRORS.put(CHECK_SMS_CODE_ERROR, "手机验证码验证服务错误");
        ERRORS.put(IMAGE_VALIDATE_CODE_ERROR, "图片验证码错误");
        ERRORS.put(COLLECT_ERROR, "收藏失败");
        ERRORS.put(DEL_ERROR, "删除失败");
        ERRORS.put(CANCLE_COLLECT_ERROR, "取消收藏失败");
        ERRORS.put(UPDATE_PASSWORD_FAIL, "修改密码失败,旧密码错误");
        ERRORS.put(RESET_PASSWORD_FAIL, "密码重置失败");
        ERRORS.put(ACCOUNT_DECRY_FAIL, "解密失败");
        /********************************框架异常*****************************/

        ERRORS.put(PARSE_ERROR, "解析错误");
        ERRORS.put(NETWORK_ERROR, "网络错误");
        ERRORS.put(HTTP_ERROR, "协议出错");
    }

    /**
     * The nested class is loaded, and the instance created, only on the first getInstance call.
     * Class initialization makes that creation happen once even across threads.
     */
    private static class Holder {
        private static final ERROR instance = new ERROR();
    }

    /**
     * Optional delegate. When it is set, it answers every getErrorMessage lookup, including codes
     * the table already knows.
     */
    private IErrorMessage message;

    public void setMessage(IErrorMessage message) {
        this.message = message;
    }

    @Override
    public String getErrorMessage(int code, String defaultHint) {
        // With a delegate, its answer for code and defaultHint is returned as is. Without one,
        // defaultHint is ignored and the table entry is returned, which is null for -1004.
        if (message != null) {
            return message.getErrorMessage(code, defaultHint);
        }
        return ERRORS.get(code);
    }

    public static ERROR getInstance() {
        return Holder.instance;
    }

    /**
     * Uses only the table and never the delegate. A code with no entry, such as 3020, yields the
     * generic UNKOWN_ERROR text.
     */
    public static String getDefaultHint(int code) {
        String hint = ERRORS.get(code);
        if (TextUtils.isEmpty(hint)) {
            hint = ERRORS.get(UNKOWN_ERROR);
        }
        return hint;
    }

    /**
     * A null exception gives the generic text. Otherwise the order is the display message
     * (possibly the cause's message), then the table entry for its code, then the generic text.
     */
    public static String getDefaultHint(ApiException e) {
        if (e == null) {
            return ERRORS.get(UNKOWN_ERROR);
        }
        String hint = e.getDisplayMessage();
        if (TextUtils.isEmpty(hint)) {
            hint = ERRORS.get(e.getCode());
        }
        if (TextUtils.isEmpty(hint)) {
            hint = ERRORS.get(UNKOWN_ERROR);
        }
        return hint;
    }

    public static String getDefaultErrorHint() {
        return ERRORS.get(UNKOWN_ERROR);
    }

    /**
     * Private, so the Holder instance is the only one that exists.
     */
    private ERROR() {
    }
}

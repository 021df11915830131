package com.calverex.smart.camera.utils;

import android.content.Intent;

/**
 * Intent取值工具：先按原类型读取，取到默认值时再尝试解析字符串形式的值
 */
public class ThingUriIntent {

    /**
     * 取得Intent传递的整型
     * @param intent intent
     * @param name name
     * @param defaultValue 默认值
     * @return 结果
     */
    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        // The string form is tried only when the typed read equals the default, so a real int
        // equal to the default also goes through parsing.
        int value = intent.getIntExtra(name, defaultValue);
        if (value == defaultValue) {
            try {
                // e.g. a string extra "42" yields 42. A missing or non-numeric string throws
                // NumberFormatException, since parseInt(null) does too, and the value stays at the
                // default.
                value = Integer.parseInt(intent.getStringExtra(name));
            } catch (NumberFormatException e) {
                // 非数字字符串时保留原值
            }
        }
        return value;
    }

    /**
     * 取得Intent传递的布尔值
     * @param intent intent
     * @param name name
     * @param defaultValue 默认值
     * @return 结果
     */
    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue){
        boolean value = intent.getBooleanExtra(name, defaultValue);
        if(value == defaultValue){
            String strVal = intent.getStringExtra(name);
            // Only "true" or "false", in any case, override the default; any other text is
            // ignored.
            if(strVal != null && (strVal.equalsIgnoreCase("true") || strVal.equalsIgnoreCase("false"))){
                value = Boolean.parseBoolean(strVal);
            }
        }
        return value;
    }

    /**
     * 取得Intent传递的长整型
     * @param intent intent
     * @param name name
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static long getLongExtra(Intent intent, String name, long defaultValue) {
        long value = intent.getLongExtra(name, defaultValue);
        if (value == defaultValue) {
            try {
                // A missing extra also lands in the catch, so a stack trace is printed even when
                // the key is simply absent.
                value = Long.parseLong(intent.getStringExtra(name));
            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 取得Intent传递的单精度小数
     * @param intent intent
     * @param name name
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static float getFloatExtra(Intent intent, String name, float defaultValue) {
        float value = intent.getFloatExtra(name, defaultValue);
        // Exact float comparison: with a NaN default this is never true, so no string fallback
        // happens.
        if (value == defaultValue) {
            String strVal = intent.getStringExtra(name);
            if (strVal != null) {
                try {
                    value = Float.parseFloat(strVal);
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 取得Intent传递的双精度小数
     * @param intent intent
     * @param name name
     * @param defaultValue 默认值
     * @return 返回值
     */
    public static double getDoubleExtra(Intent intent, String name, double defaultValue) {
        double value = intent.getDoubleExtra(name, defaultValue);
        if (value == defaultValue) {
            String strVal = intent.getStringExtra(name);
            if (strVal != null) {
                try {
                    value = Double.parseDouble(strVal);
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

}

/*
 * Turns a request object's own private fields into the string map sent as request parameters,
 * using reflection, with @Key renaming a key and @DiscardNull dropping null values.
 */
package com.dravafen.net;

import android.text.TextUtils;

import com.dravafen.net.annotation.DiscardNull;
import com.dravafen.net.annotation.Key;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 基本的网络请求
 */

public class BaseRequest {
    // 请求参数
    protected HashMap<String, String> params = new HashMap<>();

    public HashMap<String, String> getParams() {
        // A class-level @DiscardNull drops every null field, so the per-field annotation only
        // matters when the class lacks it.
        boolean globleDiscardNull = getClass().isAnnotationPresent(DiscardNull.class);
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            // getDeclaredFields sees only the concrete class's fields, and this equality keeps
            // fields whose modifiers are exactly private, so a private final or private static
            // field is skipped.
            if (field.getModifiers() == Modifier.PRIVATE) {
                try {
                    String keyName = field.getName();
                    if (field.isAnnotationPresent(Key.class)) {
                        String keyAnnotationValue = field.getAnnotation(Key.class).value();
                        if (!TextUtils.isEmpty(keyAnnotationValue)) {
                            keyName = keyAnnotationValue;
                        }
                    }
                    field.setAccessible(true);
                    if (field.get(this) == null) { // 优先级最高,字段值为null
                        if (!globleDiscardNull && !field.isAnnotationPresent(DiscardNull.class)) {
                            params.put(keyName, null);
                        }
                    } else {
                        // Non-null values go through String.valueOf, so a field private Integer
                        // page = 2 under @Key("p") gives p -> "2". Entries accumulate in the
                        // shared params map across calls.
                        params.put(keyName, String.valueOf(field.get(this)));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}

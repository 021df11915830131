package com.dravafen.baby.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists and objects to and from the JSON text kept in preferences.
 */
public class GsonBinder {
    private static final Gson GSON = new Gson();

    /**
     * The items of a JSON array as objects of the class; an empty text gives an empty list.
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        for (JsonElement element : GSON.fromJson(json, JsonArray.class)) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }
}

/*
 * Reads a UTF-8 file into a string, and checks whether a language JSON file holds a non-empty
 * object under a region key. isLangJsonRegionExists relies on readStringFromFile. It returns false
 * for an empty path or region, an empty read, a parse failure, a missing key or an empty region
 * object.
 */
package com.calverex.smart.panelcaller.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtil {


    public static String readStringFromFile(final String path) {
        StringBuilder array = new StringBuilder();
        BufferedReader offLinereader = null;
        try {
            offLinereader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    path), StandardCharsets.UTF_8));
            String offLineLanguageStr;
            // readLine strips line terminators and the lines are joined with no separator, so a
            // file holding "a", a newline and "b" reads as "ab".
            while ((offLineLanguageStr = offLinereader.readLine()) != null) {
                array.append(offLineLanguageStr);
            }

        } catch (IOException exception) {
            // A read failure is only printed. The text read so far is returned, and a file that
            // cannot be opened gives an empty string.
            exception.printStackTrace();
        } finally {
            // The reader is closed in finally so the file is released on both the success path and
            // the failure path.
            if (offLinereader != null) {
                try {
                    offLinereader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    public static boolean isLangJsonRegionExists(final String path, final String region) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        String languageStr = readStringFromFile(path);
        if (TextUtils.isEmpty(languageStr)) {
            return false;
        }
        try {
            JSONObject languageObj = JSON.parseObject(languageStr);
            if (languageObj == null){
                return false;
            }
            // An absent region key counts as missing.
            if (!languageObj.containsKey(region)) {
            return false;
        }
            JSONObject regionObj = languageObj.getJSONObject(region);
            // A region that is present but holds an empty object also counts as missing.
            return regionObj != null && !regionObj.isEmpty();
        } catch (JSONException ignored) {
        }
        // Reached when parsing throws JSONException, which is swallowed and reported as false.
        return false;
    }
}

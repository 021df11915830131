/*
 * Reads a text asset into one trimmed string, returning an empty string when the asset cannot be
 * opened or read.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetUtils {
    private AssetUtils() {
    }

    public static String getJson(Context mContext, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = mContext.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator; for
                // example an asset holding "{", newline, "}" yields "{}".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Discards any partial content, so callers get an empty string rather than a truncated
            // file.
            stringBuilder.delete(0, stringBuilder.length());
        }finally {
            if (bf != null){
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString().trim();
    }
}

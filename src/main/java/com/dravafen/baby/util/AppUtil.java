package com.dravafen.baby.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The older screens' AppUtil: everything of com.dravafen.baby.utils.AppUtil (version, network,
 * version compare...) plus the sport figures and helpers only those screens use. Heights are in
 * cm, weights in kg, times in seconds, distances in metres and speeds in km/h.
 */
public class AppUtil extends com.dravafen.baby.utils.AppUtil {

    /**
     * Sport type of a run; its stride is longer than a walking one.
     */
    private static final int TYPE_RUN = 4;
    /**
     * Sport type of a jogging session, counted with the running stride too.
     */
    private static final int TYPE_JOGGING = 21;

    /**
     * Energy of resting, in kcal per kg and hour (1 MET).
     */
    private static final float REST_KCAL_PER_KG_HOUR = 1f;
    /**
     * Energy of holding a plank, in kcal per kg and hour (4 MET).
     */
    private static final float PLANK_KCAL_PER_KG_HOUR = 4f;

    /**
     * Stride length in cm from the height: runs stride 0.65 of the height, walks 0.415 (men) or
     * 0.413 (women).
     */
    private static float strideCm(int type, int height, boolean isMale) {
        if (type == TYPE_RUN || type == TYPE_JOGGING) {
            return height * 0.65f;
        }
        return height * (isMale ? 0.415f : 0.413f);
    }

    /**
     * Distance in metres covered by the steps, e.g. 1000 walking steps of a 170 cm man give 705.
     */
    public static int calDistance(int type, int height, int steps, boolean isMale) {
        return (int) (steps * strideCm(type, height, isMale) / 100f);
    }

    /**
     * Speed in km/h of the steps over the time in seconds; no time gives 0.
     */
    public static float calSpeed(int type, int height, int steps, float time, boolean isMale) {
        if (time <= 0) {
            return 0;
        }
        return steps * strideCm(type, height, isMale) / 100f / 1000f / (time / 3600f);
    }

    /**
     * The calories the body burns at rest during the time, added to a session's own calories for
     * its total; the same for every sport type.
     */
    public static float calBasicCalories(int type, int weight, int time) {
        return REST_KCAL_PER_KG_HOUR * weight * time / 3600f;
    }

    /**
     * The resting part of a plank's calories.
     */
    public static float calcBasicPlankCalorie(int time, int weight) {
        return REST_KCAL_PER_KG_HOUR * weight * time / 3600f;
    }

    /**
     * All the calories of holding a plank for the time.
     */
    public static float calcPlankCalorie(int time, int weight) {
        return PLANK_KCAL_PER_KG_HOUR * weight * time / 3600f;
    }

    /**
     * Sets the drawable as the view's background; clearBackground frees it again.
     */
    public static void setBackground(View view, Resources resources, int resId) {
        if (view != null) {
            view.setBackground(ResourcesCompat.getDrawable(resources, resId, null));
        }
    }

    /**
     * Drops the view's background, recycling its bitmap when it has one.
     */
    public static void clearBackground(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        view.setBackground(null);
        if (background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Deletes the folder's files and sub-folders, keeping the folder itself.
     */
    public static void clearLocalFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearLocalFiles(file);
            }
            file.delete();
        }
    }

    /**
     * Opens the system installer for the downloaded apk; the result comes back to the activity
     * under the request code.
     */
    public static void installApk(Activity activity, String filePath, int requestCode) {
        File apk = new File(filePath);
        if (!apk.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.dravafen.baby.provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the user info that an older version kept in the "info" file (dravafen/info) into the
     * database under the user's name, where DataManager reads it, unless the database already
     * holds the user's info. The file stays (the check screen deletes it when the server rejects
     * the session).
     */
    public static void moveUeserinfoToDatabase(String username) {
        DataManager dataManager = DataManager.getInstance();
        DravaFenFile infoFile = new DravaFenFile(5, "dravafen", "info");
        if (dataManager.getUserInfo(username, ProductType.mCurreentProductType) != null || !infoFile.FileExist()) {
            return;
        }
        byte[] data = new byte[infoFile.FileLength()];
        if (data.length > 0 && infoFile.FileRead(data)) {
            dataManager.updateUserInfo(username, new String(data, StandardCharsets.UTF_8), ProductType.mCurreentProductType);
        }
    }
}

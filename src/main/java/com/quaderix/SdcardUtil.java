/*
 * Reports on primary external storage: whether it is mounted, its root path with a fallback to
 * internal app storage, and whether a given number of bytes fits in its free space. StatFs
 * supplies the free-space figure.
 */
package com.quaderix;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * sd卡相关工具类
 *
 */

public class SdcardUtil {
    private static final String TAG = "SdcardUtil";

    /**
     * Only the MEDIA_MOUNTED state counts, so read-only or removed storage returns false.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when storage is not mounted, and callers must check for that.
     */
    public static File getSDPath() {
        return isExternalStorageWritable() ? Environment.getExternalStorageDirectory() : null;
    }

    /**
     * Falls back to the app's internal files directory when external storage is not mounted.
     */
    public static String getSdCard(Context context) {
        return isExternalStorageWritable() ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : context.getFilesDir().getAbsolutePath();
    }

    /**
     * 判断指定大小的空间是否可写入
     *
     * @param byteSize byte
     * @return true:可写入 false:不可写入
     */
    public static boolean canWriteData(long byteSize) {
        // Needs emulated storage, a mounted path and enough free bytes. For example, a request for
        // 5000 bytes fails when only 4096 are free.
        boolean isEmulated = Environment.isExternalStorageEmulated();
        File sdPath = getSDPath();

        return isEmulated && sdPath != null && getAvailableSize(sdPath.getAbsolutePath()) >= byteSize;
    }

    /**
     * 获取可用内存大小
     */
    public static long getAvailableSize(String path) {
        // Free bytes are block size times available blocks, for example 4096 × 1000 = 4096000. Any
        // failure is logged and gives 0, which reads the same as no space.
        long available = 0;
        try {
            File file = new File(path);
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            available = blockSize * availableBlocks;
        } catch (Exception e) {
            Log.e(TAG, "获取SD卡可用内存出错", e);
        }
        return available;
    }
}

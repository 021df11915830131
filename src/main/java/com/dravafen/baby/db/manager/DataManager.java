package com.dravafen.baby.db.manager;

import android.content.Context;
import android.util.Log;

import com.dravafen.repository.db.manager.DBManagerFactory;

/**
 * Opens the app's ObjectBox store once and hands it to the repository layer, so the DAOs and
 * services read and write through it.
 */
public class DataManager {
    private static final String TAG = "DataManager";

    private static volatile DataManager instance;

    private DataManager(Context context) {
        try {
            ObjectBox.getInstance().init(context);
            DBManagerFactory.getInstance().setDB(ObjectBox.getInstance());
        } catch (Throwable e) {
            // The store's native library exists only for some platforms; without it the app runs
            // on without a local database.
            Log.e(TAG, "DataManager: 数据库初始化失败", e);
        }
    }

    public static DataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager(context);
                }
            }
        }
        return instance;
    }
}

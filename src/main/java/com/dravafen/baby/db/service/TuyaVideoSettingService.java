/*
 * Enum singleton that stores, reads, upserts and deletes TuyaVideoSettingEntity rows through the
 * DAO from DBManagerFactory, using entity instances as query conditions.
 */
package com.dravafen.baby.db.service;

import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;

import javax.annotation.Nullable;

public enum TuyaVideoSettingService {
    INSTANCE;

    private static final String TAG = "TuyaVideoSettingService";

    /**
     * This is a plain add, unlike updateVideoSetting, which uses addOrUpdate and covers a row that
     * may already exist.
     */
    public void saveVideSetting(TuyaVideoSettingEntity videoSetting) {
        DBManagerFactory.getInstance().getDAO(TuyaVideoSettingEntity.class).add(videoSetting);
    }

    @Nullable
    public TuyaVideoSettingEntity getVideoSetting(TuyaVideoSettingEntity condition) {
        return DBManagerFactory.getInstance().getDAO(TuyaVideoSettingEntity.class).getUniqueByCondition(condition);
    }

    public void updateVideoSetting(TuyaVideoSettingEntity videoSetting) {
        DBManagerFactory.getInstance().getDAO(TuyaVideoSettingEntity.class).addOrUpdate(videoSetting);
    }

    private void saveVideoSetting(TuyaVideoSettingEntity videoSetting) {
        DBManagerFactory.getInstance().getDAO(TuyaVideoSettingEntity.class).add(videoSetting);
    }

    /**
     * Returns the long that the DAO's deleteByCondition reports.
     */
    public long deleteVideoSetting(TuyaVideoSettingEntity condition) {
        return DBManagerFactory.getInstance().getDAO(TuyaVideoSettingEntity.class).deleteByCondition(condition);
    }
}

/*
 * Enum singleton that upserts a user's UserConfigEntity and reads it back by user id alone.
 */
package com.dravafen.baby.db.service;

import com.dravafen.baby.db.entity.UserConfigEntity;
import com.dravafen.repository.db.manager.DBManagerFactory;

public enum UserConfigService {
    INSTANCE;

    public void updateMqttInfo(UserConfigEntity mqttInfo) {
        DBManagerFactory.getInstance().getDAO(UserConfigEntity.class).addOrUpdate(mqttInfo);
    }

    /**
     * The condition entity has only userId set, so the lookup matches on that field alone.
     */
    public UserConfigEntity getMqttInfo(String userId) {
        UserConfigEntity configEntity = new UserConfigEntity();
        configEntity.setUserId(userId);
        return DBManagerFactory.getInstance().getDAO(UserConfigEntity.class).getUniqueByCondition(configEntity);
    }
}

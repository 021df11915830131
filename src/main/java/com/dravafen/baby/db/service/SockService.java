/*
 * Enum singleton holding the database operations for sock devices: device info rows, per-device
 * settings, and heart-rate and blood-oxygen history. Calls go straight to DAOs from
 * DBManagerFactory, or through DBCommonService for upserts, with entity instances used as query
 * conditions. deleteSockInfo ties the tables together by removing a device, its settings and its
 * histories inside one runInTx call.
 */
package com.dravafen.baby.db.service;

import com.dravafen.baby.annotation.PrintDBLog;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity;
import com.dravafen.baby.db.entity.SockRateHistoryEntity;
import com.dravafen.baby.db.entity.SockSettingEntity;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.repository.db.manager.DBManagerFactory;

import java.util.List;

import javax.annotation.Nullable;

public enum SockService {
    INSTANCE;

    /**
     * The condition sets only userId and childId, so any device row for that user and child
     * counts. The method returns true when the query result is non-empty.
     */
    public boolean hasSock(String userId, String childId) {
        DeviceBasicInfoEntity entity = new DeviceBasicInfoEntity();
        entity.setUserId(userId);
        entity.setChildId(childId);
        List<DeviceBasicInfoEntity> sockEntities = DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class).getByCondition(entity);
        return !sockEntities.isEmpty();
    }

    public void saveSockInfo(DeviceBasicInfoEntity sockEntity) {
        DBCommonService.INSTANCE.saveOrUpdateEntity(sockEntity, DeviceBasicInfoEntity.class);
    }

    @Nullable
    public DeviceBasicInfoEntity getSockInfo(DeviceBasicInfoEntity sockEntity) {
        return DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class).getUniqueByCondition(sockEntity);
    }

    /**
     * Four deletions run in order inside one runInTx Runnable: first device rows matching the
     * whole condition, then settings matched by devId and userId, then rate history, then
     * blood-oxygen history. The condition must be non-null, since its getters are read inside the
     * Runnable.
     */
    public void deleteSockInfo(final DeviceBasicInfoEntity condition) {
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                // 删除设备
                DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class).deleteByCondition(condition);
                // 删除设备配置
                SockSettingEntity settingEntity = new SockSettingEntity();
                settingEntity.setDevId(condition.getDevId());
                settingEntity.setUserId(condition.getUserId());
                deleteSockSetting(settingEntity);
                // 删除心率历史
                SockRateHistoryEntity historyEntity = new SockRateHistoryEntity();
                // History rows are matched by childId when the condition has one, otherwise by
                // devId, and always by userId. For example, an empty childId removes that device's
                // history for the user, while a set childId removes history by child and user
                // instead of by device.
                if (StringUtil.isEmpty(condition.getChildId())) {
                    historyEntity.setDevId(condition.getDevId());
                } else {
                    historyEntity.setChildId(condition.getChildId());
                }
                historyEntity.setUserId(condition.getUserId());
                deleteSockHistory(historyEntity, SockRateHistoryEntity.class);
                // 删除血氧历史
                SockBloodOxygenHistoryEntity bloodEntity = new SockBloodOxygenHistoryEntity();
                if (StringUtil.isEmpty(condition.getChildId())) {
                    bloodEntity.setDevId(condition.getDevId());
                } else {
                    bloodEntity.setChildId(condition.getChildId());
                }
                bloodEntity.setUserId(condition.getUserId());
                deleteSockHistory(bloodEntity, SockBloodOxygenHistoryEntity.class);
            }
        });

    }

    public void saveSockSetting(SockSettingEntity settingEntity) {
        DBCommonService.INSTANCE.saveOrUpdateEntity(settingEntity, SockSettingEntity.class);
    }

    public SockSettingEntity getSockSetting(SockSettingEntity condition) {
        return DBManagerFactory.getInstance().getDAO(SockSettingEntity.class).getUniqueByCondition(condition);
    }

    public void deleteSockSetting(SockSettingEntity condition) {
        DBManagerFactory.getInstance().getDAO(SockSettingEntity.class).deleteByCondition(condition);
    }

    public <T> void saveSockHistory(List<T> list, Class<T> tClass) {
        DBManagerFactory.getInstance().getDAO(tClass).add(list);
    }

    @PrintDBLog(enable = false)
    public <T> void saveSockHistory(T t, Class<T> tClass) {
        DBManagerFactory.getInstance().getDAO(tClass).add(t);
    }

    @PrintDBLog(enable = false)
    public <T> List<T> getSockHistory(T condition, Class<T> tClass, String... conditions) {
        return DBManagerFactory.getInstance().getDAO(tClass).getByCondition(condition, conditions);
    }

    public <T> void deleteSockHistory(T condition, Class<T> tClass) {
        DBManagerFactory.getInstance().getDAO(tClass).deleteByCondition(condition);
    }
}

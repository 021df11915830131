/*
 * Binds the base DAO to the box for monthly monitor history entities from ObjectBox.getInstance();
 * it adds no methods of its own.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * 监测仪表 每个月的 数据 <br/>
 */

public class MonitorMonthHistoryDAO  extends ObjBoxAbsDAO<MonitorHistoryDataByMonthEntity> {
    public MonitorMonthHistoryDAO() {
        super(ObjectBox.getInstance().get().boxFor(MonitorHistoryDataByMonthEntity.class));
    }
}

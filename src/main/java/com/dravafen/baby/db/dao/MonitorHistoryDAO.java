/*
 * Binds the base DAO to the box for daily monitor history entities from ObjectBox.getInstance();
 * all operations come from the base class.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 实时体温历史记录图表的 DataObject<br/>
 */
public class MonitorHistoryDAO extends ObjBoxAbsDAO<MonitorHistoryDataByDayEntity> {
    public MonitorHistoryDAO() {
        super(ObjectBox.getInstance().get().boxFor(MonitorHistoryDataByDayEntity.class));
    }
}

/*
 * Binds the base DAO to the box for monthly station history entities from ObjectBox.getInstance();
 * all operations are inherited.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * 体温站历史数据 图表信息<br/>
 */
public class StationMonthHistoryDAO extends ObjBoxAbsDAO<StationHistoryDataByMonthEntity> {
    public StationMonthHistoryDAO() {
        super(ObjectBox.getInstance().get().boxFor(StationHistoryDataByMonthEntity.class));
    }
}

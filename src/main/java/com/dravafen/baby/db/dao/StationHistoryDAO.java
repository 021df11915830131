/*
 * Binds the base DAO to the box for daily station history entities from ObjectBox.getInstance();
 * all operations are inherited.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.StationHistoryDataByDayEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * 体温站历史数据 图表信息<br/>
 */
public class StationHistoryDAO extends ObjBoxAbsDAO<StationHistoryDataByDayEntity> {
    public StationHistoryDAO() {
        super(ObjectBox.getInstance().get().boxFor(StationHistoryDataByDayEntity.class));
    }
}

/*
 * Binds the base DAO to the box for history request records in the store from
 * ObjectBox.getInstance(), adding no queries of its own.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.HistoryRequestRecordEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 前额体温 历史数据 请求记录表 DAO<br/>
 */
public class HistoryRequestRecordDAO extends ObjBoxAbsDAO<HistoryRequestRecordEntity> {
  public HistoryRequestRecordDAO() {
    super(ObjectBox.getInstance().get().boxFor(HistoryRequestRecordEntity.class));
  }
}

/*
 * Binds the base DAO to the box for sock blood oxygen history entities from
 * ObjectBox.getInstance(); nothing else is added.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 智能袜历史数据操作接口<br/>
 */
public class SockHistoryDAO extends ObjBoxAbsDAO<SockBloodOxygenHistoryEntity> {
  public SockHistoryDAO() {
    super(ObjectBox.getInstance().get().boxFor(SockBloodOxygenHistoryEntity.class));
  }
}

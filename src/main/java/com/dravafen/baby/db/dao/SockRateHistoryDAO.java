/*
 * Binds the base DAO to the sock rate history entity's box from ObjectBox.getInstance(); it adds
 * no methods.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.SockRateHistoryEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 智能袜心率历史数据操作类<br/>
 */
public class SockRateHistoryDAO extends ObjBoxAbsDAO<SockRateHistoryEntity> {
  public SockRateHistoryDAO() {
    super(ObjectBox.getInstance().get().boxFor(SockRateHistoryEntity.class));
  }
}

/*
 * Binds the base DAO to the sock minute history entity's box from ObjectBox.getInstance(); it adds
 * no methods.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.SockHistoryMinuteEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 智能袜微历史表操作类<br/>
 */
public class SockHistoryMinuteDAO extends ObjBoxAbsDAO<SockHistoryMinuteEntity> {
  public SockHistoryMinuteDAO() {
    super(ObjectBox.getInstance().get().boxFor(SockHistoryMinuteEntity.class));
  }
}

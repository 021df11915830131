/*
 * Binds the base DAO to the sock history board entity's box from ObjectBox.getInstance(), with no
 * methods of its own.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.SockHistoryBoardEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 智能袜历史数据看板<br/>
 */
public class SockHistoryBoardDAO extends ObjBoxAbsDAO<SockHistoryBoardEntity> {
  public SockHistoryBoardDAO() {
    super(ObjectBox.getInstance().get().boxFor(SockHistoryBoardEntity.class));
  }
}

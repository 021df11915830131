/*
 * Binds the base DAO to the sock setting entity's box from ObjectBox.getInstance(), adding nothing
 * else.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.SockSettingEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 智能袜设置表操作对象<br/>
 */
public class SockSettingDAO extends ObjBoxAbsDAO<SockSettingEntity> {
  public SockSettingDAO() {
    super(ObjectBox.getInstance().get().boxFor(SockSettingEntity.class));
  }
}

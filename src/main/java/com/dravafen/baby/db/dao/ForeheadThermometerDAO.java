/*
 * Binds the base DAO to the forehead thermometer entity's box in the store obtained through
 * ObjectBox.getInstance().
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 前额体温计对象 DAO 封装了操作数据表的方法<br/>
 */
public class ForeheadThermometerDAO extends ObjBoxAbsDAO<ForeheadThermometerEntity> {
  public ForeheadThermometerDAO() {
    super(ObjectBox.getInstance().get().boxFor(ForeheadThermometerEntity.class));
  }
}

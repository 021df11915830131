/*
 * Queries device basic info records through the box handed to the base DAO, which the constructor
 * takes from the store obtained through ObjectBox.getInstance(). Both lookups build a query, run
 * it once and close the builder before returning the list.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity_;
import com.dravafen.baby.db.manager.ObjectBox;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

/**
 * Description 设备基本信息DAO<br/>
 */
public class DeviceBasicInfoDAO extends ObjBoxAbsDAO<DeviceBasicInfoEntity> {
  public DeviceBasicInfoDAO() {
    super(ObjectBox.getInstance().get().boxFor(DeviceBasicInfoEntity.class));
  }

  /**
   * Returns devices whose userId and childId equal the entity's, both compared case-sensitively,
   * and whose devId is one of ids.
   */
  public List<DeviceBasicInfoEntity> getDeviceByIds(DeviceBasicInfoEntity entity, Collection<String> ids) {
    QueryBuilder<DeviceBasicInfoEntity> queryBuilder = mBox.query();
    List<DeviceBasicInfoEntity> devices = queryBuilder
        .equal(DeviceBasicInfoEntity_.userId, entity.getUserId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
        .and().equal(DeviceBasicInfoEntity_.childId, entity.getChildId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
        .and().in(DeviceBasicInfoEntity_.devId, ids.toArray(new String[0]), QueryBuilder.StringOrder.CASE_SENSITIVE)
        .build().find();
    queryBuilder.close();
    return devices;
  }

  /**
   * Like getDeviceByIds but ignores the entity's childId: any record with a non-null childId
   * matches, so the result is the user's devices in ids that carry some child.
   */
  public List<DeviceBasicInfoEntity> getBoundDevice(DeviceBasicInfoEntity entity, Collection<String> ids) {
    QueryBuilder<DeviceBasicInfoEntity> queryBuilder = mBox.query();
    List<DeviceBasicInfoEntity> devices = queryBuilder
        .equal(DeviceBasicInfoEntity_.userId, entity.getUserId(), QueryBuilder.StringOrder.CASE_SENSITIVE).and()
        .notNull(DeviceBasicInfoEntity_.childId).and()
        .in(DeviceBasicInfoEntity_.devId, ids.toArray(new String[0]), QueryBuilder.StringOrder.CASE_SENSITIVE)
        .build().find();

    queryBuilder.close();
    return devices;
  }

}

/*
 * Reads and updates forehead temperature records in the box the constructor takes from the store
 * obtained through ObjectBox.getInstance(). The writes that read records and put them back run
 * inside DBManagerFactory's runInTx, so the read and the write form one unit. getByCondition turns
 * only the fields the entity reports as modified into query conditions, then applies optional
 * sorting and paging from a string array. The other queries filter on the assigned, deleted,
 * fromServer and status properties, and each closes its builder after find.
 */
package com.dravafen.baby.db.dao;

import android.util.Log;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadRecordEntity_;
import com.dravafen.baby.db.manager.ObjectBox;
import com.dravafen.baby.db.util.EntityUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Description 体温记录DAO 封装操作数据库的接口<br/>
 */
public class ForeheadRecordDAO extends ObjBoxAbsDAO<ForeheadRecordEntity> {
  public ForeheadRecordDAO() {
    super(ObjectBox.getInstance().get().boxFor(ForeheadRecordEntity.class));
  }

  /**
   * 更新温度记录分配的用户ID
   *
   * @param childId childId
   * @param ids     ids
   */
  public void assignRecord(String childId, List<Long> ids) {
    // Copies the ids into a primitive array because the box's bulk get takes long[].
    long[] tmp = new long[ids.size()];
    for (int i = 0; i < ids.size(); i++) {
      tmp[i] = ids.get(i);
    }
    // Each found record is marked as assigned to childId, and all of them go back in a single bulk
    // put inside the transaction.
    DBManagerFactory.getInstance().runInTx(new Runnable() {
      @Override
      public void run() {
        List<ForeheadRecordEntity> records = mBox.get(tmp);
        for (ForeheadRecordEntity record : records) {
          record.setAssignedRoleId(childId);
          record.setAssigned(true);
        }
        mBox.put(records);
      }
    });
  }


  /**
   * limits: [0] offset, [1] limit, [2] 排序字段, [3] "desc" 为降序
   */
  @SneakyThrows
  @Override
  public List<ForeheadRecordEntity> getByCondition(ForeheadRecordEntity entity, String... limits) {
    // A null entity, or one with no modified fields, yields an empty list rather than every
    // record.
    if (entity == null)
      return new ArrayList<>();
    Set<String> modifyFields = entity.getModifyField();
    if (modifyFields == null || modifyFields.isEmpty())
      return new ArrayList<>();
    QueryBuilder<ForeheadRecordEntity> queryBuilder = mBox.query();
    Property[] properties = mBox.getEntityInfo().getAllProperties();
    boolean fold = true;
    for (String field : modifyFields) {
      // Field names match property names ignoring case; a field with no matching property adds no
      // condition.
      for (Property property : properties) {
        if (property.name.equalsIgnoreCase(field)) {
          // fold keeps and() away from the first condition, so and() joins each later one to the
          // one before it. A boolean's "equal or null" pair gets no and() before it, so it stands
          // alone and is joined by the AND that the built query puts between separate conditions.
          boolean supported = property.type.isAssignableFrom(String.class)
              || property.type.isAssignableFrom(int.class) || property.type.isAssignableFrom(byte[].class)
              || property.type.isAssignableFrom(Date.class);
          if (!fold && supported)
            queryBuilder.and();
          fold = fold && !supported;
          // Null values fall back per type: a String compares with an empty string and an int with
          // -1. A boolean condition always also matches records where the property is null. Types
          // with no branch only log a warning.
          Object value = EntityUtil.getFieldValue(field, entity);
          boolean isNull = (value == null);
          if (property.type.isAssignableFrom(String.class)) {
            queryBuilder.equal(property, isNull ? "" : (String) value, QueryBuilder.StringOrder.CASE_INSENSITIVE);
          } else if (property.type.isAssignableFrom(boolean.class)) {
            queryBuilder.equal(property, (!isNull) && (boolean) value).or().isNull(property);
          } else if (property.type.isAssignableFrom(int.class)) {
            queryBuilder.equal(property, isNull ? -1 : (int) value);
          } else if (property.type.isAssignableFrom(byte[].class)) {
            queryBuilder.equal(property, isNull ? null : (byte[]) value);
          } else if (property.type.isAssignableFrom(Date.class)) {
            queryBuilder.equal(property, isNull ? null : (Date) value);
          } else Log.w(TAG, "getByCondition: \u4e0d\u652f\u6301\u7684\u6570\u636e\u7c7b\u578b");
        }
      }
    }

    //排序查询
    if (limits != null && limits.length == 4) {
      String sorted_property = limits[2];
      for (Property property : properties) {
        if (property.name.equals(sorted_property)) {
          if (limits[3].equals("desc"))
            queryBuilder.orderDesc(property);
          else queryBuilder.order(property);
        }
      }
    }
    // Two or more entries turn on paging: with {10, 20} the query skips 10 matches and returns at
    // most 20, and three entries page without sorting. Non-numeric values make parseInt throw.
    List<ForeheadRecordEntity> records = ((limits == null || limits.length < 2) ? queryBuilder.build().find() : queryBuilder.build().find(Integer.parseInt(limits[0]), Integer.parseInt(limits[1])));
    queryBuilder.close();
    return records;
  }

  /**
   * Returns records that are assigned, not deleted, not from the server and whose status is
   * neither 1 nor 2. An empty userId returns an empty list without querying.
   */
  public List<ForeheadRecordEntity> getAllUnUploadedRecords(String userId) {
    if (StringUtil.isEmpty(userId))
      return new ArrayList<>();
    QueryBuilder<ForeheadRecordEntity> builder = mBox.query();
    List<ForeheadRecordEntity> records = builder
        .equal(ForeheadRecordEntity_.assigned, true).and()
        .equal(ForeheadRecordEntity_.deleted, false).and()
        .equal(ForeheadRecordEntity_.fromServer, false).and()
        .notIn(ForeheadRecordEntity_.status, new int[]{1, 2})
        .build().find();
    builder.close();
    return records;
  }

  /**
   * 将状态为 1 的未上传记录重置为状态 3
   *
   * @param userId userId
   */
  public void resetAllRecordsStatus(String userId) {
    if (StringUtil.isEmpty(userId))
      return;
    DBManagerFactory.getInstance().runInTx(new Runnable() {
      @Override
      public void run() {
        // The query and the update share one transaction, so the records changed are the ones
        // found with status 1, each set to 3 and saved through the base class's update.
        QueryBuilder<ForeheadRecordEntity> builder = mBox.query();
        List<ForeheadRecordEntity> records = builder
            .equal(ForeheadRecordEntity_.assigned, true).and()
            .equal(ForeheadRecordEntity_.deleted, false).and()
            .equal(ForeheadRecordEntity_.fromServer, false).and()
            .equal(ForeheadRecordEntity_.status, 1L)
            .build().find();
        builder.close();

        for (ForeheadRecordEntity entity : records) {
          entity.setStatus(3);
        }

        update(records);
      }
    });
  }
}

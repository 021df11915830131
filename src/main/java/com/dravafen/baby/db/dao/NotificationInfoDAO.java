/*
 * Stores and looks up notification entries in the box the constructor takes from the store
 * obtained through ObjectBox.getInstance().
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.NotificationInfoEntry;
import com.dravafen.baby.db.entity.NotificationInfoEntry_;
import com.dravafen.baby.db.manager.ObjectBox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 通知相关的数据库接口<br/>
 */
public class NotificationInfoDAO extends ObjBoxAbsDAO<NotificationInfoEntry> {

  public NotificationInfoDAO() {
    super(ObjectBox.getInstance().get().boxFor(NotificationInfoEntry.class));
  }

  /**
   * Puts the entry straight into the box and returns the id that put gives back, which is the
   * newly assigned id when the entry is new.
   */
  @Override
  public long addOrUpdate(NotificationInfoEntry notification) {
    return mBox.put(notification);
  }

  public List<NotificationInfoEntry> getNotificationListIds(List<String> ids) {
    // An empty id list returns an empty list before any query is built; otherwise entries whose
    // clientId is in ids match, ignoring case.
    if (ids.isEmpty()) {
      return new ArrayList<>();
    }
    QueryBuilder<NotificationInfoEntry> queryBuilder = mBox.query();
    List<NotificationInfoEntry> notifyList = queryBuilder
        .in(NotificationInfoEntry_.clientId, ids.toArray(new String[0]), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build().find();
    queryBuilder.close();

    return notifyList;
  }


}

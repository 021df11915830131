/*
 * Stores MonitorHistoryDataByMonthEntity objects in an ObjectBox store through a native cursor
 * handle. put writes one entity in two collect calls: the first carries the four string properties
 * and opens the put, and the second carries the id, the int type and the three float values,
 * closes the put and returns the stored id. Property ids come from the
 * MonitorHistoryDataByMonthEntity_ metadata, and the nested Factory lets the store build this
 * cursor for a transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MonitorHistoryDataByMonthEntityCursor extends Cursor<MonitorHistoryDataByMonthEntity> {
    /**
     * Shared id getter from the metadata class, which turns a null id into 0.
     */
    private static final MonitorHistoryDataByMonthEntity_.MonitorHistoryDataByMonthEntityIdGetter ID_GETTER = MonitorHistoryDataByMonthEntity_.__ID_GETTER;


    /**
     * Property ids are cached from the metadata so put passes the numbers the schema expects, for
     * example 2 for userId.
     */
    private final static int __ID_userId = MonitorHistoryDataByMonthEntity_.userId.id;
    private final static int __ID_formatDate = MonitorHistoryDataByMonthEntity_.formatDate.id;
    private final static int __ID_childId = MonitorHistoryDataByMonthEntity_.childId.id;
    private final static int __ID_type = MonitorHistoryDataByMonthEntity_.type.id;
    private final static int __ID_minValue = MonitorHistoryDataByMonthEntity_.minValue.id;
    private final static int __ID_maxValue = MonitorHistoryDataByMonthEntity_.maxValue.id;
    private final static int __ID_avgValue = MonitorHistoryDataByMonthEntity_.avgValue.id;
    private final static int __ID_uniqueSegment = MonitorHistoryDataByMonthEntity_.uniqueSegment.id;

    public MonitorHistoryDataByMonthEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MonitorHistoryDataByMonthEntity_.__INSTANCE, boxStore);

    }

    @Override
    public long getId(MonitorHistoryDataByMonthEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return ID of the put entity
     */
    @Override
    public long put(MonitorHistoryDataByMonthEntity entity) {
        String userId = entity.getUserId();
        // A null string is sent with property id 0, so that property is skipped instead of
        // written.
        int __id1 = userId != null ? __ID_userId : 0;
        String formatDate = entity.getFormatDate();
        int __id2 = formatDate != null ? __ID_formatDate : 0;
        String childId = entity.getChildId();
        int __id3 = childId != null ? __ID_childId : 0;
        String uniqueSegment = entity.getUniqueSegment();
        int __id9 = uniqueSegment != null ? __ID_uniqueSegment : 0;

        // This call must come first. Its PUT_FLAG_FIRST opens the put, and the PUT_FLAG_COMPLETE
        // call below finishes it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, userId, __id2, formatDate, __id3, childId, __id9, uniqueSegment);

        Long __assignedId = entity.getId();
        // A null id becomes 0, which ObjectBox treats as a new object that needs an id assigned.
        long __assignedIdV = __assignedId == null ? 0 : __assignedId;
        // The 0, 0 pairs fill argument slots this entity has no values for.
        long id = collect002033(cursor, __assignedIdV, PUT_FLAG_COMPLETE, __ID_type, entity.getType(), 0, 0, __ID_minValue, entity.getMinValue(), __ID_maxValue, entity.getMaxValue(), __ID_avgValue, entity.getAvgValue(), 0, 0, 0, 0, 0, 0);

        // Writes the returned id back, so a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<MonitorHistoryDataByMonthEntity> {
        @Override
        public Cursor<MonitorHistoryDataByMonthEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MonitorHistoryDataByMonthEntityCursor(tx, cursor, boxStore);
        }
    }

}

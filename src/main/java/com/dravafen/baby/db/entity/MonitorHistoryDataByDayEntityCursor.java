/*
 * Writes MonitorHistoryDataByDayEntity objects into ObjectBox through the native cursor. The
 * nested factory builds a cursor for a given transaction and raw cursor handle. put splits the
 * entity's properties across two collect calls and writes the id the store returns back onto the
 * entity. getId reads the id through the shared id getter from MonitorHistoryDataByDayEntity_.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MonitorHistoryDataByDayEntityCursor extends Cursor<MonitorHistoryDataByDayEntity> {
    private static final MonitorHistoryDataByDayEntity_.MonitorHistoryDataByDayEntityIdGetter ID_GETTER = MonitorHistoryDataByDayEntity_.__ID_GETTER;
    private static final int __ID_userId;
    private static final int __ID_type;
    private static final int __ID_childId;
    private static final int __ID_formatDate;
    private static final int __ID_time;
    private static final int __ID_value;

    public MonitorHistoryDataByDayEntityCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, MonitorHistoryDataByDayEntity_.__INSTANCE, boxStore);
    }

    public long getId(MonitorHistoryDataByDayEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public long put(MonitorHistoryDataByDayEntity entity) {
        String userId = entity.getUserId();
        // A null string is passed with property id 0 instead of its real id, so it is left out of
        // the stored object.
        int __id1 = userId != null ? __ID_userId : 0;
        String childId = entity.getChildId();
        int __id2 = childId != null ? __ID_childId : 0;
        String formatDate = entity.getFormatDate();
        int __id3 = formatDate != null ? __ID_formatDate : 0;
        String time = entity.getTime();
        int __id5 = time != null ? __ID_time : 0;
        // The first call, with id 0 and flag 1, carries the four string properties. The second
        // call, with flag 2, carries the entity id, type and value and returns the stored id, so
        // the order of the two calls must not change.
        collect400000(this.cursor, 0L, 1, __id1, userId, __id2, childId, __id3, formatDate, __id5, time);
        Long _id = entity.getId();
        Float value = entity.getValue();
        int __id10 = value != null ? __ID_value : 0;
        // When value is null, the float slot gets 0.0F rather than unboxing value, which would
        // throw a NullPointerException. A null id goes in as 0, so the store assigns a new one.
        long __assignedId2 = collect313311(this.cursor, _id != null ? _id : 0L, 2, 0, (String)null, 0, (String)null, 0, (String)null, 0, (byte[])null, __ID_type, entity.getType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, __id10, __id10 != 0 ? value : 0.0F, 0, 0.0D);
        entity.setId(__assignedId2);
        return __assignedId2;
    }

    static {
        // Property ids are taken from MonitorHistoryDataByDayEntity_, so formatDate uses id 7 even
        // though its ordinal is 4.
        __ID_userId = MonitorHistoryDataByDayEntity_.userId.id;
        __ID_type = MonitorHistoryDataByDayEntity_.type.id;
        __ID_childId = MonitorHistoryDataByDayEntity_.childId.id;
        __ID_formatDate = MonitorHistoryDataByDayEntity_.formatDate.id;
        __ID_time = MonitorHistoryDataByDayEntity_.time.id;
        __ID_value = MonitorHistoryDataByDayEntity_.value.id;
    }

    static final class Factory implements CursorFactory<MonitorHistoryDataByDayEntity> {
        Factory() {
        }

        public Cursor<MonitorHistoryDataByDayEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MonitorHistoryDataByDayEntityCursor(tx, cursor, boxStore);
        }
    }
}

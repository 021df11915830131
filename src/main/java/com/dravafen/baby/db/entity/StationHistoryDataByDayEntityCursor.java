/*
 * Writes StationHistoryDataByDayEntity objects into an ObjectBox store. put reads every field
 * through the getters, sends the four strings in a first collect call and the id, type and value
 * in a completing call, then writes the returned id back onto the entity. The nested Factory lets
 * the store create this cursor for a transaction. Property ids and the id getter come from
 * StationHistoryDataByDayEntity_.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StationHistoryDataByDayEntityCursor extends Cursor<StationHistoryDataByDayEntity> {
    /** Properties with converters: No converters at the moment. */
    private final static StationHistoryDataByDayEntity_.StationHistoryDataByDayEntityIdGetter ID_GETTER = StationHistoryDataByDayEntity_.__ID_GETTER;

    /**
     * These are store property ids read from the metadata rather than from field order. For
     * example, formatDate's id is 7 even though it is the third property.
     */
    private final static int __ID_userId = StationHistoryDataByDayEntity_.userId.id;
    private final static int __ID_formatDate = StationHistoryDataByDayEntity_.formatDate.id;
    private final static int __ID_time = StationHistoryDataByDayEntity_.time.id;
    private final static int __ID_value = StationHistoryDataByDayEntity_.value.id;
    private final static int __ID_type = StationHistoryDataByDayEntity_.type.id;
    private final static int __ID_deviceId = StationHistoryDataByDayEntity_.deviceId.id;

    public StationHistoryDataByDayEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StationHistoryDataByDayEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StationHistoryDataByDayEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity within its box. A newly inserted entity was assigned a new ID.
     */
    @SuppressWarnings({"UnusedAssignment", "ConstantConditions"})
    @Override
    public long put(StationHistoryDataByDayEntity entity) {
        String userId = entity.getUserId();
        // A null string sends property id 0, the same marker used for every unused slot in these
        // calls, so that field is left out rather than written.
        int __id = userId != null ? __ID_userId : 0;

        String formatDate = entity.getFormatDate();
        int __id1 = formatDate != null ? __ID_formatDate : 0;

        String time = entity.getTime();
        int __id2 = time != null ? __ID_time : 0;

        String deviceId = entity.getDeviceId();
        int __id8 = deviceId != null ? __ID_deviceId : 0;

        // PUT_FLAG_FIRST opens the put. The call that follows must carry PUT_FLAG_COMPLETE to
        // finish it and return the id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, userId, __id1, formatDate, __id2, time, __id8,
                deviceId);

        Float value = entity.getValue();
        int __id7 = value != null ? __ID_value : 0;

        Long id = entity.getId();
        // A null id goes out as 0, which asks the store for a new id, while a non-null id updates
        // that record. type always goes with its real property id, even when it is 0. A null value
        // sends property id 0 with the placeholder 0, so value is skipped.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0,
                null, __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id7, value != null ? value : 0,
                0, 0);
        // Writes the assigned id back so a later put of the same object updates the record instead
        // of inserting it again. The write also passes through the setter's aspect notification.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<StationHistoryDataByDayEntity> {
        @Override
        public Cursor<StationHistoryDataByDayEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StationHistoryDataByDayEntityCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes StationHistoryDataByMonthEntity objects into ObjectBox in two collect calls. The first
 * opens the put with the four strings. The second completes it with the id, type and the three
 * floats, and returns the record id, which put stores back on the entity. The nested Factory
 * builds the cursor for a transaction, and property ids come from
 * StationHistoryDataByMonthEntity_.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StationHistoryDataByMonthEntityCursor extends Cursor<StationHistoryDataByMonthEntity> {
    /**
     * Lets the store open this cursor inside a given transaction with its native cursor handle.
     */
    static final class Factory implements CursorFactory<StationHistoryDataByMonthEntity> {
        @Override
        public Cursor<StationHistoryDataByMonthEntity> createCursor(Transaction tx,
                                                                   long cursor,
                                                                   BoxStore boxStoreForEntities) {
            return new StationHistoryDataByMonthEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Maps a null entity id to 0, so getId reports objects that were never put as 0.
     */
    private static final StationHistoryDataByMonthEntity_.StationHistoryDataByMonthEntityIdGetter ID_GETTER = StationHistoryDataByMonthEntity_.__ID_GETTER;


    /**
     * Property ids taken from the metadata. put passes them to mark which slots hold data.
     */
    private static final int __ID_uniqueSegment = StationHistoryDataByMonthEntity_.uniqueSegment.id;
    private static final int __ID_userId = StationHistoryDataByMonthEntity_.userId.id;
    private static final int __ID_formatDate = StationHistoryDataByMonthEntity_.formatDate.id;
    private static final int __ID_type = StationHistoryDataByMonthEntity_.type.id;
    private static final int __ID_deviceId = StationHistoryDataByMonthEntity_.deviceId.id;
    private static final int __ID_minValue = StationHistoryDataByMonthEntity_.minValue.id;
    private static final int __ID_avgValue = StationHistoryDataByMonthEntity_.avgValue.id;
    private static final int __ID_maxValue = StationHistoryDataByMonthEntity_.maxValue.id;

    public StationHistoryDataByMonthEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StationHistoryDataByMonthEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StationHistoryDataByMonthEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (insert or update).
     *
     * @param entity The entity to put.
     * @return The ID of the entity within its box. A newly inserted entity was assigned a new ID.
     */
    @Override
    public long put(StationHistoryDataByMonthEntity entity) {
        String uniqueSegment = entity.getUniqueSegment();
        // A null string sends id 0, which the collect calls use for empty slots, so that field is
        // not written.
        int __id = uniqueSegment != null ? __ID_uniqueSegment : 0;

        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;

        String formatDate = entity.getFormatDate();
        int __id2 = formatDate != null ? __ID_formatDate : 0;

        String deviceId = entity.getDeviceId();
        int __id5 = deviceId != null ? __ID_deviceId : 0;

        // This call carries only the strings and PUT_FLAG_FIRST. Its id argument is 0 because the
        // real id goes with the completing call.
        collect400000(cursor, 0L, PUT_FLAG_FIRST, __id, uniqueSegment, __id1, userId, __id2, formatDate, __id5, deviceId);

        Long id = entity.getId();
        // A null id becomes 0, which inserts a new record; any other id updates that record. type
        // and the three floats always carry their real property ids, so zeros are stored as
        // values, and the remaining zero pairs fill unused slots.
        long __assignedId = collect002033(cursor, id == null ? 0 : id,
                PUT_FLAG_COMPLETE, __ID_type, entity.getType(), 0, 0, __ID_minValue, entity.getMinValue(), __ID_avgValue, entity.getAvgValue(), __ID_maxValue, entity.getMaxValue(),
                0, 0, 0, 0, 0, 0);
        // Stores the assigned id so a second put updates the same record. The setter also notifies
        // the aspect.
        entity.setId(__assignedId);
        return __assignedId;
    }
}

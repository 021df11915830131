/*
 * Writes SockBloodOxygenHistoryEntity objects to ObjectBox in a single native collect call. It
 * reads the inherited userId, devId, childId and timestamp along with the entity's own value, then
 * stores the returned id back on the entity. Property ids and the id getter come from
 * SockBloodOxygenHistoryEntity_, whose factory creates this cursor.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing data in SockBloodOxygenHistoryEntity.
 */
public final class SockBloodOxygenHistoryEntityCursor extends Cursor<SockBloodOxygenHistoryEntity> {
    /**
     * Null ids read as 0 through this shared getter.
     */
    private static final SockBloodOxygenHistoryEntity_.SockBloodOxygenHistoryEntityIdGetter ID_GETTER = SockBloodOxygenHistoryEntity_.__ID_GETTER;

    /**
     * These are schema ids, not ordinals: userId resolves to 2 and value to 6.
     */
    private final static int __ID_userId = SockBloodOxygenHistoryEntity_.userId.id;
    private final static int __ID_devId = SockBloodOxygenHistoryEntity_.devId.id;
    private final static int __ID_childId = SockBloodOxygenHistoryEntity_.childId.id;
    private final static int __ID_timestamp = SockBloodOxygenHistoryEntity_.timestamp.id;
    private final static int __ID_value = SockBloodOxygenHistoryEntity_.value.id;

    public SockBloodOxygenHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SockBloodOxygenHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SockBloodOxygenHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SockBloodOxygenHistoryEntity entity) {
        Long id = entity.getId();
        String userId = entity.getUserId();
        // A property id of 0 tells the native side to skip the slot, so a null string is left out.
        int __id2 = userId != null ? __ID_userId : 0;
        String devId = entity.getDevId();
        int __id3 = devId != null ? __ID_devId : 0;
        String childId = entity.getChildId();
        int __id4 = childId != null ? __ID_childId : 0;

        // All five properties fit in one call, so it carries both PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE. The three strings fill the string slots and the pair after them is an
        // unused 0/null slot. timestamp and value take numeric slots, and the trailing zero pairs
        // are empty. A null id is sent as 0 so the store assigns a new one.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, userId, __id3, devId, __id4, childId, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_value, entity.getValue(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Besides recording the id for later updates, this setter also fires the entity's
        // field-set aspect.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Exposed to the store through SockBloodOxygenHistoryEntity_.__CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<SockBloodOxygenHistoryEntity> {
        @Override
        public Cursor<SockBloodOxygenHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SockBloodOxygenHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes a HistoryRequestRecordEntity to ObjectBox in a single collect call and stores the
 * returned id back on the entity. The nested Factory lets the store open this cursor inside a
 * transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity "HistoryRequestRecordEntity".
 */
public final class HistoryRequestRecordEntityCursor extends Cursor<HistoryRequestRecordEntity> {


    private final static HistoryRequestRecordEntity_.HistoryRequestRecordEntityIdGetter ID_GETTER = HistoryRequestRecordEntity_.__ID_GETTER;

    private final static int __ID_userId = HistoryRequestRecordEntity_.userId.id;
    private final static int __ID_type = HistoryRequestRecordEntity_.type.id;
    private final static int __ID_key = HistoryRequestRecordEntity_.key.id;
    private final static int __ID_value = HistoryRequestRecordEntity_.value.id;

    public HistoryRequestRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryRequestRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HistoryRequestRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(HistoryRequestRecordEntity entity) {
        // A null id becomes 0, so the store inserts the entity and assigns a new id.
        long id = entity.getId() != null ? entity.getId() : 0;
        String userId = entity.getUserId();
        // A property id of 0 makes the collect call skip that slot, so a null userId, key or value
        // is not written.
        int __id4 = userId != null ? __ID_userId : 0;
        String key = entity.getKey();
        int __id3 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __idValue = value != null ? __ID_value : 0;
        // Flags 3 mean this one call is both first and complete, so the id goes in as the key. The
        // three string slots carry userId, key and value, the byte-array slot is empty, type uses
        // the first long slot, and every later slot is zero.
        long newId = collect313311(cursor, id, 3,
                __id4, userId, __id3, key, __idValue, value, 0, null, __ID_type, entity.getType(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // setId runs through the entity's setter, so the aspect is also called on every put.
        entity.setId(newId);
        return newId;
    }

    static final class Factory implements CursorFactory<HistoryRequestRecordEntity> {
        @Override
        public Cursor<HistoryRequestRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistoryRequestRecordEntityCursor(tx, cursor, boxStore);
        }
    }
}

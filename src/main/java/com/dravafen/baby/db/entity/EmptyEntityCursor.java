/*
 * Writes EmptyEntity objects to ObjectBox. With no data fields, put sends only the id in a single
 * collect call and copies the returned id back into the object's public field.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class EmptyEntityCursor extends Cursor<EmptyEntity> {
    private final static EmptyEntity_.EmptyEntityIdGetter ID_GETTER = EmptyEntity_.__ID_GETTER;


    public EmptyEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EmptyEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EmptyEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EmptyEntity entity) {


        Long id = entity.id;
        // Flag 3 opens and completes the put in this one call, and a null id is sent as 0 so the
        // store assigns a new one.
        long __assignedId = collect004000(cursor, id != null ? id : 0, 3,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // field-set is woven by EntityFieldSetAspect
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<EmptyEntity> {
        @Override
        public Cursor<EmptyEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EmptyEntityCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes SockHistoryBoardEntity objects into the ObjectBox store. It reads each value through the
 * entity's getters and tags it with the property id taken from SockHistoryBoardEntity_. The nested
 * Factory is what SockHistoryBoardEntity_ hands out as its cursor factory.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SockHistoryBoardEntityCursor extends Cursor<SockHistoryBoardEntity> {
    /**
     * Shared with SockHistoryBoardEntity_, and it maps a null id to 0.
     */
    private static final SockHistoryBoardEntity_.SockHistoryBoardEntityIdGetter ID_GETTER = SockHistoryBoardEntity_.__ID_GETTER;

    /**
     * Each value sent to the store is labelled with these ids, so they must match the ids in
     * SockHistoryBoardEntity_.
     */
    private static final int __ID_userId = SockHistoryBoardEntity_.userId.id;
    private static final int __ID_childId = SockHistoryBoardEntity_.childId.id;
    private static final int __ID_date = SockHistoryBoardEntity_.date.id;
    private static final int __ID_rateAverage = SockHistoryBoardEntity_.rateAverage.id;
    private static final int __ID_rateMin = SockHistoryBoardEntity_.rateMin.id;
    private static final int __ID_rateMax = SockHistoryBoardEntity_.rateMax.id;
    private static final int __ID_bloodAverage = SockHistoryBoardEntity_.bloodAverage.id;
    private static final int __ID_bloodMin = SockHistoryBoardEntity_.bloodMin.id;
    private static final int __ID_bloodMax = SockHistoryBoardEntity_.bloodMax.id;
    private static final int __ID_peacefulDuration = SockHistoryBoardEntity_.peacefulDuration.id;
    private static final int __ID_unPeacefulDuration = SockHistoryBoardEntity_.unPeacefulDuration.id;
    private static final int __ID_serverTimestamp = SockHistoryBoardEntity_.serverTimestamp.id;
    private static final int __ID_localTimestamp = SockHistoryBoardEntity_.localTimestamp.id;


    public SockHistoryBoardEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // SockHistoryBoardEntity_.__INSTANCE supplies the entity metadata to the base Cursor.
        super(tx, cursor, SockHistoryBoardEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SockHistoryBoardEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the entity in three chunks; only the last one carries the id and completes the put. */
    @Override
    public long put(SockHistoryBoardEntity entity) {
        String userId = entity.getUserId();
        // A null string is sent with property id 0, so that slot is skipped rather than written.
        // For example, with childId null, idx2 is 0 and only userId and date are stored in this
        // group.
        int idx1 = userId != null ? __ID_userId : 0;
        String childId = entity.getChildId();
        int idx2 = childId != null ? __ID_childId : 0;
        String date = entity.getDate();
        int idx3 = date != null ? __ID_date : 0;

        // The first chunk, flagged PUT_FLAG_FIRST, holds the three strings, both timestamps, both
        // durations and rateAverage. Unused slots are passed as 0 or null.
        collect313311(
                this.cursor, 0,
                PUT_FLAG_FIRST,
                idx1, userId, idx2, childId, idx3, date, 0, null,
                __ID_serverTimestamp, entity.getServerTimestamp(),
                __ID_localTimestamp, entity.getLocalTimestamp(),
                __ID_peacefulDuration, entity.getPeacefulDuration(),
                __ID_unPeacefulDuration, entity.getUnPeacefulDuration(),
                0, 0, 0, 0,
                __ID_rateAverage, entity.getRateAverage(),
                0, 0);
        // The middle chunk has flag 0 and carries rateMin, rateMax and bloodAverage. Across the
        // three chunks, each of the thirteen non-id properties is written exactly once.
        collect002033(
                this.cursor, 0, 0,
                0, 0, 0, 0,
                __ID_rateMin, entity.getRateMin(),
                __ID_rateMax, entity.getRateMax(),
                __ID_bloodAverage, entity.getBloodAverage(),
                0, 0, 0, 0, 0, 0);
        Long id = entity.getId();
        // A null id is sent as 0, which lets ObjectBox assign a new id; only this final call
        // returns the id the store used.
        long newId = collect002033(
                this.cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0,
                __ID_bloodMin, entity.getBloodMin(),
                __ID_bloodMax, entity.getBloodMax(),
                0, 0, 0, 0, 0, 0, 0, 0);
        // The write-back goes through setId, so EntityFieldSetAspect is told about it as well.
        entity.setId(newId);
        return newId;
    }

    static final class Factory implements CursorFactory<SockHistoryBoardEntity> {
        @Override
        public Cursor<SockHistoryBoardEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SockHistoryBoardEntityCursor(tx, cursor, boxStore);
        }
    }
}

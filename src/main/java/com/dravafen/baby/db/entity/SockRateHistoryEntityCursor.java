/*
 * Saves SockRateHistoryEntity objects to ObjectBox in a single collect313311 call flagged
 * PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, then writes the returned id back through setId. Null strings
 * are given property id 0 so they are skipped. The primitive timestamp and value are written on
 * every put.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "SockRateHistoryEntity".
 *
 * This Cursor is the glue between Java and native code in ObjectBox DB.
 * To do so, it must obey certain rules (e.g. passing the ID of newly inserted entities back to Java).
 */
public final class SockRateHistoryEntityCursor extends Cursor<SockRateHistoryEntity> {
	private static final SockRateHistoryEntity_.SockRateHistoryEntityIdGetter ID_GETTER = SockRateHistoryEntity_.__ID_GETTER;


	private final static int __ID_userId = SockRateHistoryEntity_.userId.id;
	private final static int __ID_devId = SockRateHistoryEntity_.devId.id;
	private final static int __ID_childId = SockRateHistoryEntity_.childId.id;
	private final static int __ID_timestamp = SockRateHistoryEntity_.timestamp.id;
	private final static int __ID_value = SockRateHistoryEntity_.value.id;

	public SockRateHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, SockRateHistoryEntity_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(SockRateHistoryEntity entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(SockRateHistoryEntity entity) {
		// A null id is sent as 0, which the put treats as a new object.
		Long id = entity.getId();
		String userId = entity.getUserId();
		// As in the other cursors, a null string gets slot id 0 and is left out; for example, a
		// null devId makes __id8 0.
		int __id6 = userId != null ? __ID_userId : 0;
		String devId = entity.getDevId();
		int __id8 = devId != null ? __ID_devId : 0;
		String childId = entity.getChildId();
		int __id11 = childId != null ? __ID_childId : 0;
		// All of this entity's values fit into one call, so the first and completing flags are
		// passed together and the result is the assigned id.
		long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
				__id6, userId, __id8, devId, __id11, childId, 0, null,
				__ID_timestamp, entity.getTimestamp(),
				__ID_value, entity.getValue(), 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0
		);
		// The id is written back through setId, which also notifies EntityFieldSetAspect.
		entity.setId(__assignedId);
		return __assignedId;
	}

	static final class Factory implements CursorFactory<SockRateHistoryEntity> {
		@Override
		public Cursor<SockRateHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new SockRateHistoryEntityCursor(tx, cursor, boxStore);
		}
	}
}

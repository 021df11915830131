/*
 * Saves SockHistoryMinuteEntity objects to ObjectBox. put reads each getter and gives a null value
 * property id 0 so the native side skips it. It then sends the values in two collect313311 calls:
 * the first is flagged PUT_FLAG_FIRST, and the second is flagged PUT_FLAG_COMPLETE and returns the
 * id written back to the entity. Property ids and the id getter come from
 * SockHistoryMinuteEntity_, and Factory lets that class create a cursor for a transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "SockHistoryMinuteEntity".
 *
 * This Cursor is the glue between Java and native code in ObjectBox DB.
 * To do so, it must obey certain rules (e.g. passing the ID of newly inserted entities back to Java).
 */
public final class SockHistoryMinuteEntityCursor extends Cursor<SockHistoryMinuteEntity> {
	/**
	 * Shared with SockHistoryMinuteEntity_, so getId maps a null id to 0 here too.
	 */
	private static final SockHistoryMinuteEntity_.SockHistoryMinuteEntityIdGetter ID_GETTER = SockHistoryMinuteEntity_.__ID_GETTER;


	/**
	 * Property ids are cached from the metadata class; for example, __ID_userId is 2, taken from
	 * SockHistoryMinuteEntity_.userId.
	 */
	private final static int __ID_userId = SockHistoryMinuteEntity_.userId.id;
	private final static int __ID_childId = SockHistoryMinuteEntity_.childId.id;
	private final static int __ID_date = SockHistoryMinuteEntity_.date.id;
	private final static int __ID_rateAverage = SockHistoryMinuteEntity_.rateAverage.id;
	private final static int __ID_bloodAverage = SockHistoryMinuteEntity_.bloodAverage.id;
	private final static int __ID_activity = SockHistoryMinuteEntity_.activity.id;
	private final static int __ID_bloodMin = SockHistoryMinuteEntity_.bloodMin.id;
	private final static int __ID_bloodMax = SockHistoryMinuteEntity_.bloodMax.id;
	private final static int __ID_rateMin = SockHistoryMinuteEntity_.rateMin.id;
	private final static int __ID_rateMax = SockHistoryMinuteEntity_.rateMax.id;
	private final static int __ID_serverTimestamp = SockHistoryMinuteEntity_.serverTimestamp.id;

	public SockHistoryMinuteEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, SockHistoryMinuteEntity_.__INSTANCE, boxStore);
	}

	@Override
	public long getId(SockHistoryMinuteEntity entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(SockHistoryMinuteEntity entity) {
		String userId = entity.getUserId();
		// A null string gets slot id 0, which marks the slot as unused. For example, with childId
		// null, __id10 is 0 and no childId is sent.
		int __id9 = userId != null ? __ID_userId : 0;
		String childId = entity.getChildId();
		int __id10 = childId != null ? __ID_childId : 0;
		String date = entity.getDate();
		int __id12 = date != null ? __ID_date : 0;
		Integer activity = entity.getActivity();
		// For the nullable Integers, the value expressions below check __idN != 0 before calling
		// intValue. If activity is null, 0 is passed in an unused slot and nothing is unboxed.
		int __id13 = activity != null ? __ID_activity : 0;
		Integer bloodMin = entity.getBloodMin();
		int __id14 = bloodMin != null ? __ID_bloodMin : 0;
		Integer bloodMax = entity.getBloodMax();
		int __id15 = bloodMax != null ? __ID_bloodMax : 0;
		Integer rateMin = entity.getRateMin();
		int __id16 = rateMin != null ? __ID_rateMin : 0;
		Integer rateMax = entity.getRateMax();
		int __id17 = rateMax != null ? __ID_rateMax : 0;

		// The first call uses key 0 with PUT_FLAG_FIRST, and its return value is ignored.
		// serverTimestamp and rateAverage are passed with their real property ids, so they are
		// always written.
		collect313311(cursor, 0, PUT_FLAG_FIRST,
				__id9, userId, __id10, childId, __id12, date, 0, null, __ID_serverTimestamp, entity.getServerTimestamp(),
				__id13, __id13 != 0 ? activity.intValue() : 0, __id14, __id14 != 0 ? bloodMin.intValue() : 0, __id15, __id15 != 0 ? bloodMax.intValue() : 0,
				__id16, __id16 != 0 ? rateMin.intValue() : 0, __id17, __id17 != 0 ? rateMax.intValue() : 0,
				__ID_rateAverage, entity.getRateAverage(), 0, 0);
		Long id = entity.getId();
		// The second call finishes the put. It is keyed by the entity's id, or 0 for a new object,
		// and fills only the position that held rateAverage in the first call, now with
		// bloodAverage.
		long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
				0, null, 0, null, 0, null, 0, null, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, __ID_bloodAverage, entity.getBloodAverage(), 0, 0
		);
		// setId triggers EntityFieldSetAspect like any other setter, so the aspect sees the
		// assigned id.
		entity.setId(__assignedId);
		return __assignedId;
	}

	static final class Factory implements CursorFactory<SockHistoryMinuteEntity> {
		@Override
		public Cursor<SockHistoryMinuteEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new SockHistoryMinuteEntityCursor(tx, cursor, boxStore);
		}
	}
}

/*
 * Writes Baby4BreathHistoryEntity objects into an ObjectBox store. Property ids are read once from
 * the Baby4BreathHistoryEntity_ metadata, and put packs the entity's strings, timestamp, value and
 * id into a single native collect call, then writes the returned id back onto the entity. The
 * nested Factory is what the metadata hands out so the store can create a cursor for a
 * transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity.
 */
public final class Baby4BreathHistoryEntityCursor extends Cursor<Baby4BreathHistoryEntity> {
	
	private final static Baby4BreathHistoryEntity_.Baby4BreathHistoryEntityIdGetter ID_GETTER = Baby4BreathHistoryEntity_.__ID_GETTER;
	
	
	/**
	 * Each id tags a value in the collect call; a null string is sent with 0 in place of its
	 * property id.
	 */
	private final static int __ID_userId = Baby4BreathHistoryEntity_.userId.id;
	private final static int __ID_devId = Baby4BreathHistoryEntity_.devId.id;
	private final static int __ID_childId = Baby4BreathHistoryEntity_.childId.id;
	private final static int __ID_timestamp = Baby4BreathHistoryEntity_.timestamp.id;
	private final static int __ID_value = Baby4BreathHistoryEntity_.value.id;
	
	
	public Baby4BreathHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, Baby4BreathHistoryEntity_.__INSTANCE, boxStore);
		
		
	}
	
	@Override
	public long getId(Baby4BreathHistoryEntity entity) {
		return ID_GETTER.getId(entity);
	}
	
	/**
	* Puts an entity into the box.
	*
	* @return The ID of the entity (new or existing).
	*/
	@Override
	public long put(Baby4BreathHistoryEntity entity) {
		String userId = entity.getUserId();
		int __id1 = userId != null ? __ID_userId : 0;
		String devId = entity.getDevId();
		int __id2 = devId != null ? __ID_devId : 0;
		String childId = entity.getChildId();
		int __id3 = childId != null ? __ID_childId : 0;
		
		Long id = entity.getId();
		
		// A never-stored entity with a null id goes in as 0; the unused string slot and trailing
		// numeric slots are filled with null and zeros.
		long __assignedId = collect313311(cursor, id != null ? id : 0, 3,
		__id1, userId, __id2, devId, __id3, childId, 0, null,
		__ID_timestamp, entity.getTimestamp(), __ID_value, entity.getValue(),0,0,0,0,0,0,0,0,0,0,0,0);
		// Writing the id back means a second put of the same object passes, say, 42 instead of 0,
		// which the put documentation describes as returning the existing id.
		entity.setId(__assignedId);
		
		return __assignedId;
	}
	
	
	static final class Factory implements CursorFactory<Baby4BreathHistoryEntity> {
		@Override
		public Cursor<Baby4BreathHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new Baby4BreathHistoryEntityCursor(tx, cursor, boxStore);
		}
	}
	
}

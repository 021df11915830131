/*
 * Writes ChildEntity objects into an ObjectBox store. put sends the eleven string fields through
 * three collect calls of up to four strings each, replacing a null string's property id with 0;
 * only the last call carries the entity's id and the two int fields, and its return value is the
 * id written back onto the entity. Property ids are read once from the ChildEntity_ metadata, and
 * the nested Factory creates a cursor for a transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity.
 */
public final class ChildEntityCursor extends Cursor<ChildEntity> {
	
	/**
	 * Reports a null id as 0 by way of the getter defined in ChildEntity_.
	 */
	private final static ChildEntity_.ChildEntityIdGetter ID_GETTER = ChildEntity_.__ID_GETTER;
	
	
	private final static int __ID_userId = ChildEntity_.userId.id;
	private final static int __ID_childId = ChildEntity_.childId.id;
	private final static int __ID_nickname = ChildEntity_.nickname.id;
	private final static int __ID_avatar = ChildEntity_.avatar.id;
	private final static int __ID_type = ChildEntity_.type.id;
	private final static int __ID_isShare = ChildEntity_.isShare.id;
	private final static int __ID_sortIndex = ChildEntity_.sortIndex.id;
	private final static int __ID_birthday = ChildEntity_.birthday.id;
	private final static int __ID_gender = ChildEntity_.gender.id;
	private final static int __ID_weight = ChildEntity_.weight.id;
	private final static int __ID_height = ChildEntity_.height.id;
	private final static int __ID_weight_unit = ChildEntity_.weight_unit.id;
	private final static int __ID_height_unit = ChildEntity_.height_unit.id;
	
	
	public ChildEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ChildEntity_.__INSTANCE, boxStore);
		
		
	}
	
	@Override
	public long getId(ChildEntity entity) {
		return ID_GETTER.getId(entity);
	}
	
	/**
	* Puts an entity into the box.
	*
	* @return The ID of the entity (new or existing).
	*/
	@Override
	public long put(ChildEntity entity) {
		String userId = entity.getUserId();
		int __id1 = userId != null ? __ID_userId : 0;
		String childId = entity.getChildId();
		int __id2 = childId != null ? __ID_childId : 0;
		String nickname = entity.getNickname();
		int __id3 = nickname != null ? __ID_nickname : 0;
		String avatar = entity.getAvatar();
		int __id4 = avatar != null ? __ID_avatar : 0;
		// First of the three calls, with flag 1; it passes 0 where the id goes and its return
		// value is discarded.
		collect400000(cursor, 0, 1, __id1, userId, __id2, childId, __id3, nickname, __id4, avatar);
		String type = entity.getType();
		int __id5 = type != null ? __ID_type : 0;
		String birthday = entity.getBirthday();
		int __id6 = birthday != null ? __ID_birthday : 0;
		String gender = entity.getGender();
		int __id7 = gender != null ? __ID_gender : 0;
		String weight = entity.getWeight();
		int __id8 = weight != null ? __ID_weight : 0;
		// Middle call with flag 0, again with 0 as the id and its result ignored.
		collect400000(cursor, 0, 0, __id5, type, __id6, birthday, __id7, gender, __id8, weight);
		String height = entity.getHeight();
		int __id9 = height != null ? __ID_height : 0;
		String weight_unit = entity.getWeight_unit();
		int __id10 = weight_unit != null ? __ID_weight_unit : 0;
		String height_unit = entity.getHeight_unit();
		int __id11 = height_unit != null ? __ID_height_unit : 0;
		
		Long id = entity.getId();
		
		// Last call with flag 2: only here is the real id passed, 0 for a never-stored child, and
		// only this result is kept.
		long __assignedId = collect313311(cursor, id != null ? id : 0, 2,
		__id9, height, __id10, weight_unit, __id11, height_unit, 0, null,
		__ID_isShare, entity.getIsShare(), __ID_sortIndex, entity.getSortIndex(),
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// Through ChildEntity.setId this also adds "id" to the modified-field collection.
		entity.setId(__assignedId);
		
		return __assignedId;
	}
	
	
	static final class Factory implements CursorFactory<ChildEntity> {
		@Override
		public Cursor<ChildEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ChildEntityCursor(tx, cursor, boxStore);
		}
	}
	
}

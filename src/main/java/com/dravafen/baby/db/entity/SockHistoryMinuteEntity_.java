/*
 * Describes SockHistoryMinuteEntity to ObjectBox: its name and entity id, a Property for each of
 * its twelve fields, which property is the id, how to read the id and how to create a cursor.
 * Static fields are initialized in textual order, so __INSTANCE must be declared before the
 * Property fields that receive it, or they would be given null. The cursor reads each Property's
 * id to label the values it stores.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SockHistoryMinuteEntity".
 */
public final class SockHistoryMinuteEntity_ implements EntityInfo<SockHistoryMinuteEntity> {

	public static final String __DB_NAME = "SockHistoryMinuteEntity";
	public static final int __ENTITY_ID = 18;
	public static final String __ENTITY_NAME = "SockHistoryMinuteEntity";
	
	public static final Class<SockHistoryMinuteEntity> __ENTITY_CLASS = SockHistoryMinuteEntity.class;
	public static final CursorFactory<SockHistoryMinuteEntity> __CURSOR_FACTORY = new SockHistoryMinuteEntityCursor.Factory();
	static final SockHistoryMinuteEntityIdGetter __ID_GETTER = new SockHistoryMinuteEntityIdGetter();
	public final static SockHistoryMinuteEntity_ __INSTANCE = new SockHistoryMinuteEntity_();
	/**
	 * The second argument is the ordinal and the third is the property id. The true flag marks id
	 * as the id property.
	 */
	public final static Property<SockHistoryMinuteEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

	/**
	 * Ordinals run from 0 to 11 and match the positions in __ALL_PROPERTIES. Property ids are not
	 * consecutive; for example, rateAverage is 6, bloodAverage is 9 and serverTimestamp is 14.
	 */
	public final static Property<SockHistoryMinuteEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

	public final static Property<SockHistoryMinuteEntity> childId = new Property<>(__INSTANCE, 2, 3, String.class, "childId");

	public final static Property<SockHistoryMinuteEntity> date = new Property<>(__INSTANCE, 3, 4, String.class, "date");

	public final static Property<SockHistoryMinuteEntity> rateAverage = new Property<>(__INSTANCE, 4, 6, float.class, "rateAverage");

	public final static Property<SockHistoryMinuteEntity> bloodAverage = new Property<>(__INSTANCE, 5, 9, float.class, "bloodAverage");

	public final static Property<SockHistoryMinuteEntity> activity = new Property<>(__INSTANCE, 6, 16, Integer.class, "activity");

	public final static Property<SockHistoryMinuteEntity> bloodMin = new Property<>(__INSTANCE, 7, 17, Integer.class, "bloodMin");

	public final static Property<SockHistoryMinuteEntity> bloodMax = new Property<>(__INSTANCE, 8, 18, Integer.class, "bloodMax");

	public final static Property<SockHistoryMinuteEntity> rateMin = new Property<>(__INSTANCE, 9, 19, Integer.class, "rateMin");

	public final static Property<SockHistoryMinuteEntity> rateMax = new Property<>(__INSTANCE, 10, 20, Integer.class, "rateMax");

	public final static Property<SockHistoryMinuteEntity> serverTimestamp = new Property<>(__INSTANCE, 11, 14, long.class, "serverTimestamp");

	/**
	 * The array order must match the ordinals given above, from id at 0 to serverTimestamp at 11.
	 */
	@SuppressWarnings("unchecked")
	public final static Property<SockHistoryMinuteEntity>[] __ALL_PROPERTIES = new Property[]{
			id,
			userId,
			childId,
			date,
			rateAverage,
			bloodAverage,
			activity,
			bloodMin,
			bloodMax,
			rateMin,
			rateMax,
			serverTimestamp
	};
	/**
	 * This is the same object as id, so getIdProperty and __ALL_PROPERTIES[0] refer to one
	 * Property.
	 */
	public final static Property<SockHistoryMinuteEntity> __ID_PROPERTY = id;
	
	@Override
	public Class<SockHistoryMinuteEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public Property<SockHistoryMinuteEntity>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<SockHistoryMinuteEntity> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<SockHistoryMinuteEntity> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<SockHistoryMinuteEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	static final class SockHistoryMinuteEntityIdGetter implements IdGetter<SockHistoryMinuteEntity> {
		@Override
		public long getId(SockHistoryMinuteEntity object) {
			// A null id means the object has not been stored, and it is reported as 0; an id of 42
			// is returned as 42.
			Long id = object.getId();
			return id != null ? id : 0;
		}
	}
}

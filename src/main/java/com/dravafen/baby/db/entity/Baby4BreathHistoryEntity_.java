/*
 * Describes Baby4BreathHistoryEntity to ObjectBox through one shared instance that reports the
 * entity's name, numeric entity id, property list, id property, id getter and cursor factory. The
 * cursor reads its property ids from the static Property fields here and takes __ID_GETTER from
 * this class, so these declarations and the cursor's put have to name the same properties.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Baby4BreathHistoryEntity_ implements EntityInfo<Baby4BreathHistoryEntity> {
	
	static final Baby4BreathHistoryEntityIdGetter __ID_GETTER = new Baby4BreathHistoryEntityIdGetter();
	
	public static final String __DB_NAME = "Baby4BreathHistoryEntity";
	public static final int __ENTITY_ID = 21;
	public static final String __ENTITY_NAME = "Baby4BreathHistoryEntity";
	public static final Class<Baby4BreathHistoryEntity> __ENTITY_CLASS = Baby4BreathHistoryEntity.class;
	public static final CursorFactory<Baby4BreathHistoryEntity> __CURSOR_FACTORY = new Baby4BreathHistoryEntityCursor.Factory();
	/**
	 * Static fields initialise in textual order, so this must stay above the Property fields: each
	 * Property constructor receives __INSTANCE, which would still be null if it were declared
	 * after them.
	 */
	public static final Baby4BreathHistoryEntity_ __INSTANCE = new Baby4BreathHistoryEntity_();
	
	/**
	 * The second number is the property id the cursor reads through .id, for example 1 for userId
	 * and 6 for value; the first is the property's position in __ALL_PROPERTIES, 0 through 5. Only
	 * id takes the extra arguments, and it is also exposed as __ID_PROPERTY.
	 */
	public final static Property<Baby4BreathHistoryEntity>
		userId = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 0, 1, String.class, "userId"),
		devId = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 1, 2, String.class, "devId"),
		childId = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 2, 3, String.class, "childId"),
		timestamp = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 3, 4, long.class, "timestamp"),
		id = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 4, 5, Long.class, "id", true, "id"),
		value = new Property<Baby4BreathHistoryEntity>(__INSTANCE, 5, 6, int.class, "value");
	
	@SuppressWarnings("unchecked")
	public final static Property<Baby4BreathHistoryEntity>[] __ALL_PROPERTIES = new Property[] {
		userId,
		devId,
		childId,
		timestamp,
		id,
		value
	};
	
	public final static Property<Baby4BreathHistoryEntity> __ID_PROPERTY = id;
	
	@Override
	public Class<Baby4BreathHistoryEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}
	
	@Override
	public Property<Baby4BreathHistoryEntity>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<Baby4BreathHistoryEntity> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<Baby4BreathHistoryEntity> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<Baby4BreathHistoryEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}
	
	@Override
	public String getDbName() {
		return __DB_NAME;
	}
	
	
	static final class Baby4BreathHistoryEntityIdGetter implements IdGetter<Baby4BreathHistoryEntity> {
		
		@Override
		public long getId(Baby4BreathHistoryEntity object) {
			Long id = object.getId(); 
			// Reports a null id as 0, the same value put sends for an entity that has not been
			// stored.
			return id != null ? id : 0;
		}
		
	}
}

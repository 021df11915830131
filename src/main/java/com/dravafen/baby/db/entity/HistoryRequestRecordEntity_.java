/*
 * Describes HistoryRequestRecordEntity to ObjectBox: its entity name, numeric entity id, database
 * name, class, cursor factory and id getter, plus one Property per stored field for use in query
 * builders. The static constants are built once at class load. Each EntityInfo method returns one
 * of them, so the store and queries share a single description. The cursor factory and the nested
 * id getter are the hooks the store calls when it reads, writes or identifies objects of this
 * entity.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HistoryRequestRecordEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HistoryRequestRecordEntity_ implements EntityInfo<HistoryRequestRecordEntity> {

    public static final String __ENTITY_NAME = "HistoryRequestRecordEntity";

    public static final int __ENTITY_ID = 20;

    public static final String __DB_NAME = "HistoryRequestRecordEntity";

    public static final Class<HistoryRequestRecordEntity> __ENTITY_CLASS = HistoryRequestRecordEntity.class;

    public static final CursorFactory<HistoryRequestRecordEntity> __CURSOR_FACTORY = new HistoryRequestRecordEntityCursor.Factory();
    
    static final HistoryRequestRecordEntityIdGetter __ID_GETTER = new HistoryRequestRecordEntityIdGetter();

    /**
     * Must be created before the Property fields below, because each Property takes __INSTANCE as
     * its owner. Static fields initialize in textual order, so moving this line lower would hand
     * them null.
     */
    public final static HistoryRequestRecordEntity_ __INSTANCE = new HistoryRequestRecordEntity_();

    /**
     * The arguments are the owning info, the ordinal position in __ALL_PROPERTIES, the property
     * id, the Java type and the name. For id, the extra true marks it as the id property and the
     * last argument gives its database name.
     */
    public final static Property<HistoryRequestRecordEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<HistoryRequestRecordEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<HistoryRequestRecordEntity> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    public final static Property<HistoryRequestRecordEntity> key = new Property<>(__INSTANCE, 3, 4, String.class, "key");

    public final static Property<HistoryRequestRecordEntity> value = new Property<>(__INSTANCE, 4, 5, String.class, "value");

    @SuppressWarnings("unchecked")
    public final static Property<HistoryRequestRecordEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        type,
        key,
        value
    };

    public final static Property<HistoryRequestRecordEntity> __ID_PROPERTY = id;

    @Override
    public Class<HistoryRequestRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HistoryRequestRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistoryRequestRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistoryRequestRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistoryRequestRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class HistoryRequestRecordEntityIdGetter implements IdGetter<HistoryRequestRecordEntity> {
        @Override
        public long getId(HistoryRequestRecordEntity object) {
            Long id = object.getId();
            // A null id is reported as 0, which ObjectBox treats as an object that has not been
            // stored yet.
            return id != null ? id : 0;
        }
    }

}

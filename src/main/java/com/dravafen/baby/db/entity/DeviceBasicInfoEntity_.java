/*
 * Describes DeviceBasicInfoEntity to ObjectBox: its names, its entity id, and the 22 Property
 * objects that map fields to ordinals and property ids. It also names which property is the key,
 * how to read the key and which factory builds its cursor. Queries can use the static Property
 * fields, while DeviceBasicInfoEntityCursor reads their ids to tag values in put. Every EntityInfo
 * getter returns one of these static constants, so the answers never change at runtime.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceBasicInfoEntity_ implements EntityInfo<DeviceBasicInfoEntity> {

  /**
   * This store-level name matches the entity name; getDbName and getEntityName hand out the two
   * strings separately.
   */
  public static final String __DB_NAME = "DeviceBasicInfoEntity";

  public static final int __ENTITY_ID = 19;

  public static final String __ENTITY_NAME = "DeviceBasicInfoEntity";

  public static final Class<DeviceBasicInfoEntity> __ENTITY_CLASS = DeviceBasicInfoEntity.class;

  /**
   * A single factory instance is handed out by getCursorFactory for every cursor opened on this
   * entity.
   */
  public static final CursorFactory<DeviceBasicInfoEntity> __CURSOR_FACTORY = new DeviceBasicInfoEntityCursor.Factory();

  @Internal
  static final DeviceBasicInfoEntityIdGetter __ID_GETTER = new DeviceBasicInfoEntityIdGetter();

  /**
   * This must be created before the Property fields below. Static fields initialise in source
   * order and each Property takes __INSTANCE, so moving this line lower would hand them null.
   */
  public static final DeviceBasicInfoEntity_ __INSTANCE = new DeviceBasicInfoEntity_();

  /**
   * The arguments are the owner, the ordinal, the property id, the Java type, the field name, the
   * key flag and the store name; only this property passes the key flag.
   */
  public final static Property<DeviceBasicInfoEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

  /**
   * From here on, each property id is its ordinal plus one: userId is ordinal 1 and id 2, and the
   * cursor's __ID_ constants read that second number.
   */
  public final static Property<DeviceBasicInfoEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

  public final static Property<DeviceBasicInfoEntity> devId = new Property<>(__INSTANCE, 2, 3, String.class, "devId");

  public final static Property<DeviceBasicInfoEntity> childId = new Property<>(__INSTANCE, 3, 4, String.class, "childId");

  public final static Property<DeviceBasicInfoEntity> dravafenDeviceType = new Property<>(__INSTANCE, 4, 5, int.class, "dravafenDeviceType");

  public final static Property<DeviceBasicInfoEntity> deviceVersion = new Property<>(__INSTANCE, 5, 6, int.class, "deviceVersion");

  /**
   * This is the only float property; the cursor puts it in the float slot of its mixed collect
   * call.
   */
  public final static Property<DeviceBasicInfoEntity> batteryRemainingCapacity = new Property<>(__INSTANCE, 6, 7, float.class, "batteryRemainingCapacity");

  public final static Property<DeviceBasicInfoEntity> bleSignalLevel = new Property<>(__INSTANCE, 7, 8, int.class, "bleSignalLevel");

  public final static Property<DeviceBasicInfoEntity> deviceName = new Property<>(__INSTANCE, 8, 9, String.class, "deviceName");

  public final static Property<DeviceBasicInfoEntity> mac = new Property<>(__INSTANCE, 9, 10, String.class, "mac");

  public final static Property<DeviceBasicInfoEntity> uuid = new Property<>(__INSTANCE, 10, 11, String.class, "uuid");

  public final static Property<DeviceBasicInfoEntity> bleVerifyCode = new Property<>(__INSTANCE, 11, 12, String.class, "bleVerifyCode");

  public final static Property<DeviceBasicInfoEntity> clientId = new Property<>(__INSTANCE, 12, 13, String.class, "clientId");

  /**
   * status is typed Integer rather than int, so it can be null, and the cursor leaves it out when
   * it is.
   */
  public final static Property<DeviceBasicInfoEntity> status = new Property<>(__INSTANCE, 13, 14, Integer.class, "status");

  public final static Property<DeviceBasicInfoEntity> firmwareVersion = new Property<>(__INSTANCE, 14, 15, String.class, "firmwareVersion");

  public final static Property<DeviceBasicInfoEntity> active = new Property<>(__INSTANCE, 15, 16, int.class, "active");

  public final static Property<DeviceBasicInfoEntity> hardwareVersion = new Property<>(__INSTANCE, 16, 17, String.class, "hardwareVersion");

  public final static Property<DeviceBasicInfoEntity> batchVersion = new Property<>(__INSTANCE, 17, 18, String.class, "batchVersion");

  public final static Property<DeviceBasicInfoEntity> deviceSubType = new Property<>(__INSTANCE, 18, 19, int.class, "deviceSubType");

  public final static Property<DeviceBasicInfoEntity> ip = new Property<>(__INSTANCE, 19, 20, String.class, "ip");

  public final static Property<DeviceBasicInfoEntity> timezone = new Property<>(__INSTANCE, 20, 21, String.class, "timezone");

  /**
   * The cursor stores this boolean as 1 or 0 in a long slot.
   */
  public final static Property<DeviceBasicInfoEntity> share = new Property<>(__INSTANCE, 21, 22, boolean.class, "share");

  /**
   * The array lists the properties in ordinal order, 0 to 21, and must come after their
   * declarations or it would fill with nulls.
   */
  @SuppressWarnings("unchecked")
  public final static Property<DeviceBasicInfoEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      userId,
      devId,
      childId,
      dravafenDeviceType,
      deviceVersion,
      batteryRemainingCapacity,
      bleSignalLevel,
      deviceName,
      mac,
      uuid,
      bleVerifyCode,
      clientId,
      status,
      firmwareVersion,
      active,
      hardwareVersion,
      batchVersion,
      deviceSubType,
      ip,
      timezone,
      share
  };

  /**
   * This is the same object as id, so getIdProperty and the ordinal-0 entry of __ALL_PROPERTIES
   * agree.
   */
  public final static Property<DeviceBasicInfoEntity> __ID_PROPERTY = id;

  @Override
  public Class<DeviceBasicInfoEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Property<DeviceBasicInfoEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceBasicInfoEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceBasicInfoEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceBasicInfoEntity> getCursorFactory() {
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

  @Internal
  static final class DeviceBasicInfoEntityIdGetter implements IdGetter<DeviceBasicInfoEntity> {
    @Override
    public long getId(DeviceBasicInfoEntity object) {
      // An object whose id is still null reports 0, the same value the cursor sends to ask for a
      // new id.
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }

}

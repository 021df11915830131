/*
 * Writes DeviceBasicInfoEntity objects into an ObjectBox store. put reads each getter, skips null
 * strings and a null status by passing property id 0, and streams the values to the native cursor
 * in a fixed sequence of collect calls. The property ids come from the DeviceBasicInfoEntity_
 * metadata. The id getter shared with that class turns a null id into 0, and the nested Factory is
 * how the store builds this cursor for a transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DeviceBasicInfoEntityCursor extends Cursor<DeviceBasicInfoEntity> {
  
  private final static DeviceBasicInfoEntity_.DeviceBasicInfoEntityIdGetter ID_GETTER = DeviceBasicInfoEntity_.__ID_GETTER;

  /**
   * These cache the property ids used to tag each value in put, for example userId resolves to 2
   * and share to 22, the third constructor argument of each Property in DeviceBasicInfoEntity_.
   */
  private final static int __ID_userId = DeviceBasicInfoEntity_.userId.id;
  private final static int __ID_devId = DeviceBasicInfoEntity_.devId.id;
  private final static int __ID_childId = DeviceBasicInfoEntity_.childId.id;
  private final static int __ID_dravafenDeviceType = DeviceBasicInfoEntity_.dravafenDeviceType.id;
  private final static int __ID_deviceVersion = DeviceBasicInfoEntity_.deviceVersion.id;
  private final static int __ID_batteryRemainingCapacity = DeviceBasicInfoEntity_.batteryRemainingCapacity.id;
  private final static int __ID_bleSignalLevel = DeviceBasicInfoEntity_.bleSignalLevel.id;
  private final static int __ID_deviceName = DeviceBasicInfoEntity_.deviceName.id;
  private final static int __ID_mac = DeviceBasicInfoEntity_.mac.id;
  private final static int __ID_uuid = DeviceBasicInfoEntity_.uuid.id;
  private final static int __ID_bleVerifyCode = DeviceBasicInfoEntity_.bleVerifyCode.id;
  private final static int __ID_clientId = DeviceBasicInfoEntity_.clientId.id;
  private final static int __ID_status = DeviceBasicInfoEntity_.status.id;
  private final static int __ID_firmwareVersion = DeviceBasicInfoEntity_.firmwareVersion.id;
  private final static int __ID_active = DeviceBasicInfoEntity_.active.id;
  private final static int __ID_hardwareVersion = DeviceBasicInfoEntity_.hardwareVersion.id;
  private final static int __ID_batchVersion = DeviceBasicInfoEntity_.batchVersion.id;
  private final static int __ID_deviceSubType = DeviceBasicInfoEntity_.deviceSubType.id;
  private final static int __ID_ip = DeviceBasicInfoEntity_.ip.id;
  private final static int __ID_timezone = DeviceBasicInfoEntity_.timezone.id;
  private final static int __ID_share = DeviceBasicInfoEntity_.share.id;

  /**
   * The transaction and native cursor handle go straight to the base Cursor, together with the
   * entity metadata instance.
   */
  public DeviceBasicInfoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceBasicInfoEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceBasicInfoEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Stores the entity and returns its id. The first collect call carries flag 1 to open the write
   * and the last carries flag 2 to finish it, so any new collect call must sit between them and
   * the id-returning call must stay last.
   */
  @Override
  public final long put(DeviceBasicInfoEntity entity) {
    String userId = entity.getUserId();
    // A null string gets id 0, which makes the collect call leave that slot out, so the property
    // is not written at all.
    int __id2 = userId != null ? __ID_userId : 0;
    String devId = entity.getDevId();
    int __id3 = devId != null ? __ID_devId : 0;
    String childId = entity.getChildId();
    int __id4 = childId != null ? __ID_childId : 0;
    String deviceName = entity.getDeviceName();
    int __id9 = deviceName != null ? __ID_deviceName : 0;

    // Each collect400000 call takes four string slots; keyIfComplete stays 0 until the final call.
    collect400000(cursor, 0, 1, __id2, userId, __id3, devId, __id4, childId, __id9, deviceName);    

    String mac = entity.getMac();
    int __id10 = mac != null ? __ID_mac : 0;
    String uuid = entity.getUuid();
    int __id11 = uuid != null ? __ID_uuid : 0;
    String bleVerifyCode = entity.getBleVerifyCode();
    int __id12 = bleVerifyCode != null ? __ID_bleVerifyCode : 0;
    String clientId = entity.getClientId();
    int __id13 = clientId != null ? __ID_clientId : 0;

    collect400000(cursor, 0, 0, __id10, mac, __id11, uuid, __id12, bleVerifyCode, __id13, clientId);    

    String firmwareVersion = entity.getFirmwareVersion();
    int __id15 = firmwareVersion != null ? __ID_firmwareVersion : 0;
    String hardwareVersion = entity.getHardwareVersion();
    int __id17 = hardwareVersion != null ? __ID_hardwareVersion : 0;
    String batchVersion = entity.getBatchVersion();
    int __id18 = batchVersion != null ? __ID_batchVersion : 0;
    String ip = entity.getIp();
    int __id20 = ip != null ? __ID_ip : 0;

    collect400000(cursor, 0, 0, __id15, firmwareVersion, __id17, hardwareVersion, __id18, batchVersion, __id20, ip);    

    String timezone = entity.getTimezone();
    int __id21 = timezone != null ? __ID_timezone : 0;
    Integer status = entity.getStatus();
    // status is the only nullable number here; when it is null, both its id and its value become
    // 0, so it is skipped like a null string.
    int __id14 = status != null ? __ID_status : 0;

    // This call fills its slots by type. Its first string slot carries timezone, and the other two
    // string slots and the byte-array slot are unused. Three long slots take dravafenDeviceType,
    // deviceVersion and bleSignalLevel widened from int, and three int slots take status, active
    // and deviceSubType. The float slot carries battery capacity, and the double slot is unused.
    collect313311(cursor, 0, 0,
            __id21, timezone, 0, null, 0, null, 0, null,
            __ID_dravafenDeviceType, entity.getDravafenDeviceType(),
            __ID_deviceVersion, entity.getDeviceVersion(),
            __ID_bleSignalLevel, entity.getBleSignalLevel(),
            __id14, __id14 != 0 ? status : 0,
            __ID_active, entity.getActive(),
            __ID_deviceSubType, entity.getDeviceSubType(),
            __ID_batteryRemainingCapacity, entity.getBatteryRemainingCapacity(),
            0, 0);

    // A null id is sent as 0, which asks the store to assign a new id; a non-null id writes over
    // the object stored under that id.
    Long id = entity.getId();
    // Flag 2 completes the put, and the boolean share is sent as 1 or 0 in a long slot; the call
    // returns the id the store used.
    long __assignedId = collect004000(cursor, id != null ? id : 0, 2,
            __ID_share, entity.isShare() ? 1 : 0,
            0, 0,
            0, 0,
            0, 0);
    // Writing the id back lets a later put of the same object update that row instead of inserting
    // another one.
    entity.setId(__assignedId);
    return __assignedId;
  }
  @Internal
  static final class Factory implements CursorFactory<DeviceBasicInfoEntity> {
    @Override
    public Cursor<DeviceBasicInfoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DeviceBasicInfoEntityCursor(tx, cursor, boxStore);
    }
  }
}

/*
 * Holds one device's stored record and reports each setter call to EntityFieldSetAspect. Each
 * setter first builds a JoinPoint from a static part prepared once in initJoinPoints. It then
 * assigns the field inside a try block and calls afterFieldSetter in a finally block with that
 * join point, so the aspect runs once the new value is in place. The static parts are filled when
 * the class initializes, before any instance can call a setter. Helper methods write status as 1
 * or 0 for online or offline, and deviceVersion as 1 or 2 for BLE or station.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备基本信息
 */
public class DeviceBasicInfoEntity extends BaseEntity {

    /**
     * A boxed Long, so it stays null until setId assigns it, which keeps an unassigned record
     * apart from an id of 0.
     */
    private Long id;

    @BoxUnique
    private String userId;

    @BoxUnique
    private String devId;

    @BoxUnique
    private String childId;

    @BoxUnique
    private String ip;

    /**
     * Read through isShare rather than a get-style getter, and boxed with
     * Conversions.booleanObject when reported to the aspect.
     */
    @BoxUnique
    private boolean share;

    private String timezone;

    private int active;

    private String hardwareVersion;

    private String batchVersion;

    private int deviceSubType;

    private String firmwareVersion;

    //设备的ClientID
    @BoxUnique
    private String clientId;

    //蓝牙验证码
    private String bleVerifyCode;

    //设备的唯一设备标识
    @BoxUnique
    private String uuid;

    //MAC地址
    private String mac;

    //设备在线状态
    private Integer status;

    //设备类型
    private int dravafenDeviceType;

    //设备的版本号，1 为蓝牙，2 为基站
    @BoxUnique
    private int deviceVersion;

    //电池的剩余容量
    private float batteryRemainingCapacity;

    //蓝牙信号等级
    private int bleSignalLevel;

    //设备名称
    private String deviceName;

    /**
     * Each setter has one static part, which carries the field signature that the aspect receives;
     * all of them are assigned in initJoinPoints rather than where they are declared.
     */
    private static JoinPoint.StaticPart ipSetPart;
    private static JoinPoint.StaticPart shareSetPart;
    private static JoinPoint.StaticPart timezoneSetPart;
    private static JoinPoint.StaticPart activeSetPart;
    private static JoinPoint.StaticPart hardwareVersionSetPart;
    private static JoinPoint.StaticPart batchVersionSetPart;
    private static JoinPoint.StaticPart deviceSubTypeSetPart;
    private static JoinPoint.StaticPart firmwareVersionSetPart;
    private static JoinPoint.StaticPart clientIdSetPart;
    private static JoinPoint.StaticPart bleVerifyCodeSetPart;
    private static JoinPoint.StaticPart uuidSetPart;
    private static JoinPoint.StaticPart macSetPart;
    private static JoinPoint.StaticPart statusSetPart;
    /**
     * status has three static parts: statusSetPart for setStatus, this one for setOnline(true) and
     * statusOffSetPart for setOnline(false), so each write site has its own join point although
     * the field is the same.
     */
    private static JoinPoint.StaticPart statusOnSetPart;
    private static JoinPoint.StaticPart statusOffSetPart;
    private static JoinPoint.StaticPart dravafenDeviceTypeSetPart;
    private static JoinPoint.StaticPart deviceVersionSetPart;
    private static JoinPoint.StaticPart batteryRemainingCapacitySetPart;
    private static JoinPoint.StaticPart bleSignalLevelSetPart;
    private static JoinPoint.StaticPart deviceNameSetPart;
    /**
     * deviceVersion likewise has three static parts, one for setDeviceVersion and one each for
     * setBleVersion and setStationVersion.
     */
    private static JoinPoint.StaticPart deviceVersionBleSetPart;
    private static JoinPoint.StaticPart deviceVersionStationSetPart;
    private static JoinPoint.StaticPart idSetPart;
    private static JoinPoint.StaticPart userIdSetPart;
    private static JoinPoint.StaticPart devIdSetPart;
    private static JoinPoint.StaticPart childIdSetPart;

    static {
        // Runs once during class initialization; without it every Factory.makeJP call in the
        // setters would receive a null static part.
        initJoinPoints();
    }

    /**
     * Each static part is a "field-set" join point whose signature gives the field name, the
     * declaring class and the declared type. These strings are kept in step with the field
     * declarations: status is described as java.lang.Integer because it is boxed, and share as
     * boolean. Renaming a field or changing its type means changing its signature here as well.
     */
    private static void initJoinPoints() {
        // The file name and class passed here are carried by every static part this factory makes.
        Factory factory = new Factory("DeviceBasicInfoEntity.java", DeviceBasicInfoEntity.class);
        ipSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "ip", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 89);
        shareSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "share", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "boolean"), 97);
        uuidSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "uuid", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 169);
        macSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "mac", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 177);
        statusSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "status", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.Integer"), 185);
        // Repeats statusSetPart's signature but makes a separate object, so the online and offline
        // branches of setOnline each report their own static part.
        statusOnSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "status", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.Integer"), 194);
        statusOffSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "status", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.Integer"), 196);
        dravafenDeviceTypeSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "dravafenDeviceType", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 205);
        deviceVersionSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "deviceVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 213);
        batteryRemainingCapacitySetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "batteryRemainingCapacity", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "float"), 221);
        bleSignalLevelSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "bleSignalLevel", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 229);
        deviceNameSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "deviceName", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 237);
        timezoneSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "timezone", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 105);
        deviceVersionBleSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "deviceVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 241);
        deviceVersionStationSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "deviceVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 245);
        idSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.Long"), 260);
        userIdSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 268);
        devIdSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "devId", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 276);
        childIdSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 284);
        activeSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "active", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 113);
        hardwareVersionSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "hardwareVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 121);
        batchVersionSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "batchVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 129);
        deviceSubTypeSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "deviceSubType", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "int"), 137);
        firmwareVersionSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "firmwareVersion", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 145);
        clientIdSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "clientId", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 153);
        bleVerifyCodeSetPart = factory.makeSJP("field-set", factory.makeFieldSig("2", "bleVerifyCode", "com.dravafen.baby.db.entity.DeviceBasicInfoEntity", "java.lang.String"), 161);
    }

    public String getIp() {
        return this.ip;
    }

    /**
     * This shows the pattern that every setter follows. The join point is built before the write,
     * with this as both the this and the target object and the new value as its only argument. The
     * field is then assigned, and the finally block makes the aspect call unconditional once the
     * join point exists.
     */
    public void setIp(String ip) {
        JoinPoint joinPoint = Factory.makeJP(ipSetPart, this, this, ip);
        try {
            this.ip = ip;
        } finally {
            // aspectOf() returns the aspect's singleton instance, fetched on every call rather
            // than cached in a field.
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public boolean isShare() {
        return this.share;
    }

    public void setShare(boolean share) {
        // A JoinPoint carries its arguments as Objects, so primitive values are boxed through
        // Conversions: booleanObject here, and intObject or floatObject in the setters below.
        JoinPoint joinPoint = Factory.makeJP(shareSetPart, this, this, Conversions.booleanObject(share));
        try {
            this.share = share;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setTimezone(String timezone) {
        JoinPoint joinPoint = Factory.makeJP(timezoneSetPart, this, this, timezone);
        try {
            this.timezone = timezone;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public int getActive() {
        return this.active;
    }

    public void setActive(int active) {
        JoinPoint joinPoint = Factory.makeJP(activeSetPart, this, this, Conversions.intObject(active));
        try {
            this.active = active;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getHardwareVersion() {
        return this.hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        JoinPoint joinPoint = Factory.makeJP(hardwareVersionSetPart, this, this, hardwareVersion);
        try {
            this.hardwareVersion = hardwareVersion;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getBatchVersion() {
        return this.batchVersion;
    }

    public void setBatchVersion(String batchVersion) {
        JoinPoint joinPoint = Factory.makeJP(batchVersionSetPart, this, this, batchVersion);
        try {
            this.batchVersion = batchVersion;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public int getDeviceSubType() {
        return this.deviceSubType;
    }

    public void setDeviceSubType(int deviceSubType) {
        JoinPoint joinPoint = Factory.makeJP(deviceSubTypeSetPart, this, this, Conversions.intObject(deviceSubType));
        try {
            this.deviceSubType = deviceSubType;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        JoinPoint joinPoint = Factory.makeJP(firmwareVersionSetPart, this, this, firmwareVersion);
        try {
            this.firmwareVersion = firmwareVersion;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        JoinPoint joinPoint = Factory.makeJP(clientIdSetPart, this, this, clientId);
        try {
            this.clientId = clientId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getBleVerifyCode() {
        return this.bleVerifyCode;
    }

    public void setBleVerifyCode(String bleVerifyCode) {
        JoinPoint joinPoint = Factory.makeJP(bleVerifyCodeSetPart, this, this, bleVerifyCode);
        try {
            this.bleVerifyCode = bleVerifyCode;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        JoinPoint joinPoint = Factory.makeJP(uuidSetPart, this, this, uuid);
        try {
            this.uuid = uuid;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        JoinPoint joinPoint = Factory.makeJP(macSetPart, this, this, mac);
        try {
            this.mac = mac;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * Accepts null and stores it as given; isOnline then reports the device as offline.
     */
    public void setStatus(Integer status) {
        JoinPoint joinPoint = Factory.makeJP(statusSetPart, this, this, status);
        try {
            this.status = status;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public boolean isOnline() {
        // The null check must come first, because comparing a null Integer with 1 unboxes it and
        // throws. A status of null, 0 or 2 gives false; only 1 gives true.
        return this.status != null && this.status == 1;
    }

    /**
     * Writes the fixed codes 1 for online and 0 for offline, each reported through its own static
     * part. After setOnline(true), or after setStatus(1), isOnline returns true.
     */
    public void setOnline(boolean online) {
        if (online) {
            // The literal 1 is autoboxed to an Integer for the join point argument, the same type
            // as status; the else branch does the same with 0.
            JoinPoint joinPoint = Factory.makeJP(statusOnSetPart, this, this, 1);
            try {
                this.status = 1;
            } finally {
                EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
            }
        } else {
            JoinPoint joinPoint = Factory.makeJP(statusOffSetPart, this, this, 0);
            try {
                this.status = 0;
            } finally {
                EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
            }
        }
    }

    public int getDravafenDeviceType() {
        return this.dravafenDeviceType;
    }

    public void setDravafenDeviceType(int dravafenDeviceType) {
        JoinPoint joinPoint = Factory.makeJP(dravafenDeviceTypeSetPart, this, this, Conversions.intObject(dravafenDeviceType));
        try {
            this.dravafenDeviceType = dravafenDeviceType;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public int getDeviceVersion() {
        return this.deviceVersion;
    }

    /**
     * No range check is made: any int is stored, although only 1 and 2 have helper setters, and
     * isBle is true only for 1.
     */
    public void setDeviceVersion(int deviceVersion) {
        JoinPoint joinPoint = Factory.makeJP(deviceVersionSetPart, this, this, Conversions.intObject(deviceVersion));
        try {
            this.deviceVersion = deviceVersion;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public float getBatteryRemainingCapacity() {
        return this.batteryRemainingCapacity;
    }

    public void setBatteryRemainingCapacity(float batteryRemainingCapacity) {
        // The float is boxed with Conversions.floatObject, since the join point holds its
        // arguments as Objects.
        JoinPoint joinPoint = Factory.makeJP(batteryRemainingCapacitySetPart, this, this, Conversions.floatObject(batteryRemainingCapacity));
        try {
            this.batteryRemainingCapacity = batteryRemainingCapacity;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public int getBleSignalLevel() {
        return this.bleSignalLevel;
    }

    public void setBleSignalLevel(int bleSignalLevel) {
        JoinPoint joinPoint = Factory.makeJP(bleSignalLevelSetPart, this, this, Conversions.intObject(bleSignalLevel));
        try {
            this.bleSignalLevel = bleSignalLevel;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        JoinPoint joinPoint = Factory.makeJP(deviceNameSetPart, this, this, deviceName);
        try {
            this.deviceName = deviceName;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    /**
     * Gives the same result as setDeviceVersion(1), but is reported through
     * deviceVersionBleSetPart, so the aspect sees a join point distinct from the general setter.
     */
    public void setBleVersion() {
        JoinPoint joinPoint = Factory.makeJP(deviceVersionBleSetPart, this, this, Conversions.intObject(1));
        try {
            this.deviceVersion = 1;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    /**
     * Gives the same result as setDeviceVersion(2), reported through deviceVersionStationSetPart.
     */
    public void setStationVersion() {
        JoinPoint joinPoint = Factory.makeJP(deviceVersionStationSetPart, this, this, Conversions.intObject(2));
        try {
            this.deviceVersion = 2;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    /**
     * True only when deviceVersion is 1. A new object still at 0, a station at 2 or any other
     * value gives false, so a false result alone does not mean the device is a station.
     */
    public boolean isBle() {
        return this.deviceVersion == 1;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Changing the id is reported to the aspect just like the other fields, and null is accepted.
     */
    public void setId(Long id) {
        JoinPoint joinPoint = Factory.makeJP(idSetPart, this, this, id);
        try {
            this.id = id;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Stores the value as given: no setter in this class checks its argument for null, empty or
     * duplicate values.
     */
    public void setUserId(String userId) {
        JoinPoint joinPoint = Factory.makeJP(userIdSetPart, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getDevId() {
        return this.devId;
    }

    public void setDevId(String devId) {
        JoinPoint joinPoint = Factory.makeJP(devIdSetPart, this, this, devId);
        try {
            this.devId = devId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getChildId() {
        return this.childId;
    }

    /**
     * Last of the reporting setters; like userId and devId, the child id is stored unchanged and
     * then passed to afterFieldSetter.
     */
    public void setChildId(String childId) {
        JoinPoint joinPoint = Factory.makeJP(childIdSetPart, this, this, childId);
        try {
            this.childId = childId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }
}

/*
 * Holds a single float reading together with its user, device, date and time strings and an int
 * type code. Every setter stores its field and then reports the change to EntityFieldSetAspect
 * through an AspectJ JoinPoint. Each JoinPoint is built from a static part that is prepared once
 * when the class loads. The aspect therefore sees every write made through these setters,
 * including the id that the cursor writes back after a put.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.baby.db.annotations.Export;
import com.dravafen.repository.db.entity.BaseEntity;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Export(enable = false)
public class StationHistoryDataByDayEntity extends BaseEntity {
    /**
     * These are the values for type. An entity whose type was never set reads 0, the humidity
     * code, because an int field starts at 0.
     */
    public static final int TYPE_HUMIDITY = 0;
    public static final int TYPE_TEMPERATURE = 1;

    /**
     * There is one static part per settable field. initJoinPoints fills each one once and all
     * instances share them, while each setter pairs its own part with the instance and the new
     * value.
     */
    private static JoinPoint.StaticPart formatDateSet;
    private static JoinPoint.StaticPart deviceIdSet;
    private static JoinPoint.StaticPart typeSet;
    private static JoinPoint.StaticPart idSet;
    private static JoinPoint.StaticPart userIdSet;
    private static JoinPoint.StaticPart timeSet;
    private static JoinPoint.StaticPart valueSet;

    /**
     * Stays null until a put assigns an id. The cursor sends null as 0 and then calls setId with
     * the id the store returns.
     */
    private Long id;
    @BoxUnique
    private String userId;
    @BoxUnique
    private String formatDate;
    private String time;
    /**
     * Boxed so a missing reading can stay null, in which case the cursor leaves it out instead of
     * writing 0.
     */
    private Float value;
    private int type;
    @BoxUnique
    private String deviceId;

    static {
        // Runs before any instance exists or any setter is called, so every static part is set
        // before a setter builds a JoinPoint from it.
        initJoinPoints();
    }

    // Field-set join points reported to EntityFieldSetAspect after each setter
    private static void initJoinPoints() {
        // Each static part records the kind field-set and the field's signature: its modifier
        // string, name, declaring class and field type.
        Factory factory = new Factory("StationHistoryDataByDayEntity.java", StationHistoryDataByDayEntity.class);
        formatDateSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "formatDate", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.String"), 34);
        deviceIdSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "deviceId", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.String"), 50);
        typeSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "type", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity", "int"), 62);
        idSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.Long"), 70);
        userIdSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.String"), 78);
        timeSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "time", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.String"), 86);
        valueSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "value", "com.dravafen.baby.db.entity.StationHistoryDataByDayEntity",
                "java.lang.Float"), 94);
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        // The JoinPoint is built before the assignment. It carries this instance as both this and
        // target, with the new value as its single argument.
        JoinPoint point = Factory.makeJP(formatDateSet, this, this, formatDate);
        try {
            this.formatDate = formatDate;
        } finally {
            // Placed in finally so the aspect is told after the field has changed, on whichever
            // path the try block leaves by; every setter below follows the same pattern.
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public void setDeviceId(String deviceId) {
        JoinPoint point = Factory.makeJP(deviceIdSet, this, this, deviceId);
        try {
            this.deviceId = deviceId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // The int is boxed through Conversions because JoinPoint arguments are objects, while the
        // field itself stays primitive.
        JoinPoint point = Factory.makeJP(typeSet, this, this, Conversions.intObject(type));
        try {
            this.type = type;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // The cursor also calls setId after every put, so the aspect sees the store-assigned id as
        // a field write too.
        JoinPoint point = Factory.makeJP(idSet, this, this, id);
        try {
            this.id = id;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        JoinPoint point = Factory.makeJP(userIdSet, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        JoinPoint point = Factory.makeJP(timeSet, this, this, time);
        try {
            this.time = time;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        JoinPoint point = Factory.makeJP(valueSet, this, this, value);
        try {
            this.value = value;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }
}

/*
 * Holds one stored sample of monitor history for a user and child: a date string, a time string, a
 * type code, a nullable float value and a Long id. Every setter follows the same pattern. It
 * builds an AspectJ join point carrying the new value, assigns the field, and then in a finally
 * block passes the join point to EntityFieldSetAspect's afterFieldSetter, so that advice runs
 * after each change made through a setter. The static join point descriptors the setters use are
 * filled in once by ajc$preClinit during class initialization, before any instance exists.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.baby.db.annotations.Export;
import com.dravafen.repository.db.entity.BaseEntity;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Export(
        enable = false
)
public class MonitorHistoryDataByDayEntity extends BaseEntity {
    /**
     * Named type codes 0 to 4. setType accepts any int and does not compare it with these values.
     */
    public static final int TYPE_ACTIVITY = 0;
    public static final int TYPE_TEMPERATURE = 1;
    public static final int TYPE_ALARM = 2;
    public static final int TYPE_BREATH = 3;
    public static final int TYPE_POSTURE = 4;

    // Join point descriptors for the woven field-set advice
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    private Long id;

    @BoxUnique
    private String userId;

    @BoxUnique
    private String childId;

    private String formatDate;

    private String time;

    @BoxUnique
    private int type;

    /**
     * Boxed so that a value can be absent; the cursor for this entity leaves the property out of
     * the put when it is null.
     */
    private Float value;

    static {
        // Must run before any setter, since every setter reads an ajc$tjp field. A static
        // initializer completes before the first instance can be created, so a setter never sees a
        // null descriptor.
        ajc$preClinit();
    }

    public String getChildId() {
        return this.childId;
    }

    public void setChildId(String childId) {
        // The join point is built before the assignment and carries the incoming argument, so the
        // advice can see the value being set. Running the advice in finally ties it to every exit
        // from the setter.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, childId);
        try {
            this.childId = childId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getFormatDate() {
        return this.formatDate;
    }

    public void setFormatDate(String formatDate) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, formatDate);
        try {
            this.formatDate = formatDate;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, id);
        try {
            this.id = id;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, time);
        try {
            this.time = time;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        // Join point arguments are objects, so Conversions.intObject boxes the int first.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.intObject(type));
        try {
            this.type = type;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Float getValue() {
        return this.value;
    }

    public void setValue(Float value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, value);
        try {
            this.value = value;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    private static void ajc$preClinit() {
        // Creates one static descriptor per field that has a setter, each recording the field
        // name, owning class and declared type. The setters pick them by index, so tjp_0 through
        // tjp_6 must stay matched to childId, formatDate, id, userId, time, type and value, in
        // that order.
        Factory factory = new Factory("MonitorHistoryDataByDayEntity.java", MonitorHistoryDataByDayEntity.class);
        ajc$tjp_0 = factory.makeSJP("field-set", factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.String"), 37);
        ajc$tjp_1 = factory.makeSJP("field-set", factory.makeFieldSig("2", "formatDate", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.String"), 47);
        ajc$tjp_2 = factory.makeSJP("field-set", factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.Long"), 61);
        ajc$tjp_3 = factory.makeSJP("field-set", factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.String"), 69);
        ajc$tjp_4 = factory.makeSJP("field-set", factory.makeFieldSig("2", "time", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.String"), 77);
        ajc$tjp_5 = factory.makeSJP("field-set", factory.makeFieldSig("2", "type", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "int"), 85);
        ajc$tjp_6 = factory.makeSJP("field-set", factory.makeFieldSig("2", "value", "com.dravafen.baby.db.entity.MonitorHistoryDataByDayEntity", "java.lang.Float"), 93);
    }
}

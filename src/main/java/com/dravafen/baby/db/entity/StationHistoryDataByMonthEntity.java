/*
 * Holds a summary per user, device, type, date and segment string, with minimum, average and
 * maximum stored as primitive floats. As in the daily entity, each setter stores its field and
 * then passes a JoinPoint to EntityFieldSetAspect. The JoinPoints use static parts prepared once
 * when the class loads. Here type has no named constants, and the three values can never be null,
 * so an unset one reads 0.0.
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
public class StationHistoryDataByMonthEntity extends BaseEntity {
    /**
     * There is one shared static part per setter, and initJoinPoints sets each before any setter
     * can run.
     */
    private static JoinPoint.StaticPart uniqueSegmentSet;
    private static JoinPoint.StaticPart formatDateSet;
    private static JoinPoint.StaticPart minValueSet;
    private static JoinPoint.StaticPart avgValueSet;
    private static JoinPoint.StaticPart maxValueSet;
    private static JoinPoint.StaticPart deviceIdSet;
    private static JoinPoint.StaticPart typeSet;
    private static JoinPoint.StaticPart idSet;
    private static JoinPoint.StaticPart userIdSet;

    private Long id;
    @BoxUnique
    private String userId;
    @BoxUnique
    private String uniqueSegment;
    @BoxUnique
    private String formatDate;

    /**
     * These fields are primitive, so they start at 0.0 and the cursor writes them on every put;
     * they have no null case.
     */
    private float minValue;
    private float avgValue;
    private float maxValue;

    @BoxUnique
    private String deviceId;
    /**
     * As an int, type starts at 0 and the cursor always writes it.
     */
    @BoxUnique
    private int type;

    static {
        // Runs once when the class loads, before any setter can build a JoinPoint from these
        // parts.
        initJoinPoints();
    }

    // Field-set join points reported to EntityFieldSetAspect after each setter
    private static void initJoinPoints() {
        // Builds each static part from the field's name, declaring class and type. The parts are
        // then reused on every setter call.
        Factory factory = new Factory("StationHistoryDataByMonthEntity.java", StationHistoryDataByMonthEntity.class);
        uniqueSegmentSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "uniqueSegment", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "java.lang.String"), 30);
        formatDateSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "formatDate", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "java.lang.String"), 47);
        minValueSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "minValue", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "float"), 66);
        avgValueSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "avgValue", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "float"), 74);
        maxValueSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "maxValue", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "float"), 82);
        deviceIdSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "deviceId", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "java.lang.String"), 86);
        typeSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "type", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity", "int"),
                98);
        idSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "java.lang.Long"), 106);
        userIdSet = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.StationHistoryDataByMonthEntity",
                "java.lang.String"), 114);
    }

    public String getUniqueSegment() {
        return uniqueSegment;
    }

    public void setUniqueSegment(String uniqueSegment) {
        // Built before the assignment with this instance and the new value. The finally block
        // passes it to the aspect once the field is set, whichever way the try block exits.
        JoinPoint point = Factory.makeJP(uniqueSegmentSet, this, this, uniqueSegment);
        try {
            this.uniqueSegment = uniqueSegment;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        JoinPoint point = Factory.makeJP(formatDateSet, this, this, formatDate);
        try {
            this.formatDate = formatDate;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        // Boxed through Conversions because JoinPoint arguments are objects. For example, 2.5f
        // becomes a Float of 2.5 while the field keeps the primitive.
        JoinPoint point = Factory.makeJP(minValueSet, this, this, Conversions.floatObject(minValue));
        try {
            this.minValue = minValue;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        JoinPoint point = Factory.makeJP(avgValueSet, this, this, Conversions.floatObject(avgValue));
        try {
            this.avgValue = avgValue;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        JoinPoint point = Factory.makeJP(maxValueSet, this, this, Conversions.floatObject(maxValue));
        try {
            this.maxValue = maxValue;
        } finally {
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
        return this.type;
    }

    public void setType(int type) {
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
        // The cursor also reaches this setter after a put, which reports the assigned id to the
        // aspect.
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
}

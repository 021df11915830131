/*
 * Holds one stored monthly summary of monitor data for a user and child. It keeps a formatDate
 * string, a type code, primitive minimum, maximum and average values, a Long id and a
 * uniqueSegment string. Each setter builds an AspectJ join point carrying the new value, assigns
 * the field, and in a finally block hands the join point to EntityFieldSetAspect's
 * afterFieldSetter, so that advice follows every change made through a setter. ajc$preClinit fills
 * the nine static descriptors during class initialization, before any setter can use them.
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
public class MonitorHistoryDataByMonthEntity extends BaseEntity {
    // Join point descriptors for the woven field-set advice
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;

    /**
     * One of five fields marked BoxUnique, together with userId, formatDate, childId and type.
     * This class never computes it from the other fields; it changes only through
     * setUniqueSegment.
     */
    @BoxUnique
    private String uniqueSegment;

    private Long id;

    @BoxUnique
    private String userId;

    @BoxUnique
    private String formatDate;

    @BoxUnique
    private String childId;

    @BoxUnique
    private int type;

    /**
     * Unlike the day entity's nullable value, these are primitives, so a summary that was never
     * set reads 0.0 rather than null.
     */
    private float minValue;
    private float maxValue;
    private float avgValue;

    static {
        // Must run before any setter reads an ajc$tjp field. A static initializer completes before
        // the first instance exists, so a setter never sees a null descriptor.
        ajc$preClinit();
    }

    public String getUniqueSegment() {
        return this.uniqueSegment;
    }

    public void setUniqueSegment(String uniqueSegment) {
        // The join point is built before the assignment and holds the incoming value, so the
        // advice can read what was set. The finally block runs the advice on every exit from the
        // setter.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, uniqueSegment);
        try {
            this.uniqueSegment = uniqueSegment;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, id);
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
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getFormatDate() {
        return this.formatDate;
    }

    public void setFormatDate(String formatDate) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, formatDate);
        try {
            this.formatDate = formatDate;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getChildId() {
        return this.childId;
    }

    public void setChildId(String childId) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, childId);
        try {
            this.childId = childId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        // The int argument is boxed with Conversions.intObject because join point arguments are
        // objects.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.intObject(type));
        try {
            this.type = type;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getMinValue() {
        return this.minValue;
    }

    public void setMinValue(float minValue) {
        // The float is boxed the same way through Conversions.floatObject, and setMaxValue and
        // setAvgValue follow the same pattern. Any float, including NaN, is stored exactly as
        // given.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, Conversions.floatObject(minValue));
        try {
            this.minValue = minValue;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(float maxValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, Conversions.floatObject(maxValue));
        try {
            this.maxValue = maxValue;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getAvgValue() {
        return this.avgValue;
    }

    public void setAvgValue(float avgValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, Conversions.floatObject(avgValue));
        try {
            this.avgValue = avgValue;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    private static void ajc$preClinit() {
        // Descriptors are indexed in setter order, from tjp_0 for uniqueSegment through tjp_8 for
        // avgValue. Each records the field name, declaring class and declared type, so renaming or
        // retyping a field means changing its entry here too.
        Factory factory = new Factory("MonitorHistoryDataByMonthEntity.java", MonitorHistoryDataByMonthEntity.class);
        ajc$tjp_0 = factory.makeSJP("field-set", factory.makeFieldSig("2", "uniqueSegment", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "java.lang.String"), 37);
        ajc$tjp_1 = factory.makeSJP("field-set", factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "java.lang.Long"), 45);
        ajc$tjp_2 = factory.makeSJP("field-set", factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "java.lang.String"), 53);
        ajc$tjp_3 = factory.makeSJP("field-set", factory.makeFieldSig("2", "formatDate", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "java.lang.String"), 61);
        ajc$tjp_4 = factory.makeSJP("field-set", factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "java.lang.String"), 69);
        ajc$tjp_5 = factory.makeSJP("field-set", factory.makeFieldSig("2", "type", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "int"), 77);
        ajc$tjp_6 = factory.makeSJP("field-set", factory.makeFieldSig("2", "minValue", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "float"), 85);
        ajc$tjp_7 = factory.makeSJP("field-set", factory.makeFieldSig("2", "maxValue", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "float"), 93);
        ajc$tjp_8 = factory.makeSJP("field-set", factory.makeFieldSig("2", "avgValue", "com.dravafen.baby.db.entity.MonitorHistoryDataByMonthEntity", "float"), 101);
    }
}

/*
 * Holds one daily summary record per userId, childId and date, and reports every field write to
 * EntityFieldSetAspect. Each persisted field has a static JoinPoint.StaticPart that the static
 * initializer builds once, when the class is initialized. Each setter then follows the same steps:
 * build a JoinPoint from that static part with the new value, assign the field, and call
 * afterFieldSetter in a finally block. SockHistoryBoardEntityCursor reads these fields through the
 * getters when it puts an entity. It then writes the store-assigned id back through setId, so
 * saving also reaches the aspect.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.baby.db.annotations.Export;
import com.dravafen.repository.db.entity.BaseEntity;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Within this class, each field is assigned only inside its own setter, so every write goes
 * through the aspect call; a new setter must keep that pattern or its writes will not be reported.
 */
@Export(enable = false)
public class SockHistoryBoardEntity extends BaseEntity {

    // join points reported to EntityFieldSetAspect after each field is set
    private static JoinPoint.StaticPart LOCAL_TIMESTAMP_SET;
    /**
     * Like LOCAL_TIMESTAMP_SET, each of these is assigned inside initJoinPoints rather than at
     * declaration, which is why none is final; each pairs with the setter of the field it names.
     */
    private static JoinPoint.StaticPart ID_SET;
    private static JoinPoint.StaticPart USER_ID_SET;
    private static JoinPoint.StaticPart CHILD_ID_SET;
    private static JoinPoint.StaticPart DATE_SET;
    private static JoinPoint.StaticPart RATE_AVERAGE_SET;
    private static JoinPoint.StaticPart RATE_MIN_SET;
    private static JoinPoint.StaticPart RATE_MAX_SET;
    private static JoinPoint.StaticPart BLOOD_AVERAGE_SET;
    private static JoinPoint.StaticPart BLOOD_MIN_SET;
    private static JoinPoint.StaticPart BLOOD_MAX_SET;
    private static JoinPoint.StaticPart PEACEFUL_DURATION_SET;
    private static JoinPoint.StaticPart UN_PEACEFUL_DURATION_SET;
    private static JoinPoint.StaticPart SERVER_TIMESTAMP_SET;

    /**
     * auto generate id
     */
    private Long id;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String userId;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String childId;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String date;

    /**
     * The six float measures default to 0.0f, and the cursor writes them without a null check, so
     * a value that was never set is stored as 0.
     */
    private float rateAverage;

    private float rateMin;

    private float rateMax;

    private float bloodAverage;

    private float bloodMin;

    private float bloodMax;

    /**
     * The two int durations default to 0 and are stored the same way.
     */
    private int peacefulDuration;

    private int unPeacefulDuration;

    /**
     * Both timestamps are primitive longs, so an unset timestamp is stored as 0 rather than left
     * absent.
     */
    private long serverTimestamp;

    private long localTimestamp;

    static {
        // Class initialization runs this once, before any setter can run, so the static parts are
        // never null when makeJP reads them.
        initJoinPoints();
    }

    /**
     * Each makeSJP call pairs the kind "field-set" with a field signature: the field's name, this
     * class's qualified name and the field's Java type. The trailing number is passed through as
     * given. Each assignment touches only its own static part, so their order does not matter.
     */
    private static void initJoinPoints() {
        // This Factory is the AspectJ runtime factory imported above, not the nested
        // SockHistoryBoardEntityCursor.Factory.
        Factory factory = new Factory("SockHistoryBoardEntity.java", SockHistoryBoardEntity.class);
        LOCAL_TIMESTAMP_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "localTimestamp", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "long"),
                48);
        ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "java.lang.Long"),
                56);
        BLOOD_MAX_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodMax", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"), 128);
        PEACEFUL_DURATION_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "peacefulDuration", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "int"),
                136);
        UN_PEACEFUL_DURATION_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "unPeacefulDuration", "com.dravafen.baby.db.entity.SockHistoryBoardEntity",
                "int"), 144);
        SERVER_TIMESTAMP_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "serverTimestamp", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "long"),
                152);
        USER_ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.SockHistoryBoardEntity",
                "java.lang.String"), 64);
        CHILD_ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.SockHistoryBoardEntity",
                "java.lang.String"), 72);
        DATE_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "date", "com.dravafen.baby.db.entity.SockHistoryBoardEntity",
                "java.lang.String"), 80);
        RATE_AVERAGE_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateAverage", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"),
                88);
        RATE_MIN_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateMin", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"), 96);
        RATE_MAX_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateMax", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"), 104);
        BLOOD_AVERAGE_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodAverage", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"),
                112);
        BLOOD_MIN_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodMin", "com.dravafen.baby.db.entity.SockHistoryBoardEntity", "float"), 120);
    }

    public long getLocalTimestamp() {
        return localTimestamp;
    }

    /**
     * The join point is built before the assignment and carries the new value boxed by
     * Conversions.longObject, so setLocalTimestamp(5L) hands the aspect a Long argument of 5.
     * Because the call sits in finally, it runs after the write even if the try block exits
     * abruptly.
     */
    public void setLocalTimestamp(long localTimestamp) {
        JoinPoint point = Factory.makeJP(LOCAL_TIMESTAMP_SET, this, this, Conversions.longObject(localTimestamp));
        try {
            this.localTimestamp = localTimestamp;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Long getId() {
        return id;
    }

    /**
     * The Long is passed to makeJP as is, with no boxing, and null is accepted and reaches the
     * aspect as a null argument. SockHistoryBoardEntityCursor.put calls this with the id returned
     * by the store.
     */
    public void setId(Long id) {
        JoinPoint point = Factory.makeJP(ID_SET, this, this, id);
        try {
            this.id = id;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * String setters pass the reference straight through. A null here makes the cursor skip this
     * property on the next put.
     */
    public void setUserId(String userId) {
        JoinPoint point = Factory.makeJP(USER_ID_SET, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        JoinPoint point = Factory.makeJP(CHILD_ID_SET, this, this, childId);
        try {
            this.childId = childId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        JoinPoint point = Factory.makeJP(DATE_SET, this, this, date);
        try {
            this.date = date;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getRateAverage() {
        return rateAverage;
    }

    /**
     * Float values are boxed with Conversions.floatObject before going into the join point; the
     * other float setters below do the same.
     */
    public void setRateAverage(float rateAverage) {
        JoinPoint point = Factory.makeJP(RATE_AVERAGE_SET, this, this, Conversions.floatObject(rateAverage));
        try {
            this.rateAverage = rateAverage;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getRateMin() {
        return rateMin;
    }

    public void setRateMin(float rateMin) {
        JoinPoint point = Factory.makeJP(RATE_MIN_SET, this, this, Conversions.floatObject(rateMin));
        try {
            this.rateMin = rateMin;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getRateMax() {
        return rateMax;
    }

    public void setRateMax(float rateMax) {
        JoinPoint point = Factory.makeJP(RATE_MAX_SET, this, this, Conversions.floatObject(rateMax));
        try {
            this.rateMax = rateMax;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getBloodAverage() {
        return bloodAverage;
    }

    public void setBloodAverage(float bloodAverage) {
        JoinPoint point = Factory.makeJP(BLOOD_AVERAGE_SET, this, this, Conversions.floatObject(bloodAverage));
        try {
            this.bloodAverage = bloodAverage;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getBloodMin() {
        return bloodMin;
    }

    public void setBloodMin(float bloodMin) {
        JoinPoint point = Factory.makeJP(BLOOD_MIN_SET, this, this, Conversions.floatObject(bloodMin));
        try {
            this.bloodMin = bloodMin;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public float getBloodMax() {
        return bloodMax;
    }

    public void setBloodMax(float bloodMax) {
        JoinPoint point = Factory.makeJP(BLOOD_MAX_SET, this, this, Conversions.floatObject(bloodMax));
        try {
            this.bloodMax = bloodMax;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public int getPeacefulDuration() {
        return peacefulDuration;
    }

    /**
     * Int values are boxed with Conversions.intObject, as in setUnPeacefulDuration.
     */
    public void setPeacefulDuration(int peacefulDuration) {
        JoinPoint point = Factory.makeJP(PEACEFUL_DURATION_SET, this, this, Conversions.intObject(peacefulDuration));
        try {
            this.peacefulDuration = peacefulDuration;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public int getUnPeacefulDuration() {
        return unPeacefulDuration;
    }

    public void setUnPeacefulDuration(int unPeacefulDuration) {
        JoinPoint point = Factory.makeJP(UN_PEACEFUL_DURATION_SET, this, this,
                Conversions.intObject(unPeacefulDuration));
        try {
            this.unPeacefulDuration = unPeacefulDuration;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * Same long boxing as setLocalTimestamp; the cursor writes this value in its first chunk.
     */
    public void setServerTimestamp(long serverTimestamp) {
        JoinPoint point = Factory.makeJP(SERVER_TIMESTAMP_SET, this, this, Conversions.longObject(serverTimestamp));
        try {
            this.serverTimestamp = serverTimestamp;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }
}

/*
 * Holds one history record keyed by timestamp, userId, devId and childId, and reports every field
 * write to EntityFieldSetAspect. A static initializer builds one JoinPoint.StaticPart per field.
 * Each setter builds a JoinPoint from its static part and the new value, assigns the field, and
 * notifies the aspect in a finally block.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SockHistoryEntity extends BaseEntity {

    // join points reported to EntityFieldSetAspect after each field is set
    private static JoinPoint.StaticPart TIMESTAMP_SET;
    /**
     * Each of these is assigned in initJoinPoints and pairs with the setter of the field it names.
     */
    private static JoinPoint.StaticPart USER_ID_SET;
    private static JoinPoint.StaticPart DEV_ID_SET;
    private static JoinPoint.StaticPart CHILD_ID_SET;

    @BoxUnique
    private long timestamp;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String userId;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String devId;

    // declare that there is a unique constraint on specified properties
    @BoxUnique
    private String childId;

    static {
        // Runs once at class initialization, before any setter can read the static parts.
        initJoinPoints();
    }

    /**
     * Builds one field-set static part per field: its name, this class's qualified name and the
     * field type. The trailing number is passed through as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SockHistoryEntity.java", SockHistoryEntity.class);
        TIMESTAMP_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "timestamp", "com.dravafen.baby.db.entity.SockHistoryEntity", "long"), 30);
        USER_ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.SockHistoryEntity", "java.lang.String"),
                38);
        DEV_ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "devId", "com.dravafen.baby.db.entity.SockHistoryEntity", "java.lang.String"),
                46);
        CHILD_ID_SET = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.SockHistoryEntity", "java.lang.String"),
                54);
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The new value is boxed with Conversions.longObject, so setTimestamp(7L) reports a Long of 7
     * after the assignment.
     */
    public void setTimestamp(long timestamp) {
        JoinPoint point = Factory.makeJP(TIMESTAMP_SET, this, this, Conversions.longObject(timestamp));
        try {
            this.timestamp = timestamp;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Strings go into the join point unboxed, and null passes through to both the field and the
     * aspect; setDevId and setChildId work the same way.
     */
    public void setUserId(String userId) {
        JoinPoint point = Factory.makeJP(USER_ID_SET, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        JoinPoint point = Factory.makeJP(DEV_ID_SET, this, this, devId);
        try {
            this.devId = devId;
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
}

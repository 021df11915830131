/*
 * Blood-oxygen history record whose id and value setters report each write to
 * EntityFieldSetAspect. They do so through AspectJ field-set join points built once in the static
 * initializer. The other fields the cursor persists come from getters inherited from
 * SockHistoryEntity.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.Export;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 血氧历史
 */

@Export(enable = false)
public class SockBloodOxygenHistoryEntity extends SockHistoryEntity {
    // Field-set join points reported to EntityFieldSetAspect after each write
    private static JoinPoint.StaticPart valueSetPoint;
    private static JoinPoint.StaticPart idSetPoint;
    /**
     * Null until the record is stored; the cursor then sets the assigned id.
     */
    private Long id;
    private int value;

    static {
        initJoinPoints();
    }

    /**
     * Each static part names the field, its declaring class and its type; setValue and setId pair
     * it with the instance and the new value at call time.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SockBloodOxygenHistoryEntity.java", SockBloodOxygenHistoryEntity.class);
        valueSetPoint = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "value", "com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity", "int"), 21);
        idSetPoint = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.SockBloodOxygenHistoryEntity",
                "java.lang.Long"), 29);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // The int is boxed for the join point before the write.
        JoinPoint point = Factory.makeJP(valueSetPoint, this, this, Conversions.intObject(value));
        // The finally block makes the aspect run after the assignment on every path out of the
        // setter.
        try {
            this.value = value;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // The cursor calls this after each put, so every save also triggers the aspect.
        JoinPoint point = Factory.makeJP(idSetPoint, this, this, id);
        try {
            this.id = id;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
        }
    }
}

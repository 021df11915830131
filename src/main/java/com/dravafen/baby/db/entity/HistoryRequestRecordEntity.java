/*
 * Holds a record made of a string key and value, an int type and a user id. Every setter reports
 * its assignment through an AspectJ field-set join point, so EntityFieldSetAspect is called after
 * each field changes. The join-point descriptors are built once in the static initializer and
 * reused by every call of the matching setter. HistoryRequestRecordEntityCursor reads these
 * getters when storing and calls setId with the assigned id, so a put also goes through the
 * aspect.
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
 * 历史记录请求记录
 */
@Export(enable = false)
public class HistoryRequestRecordEntity extends BaseEntity {
    private Long id;
    @BoxUnique
    private String key;
    @BoxUnique
    private int type;
    @BoxUnique
    private String userId;
    private String value;

    static {
        // This block sits above the join-point fields and still works because those fields have no
        // initializers. Adding "= null" to them would reset them after initJoinPoints runs,
        // because static members run in textual order.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart idSetJoinPoint;
    private static JoinPoint.StaticPart keySetJoinPoint;
    private static JoinPoint.StaticPart typeSetJoinPoint;
    private static JoinPoint.StaticPart userIdSetJoinPoint;
    private static JoinPoint.StaticPart valueSetJoinPoint;

    private static void initJoinPoints() {
        // For each field, makeFieldSig gets the modifier value 2 (private), the field name, the
        // declaring class and the field type. makeSJP then wraps that signature as a field-set
        // static part.
        Factory factory = new Factory("HistoryRequestRecordEntity.java", HistoryRequestRecordEntity.class);
        idSetJoinPoint = factory.makeSJP("field-set", factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.HistoryRequestRecordEntity", "java.lang.Long"), 38);
        typeSetJoinPoint = factory.makeSJP("field-set", factory.makeFieldSig("2", "type", "com.dravafen.baby.db.entity.HistoryRequestRecordEntity", "int"), 46);
        keySetJoinPoint = factory.makeSJP("field-set", factory.makeFieldSig("2", "key", "com.dravafen.baby.db.entity.HistoryRequestRecordEntity", "java.lang.String"), 54);
        valueSetJoinPoint = factory.makeSJP("field-set", factory.makeFieldSig("2", "value", "com.dravafen.baby.db.entity.HistoryRequestRecordEntity", "java.lang.String"), 62);
        userIdSetJoinPoint = factory.makeSJP("field-set", factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.HistoryRequestRecordEntity", "java.lang.String"), 70);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        // The join point is built before the assignment and carries the new value as its argument,
        // not the old one.
        JoinPoint joinPoint = Factory.makeJP(idSetJoinPoint, this, this, id);
        try {
            this.id = id;
        } finally {
            // The finally block makes the aspect call run after the assignment, once per setId
            // call, even if the value is unchanged.
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        // The int is boxed with Conversions.intObject because join-point arguments are Objects.
        JoinPoint joinPoint = Factory.makeJP(typeSetJoinPoint, this, this, Conversions.intObject(type));
        try {
            this.type = type;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        // This follows the same pattern as setId. Null is accepted and passed to the aspect as the
        // argument.
        JoinPoint joinPoint = Factory.makeJP(keySetJoinPoint, this, this, key);
        try {
            this.key = key;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        JoinPoint joinPoint = Factory.makeJP(valueSetJoinPoint, this, this, value);
        try {
            this.value = value;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        JoinPoint joinPoint = Factory.makeJP(userIdSetJoinPoint, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }
}

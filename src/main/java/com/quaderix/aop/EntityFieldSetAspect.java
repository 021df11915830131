/*
 * Tracks which fields of an entity have been written: after every non-static field assignment on
 * BaseEntity or any subclass, the field's name is added to that entity's modify-field collection.
 * The single shared aspect instance is returned by aspectOf.
 */
package com.quaderix.aop;

import com.dravafen.repository.db.entity.BaseEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 实体字段赋值的监控
 */
@Aspect
public class EntityFieldSetAspect {

    private static final EntityFieldSetAspect INSTANCE = new EntityFieldSetAspect();

    public static EntityFieldSetAspect aspectOf() {
        return INSTANCE;
    }


    private static final String TAG = "EntitySetAspect";

    @Pointcut("set(!static * com.dravafen.repository.db.entity.BaseEntity+.*)")
    public void fieldSetter() {
    }

    @After("fieldSetter()")
    public void afterFieldSetter(JoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        BaseEntity o = (BaseEntity) joinPoint.getTarget();
        // Writes to the modifyField field itself are skipped, so assigning the tracking collection
        // never records its own name.
        if (!signature.getName().contentEquals("modifyField")) {
            o.getModifyField().add(signature.getName());
        }

    }
}

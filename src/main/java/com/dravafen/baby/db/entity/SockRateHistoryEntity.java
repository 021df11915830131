/*
 * Adds an int value and a Long id to SockHistoryEntity. Each setter passes a JoinPoint describing
 * its write to EntityFieldSetAspect after the assignment, using StaticParts built once in the
 * static initializer. SockRateHistoryEntityCursor.put reads these fields together with the
 * inherited user, device, child and timestamp accessors.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.Export;
import com.quaderix.aop.EntityFieldSetAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Export(enable = false)
public class SockRateHistoryEntity extends SockHistoryEntity {
	// Join points passed to EntityFieldSetAspect after each field write
	private static JoinPoint.StaticPart valueSetPart;
	private static JoinPoint.StaticPart idSetPart;

	private int value;
	private Long id;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("SockRateHistoryEntity.java", SockRateHistoryEntity.class);
		valueSetPart = factory.makeSJP("field-set",
				factory.makeFieldSig("2", "value", "com.dravafen.baby.db.entity.SockRateHistoryEntity", "int"), 22);
		idSetPart = factory.makeSJP("field-set",
				factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.SockRateHistoryEntity", "java.lang.Long"),
				30);
	}

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // The int is boxed with Conversions.intObject because JoinPoint arguments are objects.
        JoinPoint joinPoint = Factory.makeJP(valueSetPart, this, this, Conversions.intObject(value));
        try {
            this.value = value;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

	public Long getId() {
		return id;
	}

	/**
	 * SockRateHistoryEntityCursor.put calls this with the assigned id, so the aspect also sees
	 * that write.
	 */
	public void setId(Long id) {
		JoinPoint joinPoint = Factory.makeJP(idSetPart, this, this, id);
		try {
			this.id = id;
		} finally {
			EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
		}
	}
}

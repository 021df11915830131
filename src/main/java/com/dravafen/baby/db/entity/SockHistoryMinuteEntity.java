/*
 * Holds one stored record of per-minute sock readings (blood and rate minimum, maximum and
 * average, plus activity) identified by user, child and date. Each setter writes its field inside
 * a try block and, in the finally block, passes a JoinPoint describing that write to
 * EntityFieldSetAspect. The JoinPoint templates are static and are built once in the static
 * initializer, before any setter can run. SockHistoryMinuteEntityCursor.put reads every getter
 * when saving and then calls setId with the assigned id, so that write also reaches the aspect.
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
public class SockHistoryMinuteEntity extends BaseEntity {
    // Join points passed to EntityFieldSetAspect after each field write
    private static JoinPoint.StaticPart bloodMinSetPart;
    private static JoinPoint.StaticPart bloodMaxSetPart;
    private static JoinPoint.StaticPart bloodAverageSetPart;
    private static JoinPoint.StaticPart serverTimestampSetPart;
    private static JoinPoint.StaticPart rateMinSetPart;
    private static JoinPoint.StaticPart rateMaxSetPart;
    private static JoinPoint.StaticPart activitySetPart;
    private static JoinPoint.StaticPart idSetPart;
    private static JoinPoint.StaticPart userIdSetPart;
    private static JoinPoint.StaticPart childIdSetPart;
    private static JoinPoint.StaticPart dateSetPart;
    private static JoinPoint.StaticPart rateAverageSetPart;

    /**
     * These Integer fields may be null; the cursor stores each one only when it is non-null.
     */
    private Integer bloodMin;
    private Integer bloodMax;
    private Integer rateMin;
    private Integer rateMax;
    private Integer activity;

    /**
     * Null until the object is stored; the cursor reads null as 0 and then stores the assigned id
     * here through setId.
     */
    private Long id;

    @BoxUnique
    private String userId;
    @BoxUnique
    private String childId;
    @BoxUnique
    private String date;

    /**
     * The primitive averages and serverTimestamp default to 0 and are written on every put, unlike
     * the nullable Integers.
     */
    private float rateAverage;

    private float bloodAverage;

	private long serverTimestamp;

    static {
        // Runs once when the class is initialized, so every StaticPart field is set before a
        // setter can pass it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Each StaticPart pairs the "field-set" kind with a field signature naming the field, this
     * class and the field type. Every setter uses the part for its own field, so adding a
     * persisted field means adding a part here and a matching setter.
     */
    private static void initJoinPoints() {
        // The Factory is bound to this class and source file name, and every part below is created
        // through it.
        Factory factory = new Factory("SockHistoryMinuteEntity.java", SockHistoryMinuteEntity.class);
        bloodMinSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodMin", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.Integer"), 50);
        bloodMaxSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodMax", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.Integer"), 58);
        // Primitive fields are described by the type names "float" and "long", while object fields
        // use fully qualified class names.
        bloodAverageSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "bloodAverage", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity", "float"),
                133);
        serverTimestampSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "serverTimestamp", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "long"), 141);
        rateMinSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateMin", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.Integer"), 66);
        rateMaxSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateMax", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.Integer"), 74);
        activitySetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "activity", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.Integer"), 85);
        idSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "id", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity", "java.lang.Long"),
                93);
        userIdSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "userId", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.String"), 101);
        childIdSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "childId", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.String"), 109);
        dateSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "date", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity",
                "java.lang.String"), 117);
        rateAverageSetPart = factory.makeSJP("field-set",
                factory.makeFieldSig("2", "rateAverage", "com.dravafen.baby.db.entity.SockHistoryMinuteEntity", "float"),
                125);
    }

	public SockHistoryMinuteEntity() {
    }

    public Integer getBloodMin() {
        return bloodMin;
    }

    /**
     * The JoinPoint is built before the assignment, with the new value as its argument. Because
     * the aspect call sits in finally, it runs on every exit from the try block. Every other
     * setter in this class follows the same pattern.
     */
    public void setBloodMin(Integer bloodMin) {
        // This object is passed as both the executing object and the target of the join point.
        JoinPoint joinPoint = Factory.makeJP(bloodMinSetPart, this, this, bloodMin);
        try {
            this.bloodMin = bloodMin;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public Integer getBloodMax() {
        return bloodMax;
    }

    public void setBloodMax(Integer bloodMax) {
        JoinPoint joinPoint = Factory.makeJP(bloodMaxSetPart, this, this, bloodMax);
        try {
            this.bloodMax = bloodMax;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public Integer getRateMin() {
        return rateMin;
    }

    public void setRateMin(Integer rateMin) {
        JoinPoint joinPoint = Factory.makeJP(rateMinSetPart, this, this, rateMin);
        try {
            this.rateMin = rateMin;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public Integer getRateMax() {
        return rateMax;
    }

    public void setRateMax(Integer rateMax) {
        JoinPoint joinPoint = Factory.makeJP(rateMaxSetPart, this, this, rateMax);
        try {
            this.rateMax = rateMax;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        JoinPoint joinPoint = Factory.makeJP(activitySetPart, this, this, activity);
        try {
            this.activity = activity;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

	public Long getId() {
		return id;
	}

	/**
	 * Both SockHistoryMinuteEntityCursor.put and SockHistoryMinuteEntityCursor.getId depend on
	 * this id. After a put, this setter receives the id that the store assigned.
	 */
	public void setId(Long id) {
		JoinPoint joinPoint = Factory.makeJP(idSetPart, this, this, id);
		try {
			this.id = id;
		} finally {
			EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
		}
	}

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        JoinPoint joinPoint = Factory.makeJP(userIdSetPart, this, this, userId);
        try {
            this.userId = userId;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		JoinPoint joinPoint = Factory.makeJP(childIdSetPart, this, this, childId);
		try {
			this.childId = childId;
		} finally {
			EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
		}
	}

	public String getDate() {
        return date;
    }

    public void setDate(String date) {
        JoinPoint joinPoint = Factory.makeJP(dateSetPart, this, this, date);
        try {
            this.date = date;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public float getRateAverage() {
        return rateAverage;
    }

    public void setRateAverage(float rateAverage) {
        // JoinPoint arguments are objects, so the primitive float is boxed with
        // Conversions.floatObject before it is passed.
        JoinPoint joinPoint = Factory.makeJP(rateAverageSetPart, this, this, Conversions.floatObject(rateAverage));
        try {
            this.rateAverage = rateAverage;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

    public float getBloodAverage() {
        return bloodAverage;
    }

    public void setBloodAverage(float bloodAverage) {
        JoinPoint joinPoint = Factory.makeJP(bloodAverageSetPart, this, this, Conversions.floatObject(bloodAverage));
        try {
            this.bloodAverage = bloodAverage;
        } finally {
            EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
        }
    }

	public long getServerTimestamp() {
		return serverTimestamp;
	}

	public void setServerTimestamp(long serverTimestamp) {
		// The long is boxed with Conversions.longObject for the same reason as the float setters.
		JoinPoint joinPoint = Factory.makeJP(serverTimestampSetPart, this, this, Conversions.longObject(serverTimestamp));
		try {
			this.serverTimestamp = serverTimestamp;
		} finally {
			EntityFieldSetAspect.aspectOf().afterFieldSetter(joinPoint);
		}
	}
}

/*
 * Holds a per-instance set of modified field names, created empty in the constructor and exposed
 * by getModifyField. A static initializer prepares, once per class load, the field-set join point
 * description used when that set is assigned, so each new entity reports the assignment to
 * EntityFieldSetAspect.
 */
package com.dravafen.repository.db.entity;

import com.google.gson.annotations.Expose;
import com.quaderix.aop.EntityFieldSetAspect;

import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 所有的实体类必须继承本类
 */
public abstract class BaseEntity {
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * 记录哪些字段被修改过，判断哪些字段需要更新到数据库
   */
  @Expose(serialize = false,deserialize = false)
  protected Set<String> modifyField;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("BaseEntity.java", BaseEntity.class);
    ajc$tjp_0 = factory.makeSJP("field-set",
        factory.makeFieldSig("4", "modifyField", "com.dravafen.repository.db.entity.BaseEntity", "java.util.Set"),
        18);
  }

  public BaseEntity() {
    HashSet<String> set = new HashSet<String>();
    // the field write is reported to EntityFieldSetAspect
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, set);
    try {
      modifyField = set;
    } finally {
      // Runs in finally so the aspect is notified even if the write throws.
      EntityFieldSetAspect.aspectOf().afterFieldSetter(point);
    }
  }

  /**
   * Returns the same mutable set the entity holds, so changes made by callers are seen by the
   * entity.
   */
  public Set<String> getModifyField() {
    return modifyField;
  }
}

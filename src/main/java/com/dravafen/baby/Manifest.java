/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.dravafen.baby;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dravafen.baby.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds the JPush message permission name as a string constant.
 */
package com.pelvera.shangwuyb;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.pelvera.shangwuyb.permission.JPUSH_MESSAGE";
  }
}

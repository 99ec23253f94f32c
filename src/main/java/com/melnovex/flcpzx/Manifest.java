/*
 * Holds the custom push message permission name as a compile-time string constant.
 */
package com.melnovex.flcpzx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.melnovex.flcpzx.permission.JPUSH_MESSAGE";
  }
}

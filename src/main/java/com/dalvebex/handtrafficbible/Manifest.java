/*
 * Holds the string name of one custom permission declared under this package.
 */
package com.dalvebex.handtrafficbible;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dalvebex.handtrafficbible.permission.JPUSH_MESSAGE";
  }
}

/*
 * Fixed integer ids naming the bindable variables that binding classes look up.
 */
package com.dalvebex.handtrafficbible;

public class BR {
  public static final int _all = 0;

  public static final int noticeModel = 1;

  public static final int onClickListener = 2;

  public static final int visibility = 3;
}

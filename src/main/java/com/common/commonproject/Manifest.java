/*
 * Holds one permission-name string, nested like the platform's generated Manifest.permission
 * constants.
 */
package com.common.commonproject;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.android.winsell.permission.JPUSH_MESSAGE";
  }
}

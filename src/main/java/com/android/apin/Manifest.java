package com.android.apin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Name of the app's custom JPUSH_MESSAGE permission, prefixed with the application ID.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.android.apin.permission.JPUSH_MESSAGE";
  }
}

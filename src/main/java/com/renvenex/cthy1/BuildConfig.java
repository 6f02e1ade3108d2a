package com.renvenex.cthy1;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zjdgjqty.manba.tyy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channeltianyuyou";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}

package com.velvano.eve;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvano.eve";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wandoujia";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "3.7.5";
  public static final boolean DEBUG_MODE = false;
}

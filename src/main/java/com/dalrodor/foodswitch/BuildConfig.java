package com.dalrodor.foodswitch;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.foodswitch.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "singleappflavor";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "5.0";
}

package com.zenvonia.turboracing3d;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvonia.turboracing3d";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.10";
  public static final int VERSION_CODE = 21240;
  public static final boolean LOG_DEBUG = true;
}

package com.brarario.drawpal;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.norribex.lockscreen.drawing";

  public static final String BUILD_TYPE = "release";

  public static final String DATA_URL = "http://203.0.113.20/";

  public static final String BASE_URL = "http://203.0.113.10/";

  public static final int VERSION_CODE = 4;

  public static final String VERSION_NAME = "1.0.2";
}

package com.talravex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.talravex";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 315;

  public static final String VERSION_NAME = "3.0.8";

  public static final String DEFAULT_API_BASE_URL = "https://api.socialplanner.example/v3/";

  public static final String DEFAULT_CUSTOM_API_HOST = "http://203.0.113.66:8003";

  public static final String DEFAULT_CUSTOM_WEB_BASE_URL = "http://203.0.113.66:8002";

  public static final String DEFAULT_WEB_BASE_URL = "https://app.socialplanner.example";
}

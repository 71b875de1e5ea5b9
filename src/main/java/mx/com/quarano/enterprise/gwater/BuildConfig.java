package mx.com.quarano.enterprise.gwater;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "mx.com.quarano.enterprise.gwater";
  public static final String BUILD_TYPE = "release";
  public static final String API_URL = "http://203.0.113.10:8080/com.norlania.controller1/";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "1.0.4 PROD";
}

package nl.ns.android.activity;

public final class BuildConfig {
  public static final String AMPLITUDE_EXPERIMENTS_PROD_DEPLOYMENT_KEY = "YOUR_AMPLITUDE_PROD_DEPLOYMENT_KEY";
  public static final String AMPLITUDE_EXPERIMENTS_TEST_DEPLOYMENT_KEY = "YOUR_AMPLITUDE_TEST_DEPLOYMENT_KEY";

  /**
   * The application Id, should you need it.
   */
  public static final String APPLICATION_ID = "nl.ns.android.activity";

  /**
   * The build type, if you need it.
   */
  public static final String BUILD_TYPE = "release";

  public static final String DATADOG_APPLICATION_ID = "YOUR_DATADOG_APPLICATION_ID";
  public static final String DATADOG_CLIENT_TOKEN = "YOUR_DATADOG_CLIENT_TOKEN";
  public static final boolean DEBUG = false;

  /**
   * Version code of the application, should you need it.
   */
  public static final int VERSION_CODE = 29966;

  /**
   * Version name of the application, should you need it.
   */
  public static final String VERSION_NAME = "8.32.0";
}

package nl.ns.android.activity;

public final class R {

  private R() {}

  public static final class string extends nl.ns.spaghetti.R.string {

    private string() {}

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951864;
    public static int com_google_firebase_crashlytics_version_control_info = 2131951865;
    public static int default_web_client_id = 2131951925;
    public static int firebase_database_url = 2131952082;
    public static int gcm_defaultSenderId = 2131952101;
    public static int google_api_key = 2131952187;
    public static int google_app_id = 2131952188;
    public static int google_crash_reporting_api_key = 2131952189;
    public static int google_storage_bucket = 2131952190;
    public static int project_id = 2131953041;
  }
}

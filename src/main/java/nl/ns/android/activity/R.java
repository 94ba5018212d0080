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
    public static final class anim extends nl.ns.spaghetti.R.anim {
    }
    public static final class array extends nl.ns.spaghetti.R.array {
    }
    public static final class color extends nl.ns.spaghetti.R.color {
    }
    public static final class dimen extends nl.ns.spaghetti.R.dimen {
    }
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
    public static final class layout extends nl.ns.spaghetti.R.layout {
    }
    public static final class menu extends nl.ns.spaghetti.R.menu {
    }
    public static final class plurals extends nl.ns.spaghetti.R.plurals {
    }
    public static final class raw extends nl.ns.spaghetti.R.raw {
    }
    public static final class style extends nl.ns.spaghetti.R.style {
    }
    public static final class styleable extends nl.ns.spaghetti.R.styleable {
    }
}

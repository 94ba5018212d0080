package nl.ns.framework.analytics;

public final class R {
    public static final class bool extends nl.ns.spaghetti.R.bool {
        public static int bc_debug = 2131034114;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int bc_server_url = 2131951690;
    }
}

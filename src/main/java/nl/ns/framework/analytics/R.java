package nl.ns.framework.analytics;

public final class R {
    public static final class bool {
        public static int bc_debug = 2131034114;
    }

    public static final class string {
        public static int bc_server_url = 2131951690;
    }
}

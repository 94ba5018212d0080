package nl.ns.feature.settings;

public final class R {
    public static final class SettingsViewIds extends nl.ns.spaghetti.R.id {
        public static int nav_host_fragment = 2131362650;

        public static int toolbar = 2131363175;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_developer_options = 2131558433;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
}

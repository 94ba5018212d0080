package nl.ns.feature.versioncheck;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int version_check_outdated = 2131232320;
    }
}

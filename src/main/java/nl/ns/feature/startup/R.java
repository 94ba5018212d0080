package nl.ns.feature.startup;

public final class R {
    public static final class xml extends nl.ns.spaghetti.R.xml {
        public static int shortcuts = 2132148233;
    }
}

package nl.ns.feature.search;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int powered_by_google_on_white = 2131232276;
    }

    public static final class SearchViewIds extends nl.ns.spaghetti.R.id {
        public static int fragment_container = 2131362343;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int search_activity = 2131558681;
    }
    public static final class string extends nl.ns.spaghetti.R.string {
    }
}

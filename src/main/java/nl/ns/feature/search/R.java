package nl.ns.feature.search;

public final class R {
    public static final class drawable {
        public static int powered_by_google_on_white = 2131232276;
    }

    public static final class SearchViewIds {
        public static int fragment_container = 2131362343;
    }

    public static final class layout {
        public static int search_activity = 2131558681;
    }
}

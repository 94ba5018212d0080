package nl.ns.feature.favorite.location;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {

        public static int marker_callout = 2131232135;
    }

    public static final class id extends nl.ns.spaghetti.R.id {

        public static int fragment_container = 2131362343;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_favorite_location = 2131558434;
    }
}

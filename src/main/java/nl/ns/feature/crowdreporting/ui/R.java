package nl.ns.feature.crowdreporting.ui;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int grinning_face = 2131231124;
        public static int neutral_face = 2131232215;
        public static int pouting_face = 2131232275;
    }
}

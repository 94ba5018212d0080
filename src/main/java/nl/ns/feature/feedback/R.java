package nl.ns.feature.feedback;

public final class R {

    public static final class id extends nl.ns.spaghetti.R.id {

        public static int loadingIndicator = 2131362528;

        public static int optionsmenu_sluiten = 2131362720;

        public static int webview = 2131363408;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int fragment_feedback_kto = 2131558502;
    }

    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int ktoenquete_optionsmenu = 2131689478;
    }
}

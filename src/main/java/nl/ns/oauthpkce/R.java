package nl.ns.oauthpkce;

public final class R {

    public static final class Ids extends nl.ns.spaghetti.R.id {
        public static int webView = 2131363407;
    }

    public static final class color extends nl.ns.spaghetti.R.color {
        public static int black = 2131100216;
        public static int purple_200 = 2131101165;
        public static int purple_500 = 2131101166;
        public static int purple_700 = 2131101167;
        public static int teal_200 = 2131101195;
        public static int teal_700 = 2131101196;
        public static int white = 2131101220;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int layout_pkce_oauth = 2131558530;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int app_name = 2131951669;
    }

    public static final class style extends nl.ns.spaghetti.R.style {
        public static int Theme_OAuthPKCEDemo = 2132017960;
        public static int Theme_Transparent = 2132017965;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
}

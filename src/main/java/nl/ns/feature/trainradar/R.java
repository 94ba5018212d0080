package nl.ns.feature.trainradar;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int btn_search = 2131231024;

        public static int filter_active = 2131231100;

        public static int filter_inactive = 2131231102;

        public static int selector_filter_line = 2131232283;

        public static int selector_filter_text = 2131232284;
    }

    public static final class TrainRadarViewIds extends nl.ns.spaghetti.R.id {
        public static int bewegend = 2131361991;

        public static int bottomNavigation = 2131362007;

        public static int button = 2131362037;

        public static int filter = 2131362314;

        public static int filters = 2131362326;

        public static int intercity = 2131362452;

        public static int mapWrapper = 2131362550;

        public static int search = 2131362976;

        public static int search_edit_text = 2131362983;

        public static int sprinter = 2131363051;

        public static int stilstaand = 2131363072;

        public static int toolbar = 2131363175;

        public static int touchableWrapper = 2131363185;

        public static int trainRadarFragment = 2131363192;

        public static int train_search = 2131363194;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_trainradar = 2131558439;

        public static int fragment_trainradar = 2131558519;

        public static int train_radar_filter = 2131558711;

        public static int train_radar_search = 2131558712;
    }

    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int trainradar_context_menu = 2131689483;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int treinradar_filter = 2131953631;

        public static int treinradar_intercity = 2131953632;

        public static int treinradar_notAvailable = 2131953633;

        public static int treinradar_notFound = 2131953634;

        public static int treinradar_rijdendeTreinen = 2131953635;

        public static int treinradar_sprinter = 2131953636;

        public static int treinradar_stilstaandeTreinen = 2131953637;

        public static int treinradar_vehicles_error = 2131953638;

        public static int treinradar_zoekMaterieel = 2131953639;

        public static int treinradar_zoeken = 2131953640;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
}

package nl.ns.feature.planner.trip;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_ehijr = 2131231150;
        public static int ic_expand = 2131231154;
        public static int ic_minimize = 2131231173;
        public static int ic_ov9292 = 2131232085;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int container = 2131362137;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int trip_details_activity = 2131558724;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int content_description_button_back = 2131951889;
        public static int content_description_button_options = 2131951890;
        public static int planner_snackbar_refresh_failed_action_retry = 2131952996;
        public static int planner_snackbar_refresh_failed_label = 2131952997;
        public static int planner_trip_button_share_feedback_redesign = 2131952998;
        public static int planner_trip_description_try_redesign = 2131952999;
        public static int planner_trip_header_try_redesign = 2131953000;
        public static int planner_trip_label_try_redesign_beta = 2131953001;
        public static int planner_trip_toggle_new_design = 2131953002;
        public static int planner_trip_toggle_old_design = 2131953003;
        public static int reisadvies_ehijr_title = 2131953063;
    }
    public static final class dimen extends nl.ns.spaghetti.R.dimen {
    }
}

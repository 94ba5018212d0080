package nl.ns.feature.planner.btm;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int icon_stop_options_blind = 2131232108;
        public static int icon_stop_options_disabled = 2131232109;
        public static int icon_stop_options_no_blind = 2131232110;
        public static int icon_stop_options_no_disabled = 2131232111;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int content_description_time_unknown = 2131951891;
        public static int planner_btm_info_accessible_visually_impaired = 2131952985;
        public static int planner_btm_info_accessible_wheelchair = 2131952986;
        public static int planner_btm_info_not_accessible_visually_impaired = 2131952987;
        public static int planner_btm_info_not_accessible_wheelchair = 2131952988;
        public static int travel_planner_trips_list_item_arrival_description = 2131953590;
    }
}

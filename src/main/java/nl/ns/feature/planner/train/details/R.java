package nl.ns.feature.planner.train.details;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int marker_radar_active_info = 2131232137;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int train_details_header = 2131953454;
        public static int train_details_hide_complete_route_label = 2131953455;
        public static int train_details_map_arrival_abbreviation = 2131953456;
        public static int train_details_map_departure_abbreviation = 2131953457;
        public static int train_details_show_complete_route_label = 2131953458;
        public static int travel_planner_trips_list_actual_punctuality_accessibility = 2131953580;
        public static int unit_km_per_hr = 2131953677;
        public static int vehicle_details_carriage = 2131953701;
        public static int vehicle_details_carriages_unknown = 2131953702;
        public static int vehicle_details_length = 2131953706;
        public static int vehicle_details_parts_param = 2131953707;
        public static int vehicle_details_punctuality_unknown = 2131953708;
        public static int vehicle_details_report_crowding = 2131953709;
        public static int vehicle_details_train_bike_spots = 2131953710;
        public static int vehicle_details_train_type = 2131953711;
    }

}

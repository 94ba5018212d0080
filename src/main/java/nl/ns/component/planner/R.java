package nl.ns.component.planner;

public final class R {
    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int track_trackNumberTextSize = 0x7f040615;

        public static int track_trackSuffixTextSize = 0x7f040616;

        public static int track_labelTextSize = 0x7f040617;

        public static int track_showLabel = 0x7f040618;
    }

    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int vehicle_position_marker_height = 0x7f0704bd;

        public static int vehicle_position_marker_width = 0x7f0704be;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_traininfo_access = 0x7f08055e;

        public static int ic_traininfo_bicycle = 0x7f08055f;

        public static int ic_traininfo_power = 0x7f080560;

        public static int ic_traininfo_silence = 0x7f080561;

        public static int ic_traininfo_wc = 0x7f080562;

        public static int ic_traininfo_wifi = 0x7f080563;

        public static int ic_trip_row_address_destination_marker = 0x7f080564;

        public static int marker_radar_active_info = 0x7f080589;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int guideline = 0x7f0a0252;

        public static int imageMarker = 0x7f0a028a;

        public static int labelSpeed = 0x7f0a02b8;

        public static int labelUnit = 0x7f0a02bc;

        public static int labelsSpeed = 0x7f0a02bf;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int vehicle_position_marker_train = 0x7f0d0145;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int announcement_loading = 0x7f130032;

        public static int announcement_loading_error = 0x7f130033;

        public static int announcement_loading_success = 0x7f130034;

        public static int travel_planner_trips_list_earlier = 0x7f1307b2;

        public static int travel_planner_trips_list_later = 0x7f1307bb;

        public static int unit_km_per_hr = 0x7f13080d;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int TrackView_track_trackNumberTextSize = 0x00000000;

        public static int TrackView_track_trackSuffixTextSize = 0x00000001;

        public static int TrackView_track_labelTextSize = 0x00000002;

        public static int TrackView_track_showLabel = 0x00000003;

        public static int[] TrackView = {0x7f040615, 0x7f040616, 0x7f040617, 0x7f040618};
    }
}

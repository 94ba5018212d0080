package nl.ns.feature.departures.stop;

public final class R {

    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int durationFormat = 2130969062;
        public static int durationShowIcon = 2130969063;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int agency = 2131361911;
        public static int appBar = 2131361938;
        public static int bottomLayout = 2131362006;
        public static int chevron = 2131362090;
        public static int colon = 2131362114;
        public static int departSelector = 2131362187;
        public static int departure = 2131362188;
        public static int departure_times = 2131362192;
        public static int departure_times_view = 2131362193;
        public static int directionLabel = 2131362209;
        public static int directionToggle = 2131362210;
        public static int divider = 2131362235;
        public static int header = 2131362392;
        public static int indicator = 2131362446;
        public static int last = 2131362496;
        public static int lineNumber = 2131362512;
        public static int lines = 2131362515;
        public static int linesTabView = 2131362516;
        public static int linesView = 2131362517;
        public static int loader = 2131362526;
        public static int locationSelector = 2131362532;
        public static int longName = 2131362535;
        public static int messageView = 2131362587;
        public static int minutes_only = 2131362593;
        public static int now = 2131362678;
        public static int primaryTimeHolder = 2131362873;
        public static int routes = 2131362926;
        public static int secondaryTimes = 2131362992;
        public static int selectTime = 2131362995;
        public static int stopDetails = 2131363074;
        public static int tabLayout = 2131363096;
        public static int timeHolder = 2131363150;
        public static int timesTabView = 2131363156;
        public static int toolbar = 2131363175;
        public static int viewFlipper = 2131363378;
        public static int viewOnMapButton = 2131363379;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int btm_departure_line_row_view = 2131558451;
        public static int btm_departure_lines_tab_view = 2131558452;
        public static int btm_departure_lines_view = 2131558453;
        public static int btm_departure_times_tab_view = 2131558454;
        public static int btm_departure_times_view = 2131558455;
        public static int btm_line_header_view = 2131558456;
        public static int btm_stop_activity = 2131558457;
        public static int btm_stop_details_view = 2131558458;
        public static int btm_stop_header_view = 2131558459;
    }

    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int ov_departure_times_depart = 2131689482;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int departure_times_depart_now = 2131951939;
        public static int departure_times_last_today = 2131951940;
        public static int departure_times_select_time = 2131951943;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int[] DurationView = {R.attr.durationFormat, R.attr.durationShowIcon};
        public static int DurationView_durationFormat = 0;
        public static int DurationView_durationShowIcon = 1;
    }
}

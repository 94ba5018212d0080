package nl.ns.feature.departures.station;

public final class R {
    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int empty_view_height = 2131165335;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
        public static int arrow = 2131361942;
        public static int bar = 2131361984;
        public static int bottomNavigation = 2131362007;
        public static int departureList = 2131362189;
        public static int departures = 2131362194;
        public static int divider = 2131362235;
        public static int firstRow = 2131362327;
        public static int headerHolder = 2131362393;
        public static int icon = 2131362423;
        public static int label = 2131362471;
        public static int mediator = 2131362582;
        public static int stationButton = 2131363064;
        public static int stationSelector = 2131363065;
        public static int storingen = 2131363078;
        public static int swipeRefreshLayout = 2131363093;
        public static int tabLayout = 2131363096;
        public static int title = 2131363159;
    }
    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int simple_empty_view = 2131558685;
        public static int station_details_activity = 2131558691;
        public static int station_details_mediator = 2131558692;
        public static int stationsberichten_storing_view = 2131558698;
        public static int stationsberichten_view = 2131558699;
        public static int train_departures_view = 2131558707;
    }
    public static final class string extends nl.ns.spaghetti.R.string {
        public static int aankomsttijden_error = 2131951616;
        public static int message_departures_suffix = 2131952347;
        public static int station_and_stops_arrivals = 2131953267;
        public static int station_and_stops_departures = 2131953270;
        public static int vertrektijden_error = 2131953713;
    }
}

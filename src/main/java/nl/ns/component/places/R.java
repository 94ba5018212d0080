package nl.ns.component.places;

public final class R {
    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int station_name = 0x7f040522;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int home_zakelijk_greenwheels = 0x7f080196;

        public static int home_zakelijk_qpark = 0x7f080197;

        public static int ic_location_history = 0x7f0801c1;

        public static int icon_autocomplete_station = 0x7f080565;

        public static int ov_fiets = 0x7f080601;

        public static int zonetaxi_logo = 0x7f080645;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int StationNameView_station_name = 0x00000000;

        public static int[] StationNameView = {0x7f040522};
    }
}

package nl.ns.component.map;

public final class R {

    public static final class MapViewIds extends nl.ns.spaghetti.R.id {
        public static int buttons = 2131362046;
        public static int fragment_container_view = 2131362344;
        public static int location_permission_button = 2131362534;
        public static int map = 2131362547;
        public static int mapButtons = 2131362548;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int fragment_ns_google_maps = 2131558505;
        public static int fragment_ns_google_maps_layout = 2131558506;
        public static int map_buttons = 2131558542;
    }

    public static final class raw extends nl.ns.spaghetti.R.raw {
        public static int map_style_dark = 2131886082;
        public static int map_style_disruptions_dark = 2131886083;
        public static int map_style_disruptions_light = 2131886084;
        public static int map_style_light = 2131886085;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
}

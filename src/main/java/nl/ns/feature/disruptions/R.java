package nl.ns.feature.disruptions;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int background_marker_rounded_white = 2131231000;
        public static int background_marker_triangle_white_stroked = 2131231001;
        public static int disruptions_pylon = 2131231076;
        public static int ic_disruption_inline_disruption = 2131231144;
        public static int ic_disruption_inline_maintenance = 2131231145;
        public static int ic_disruption_marker_disruption = 2131231146;
        public static int ic_disruption_marker_maintenance = 2131231147;
        public static int ic_disruption_marker_station = 2131231148;
        public static int ic_disruptions_smiley = 2131231149;
    }

    public static final class id extends nl.ns.spaghetti.R.id {

        public static int content_bubble = 2131362144;

        public static int icon = 2131362423;

        public static int marker_icon_imageview = 2131362553;

        public static int marker_text_view = 2131362555;

        public static int naam = 2131362641;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int disruption_detail_marker = 2131558489;
        public static int verstoringen_station_marker_spoorkaart = 2131558726;
    }
}

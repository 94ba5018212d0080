package nl.ns.feature.itineraries;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {

        public static int widget_preview = 2131232323;
    }

    public static final class id extends nl.ns.spaghetti.R.id {

        public static int aankomstTijd_first = 2131361833;

        public static int aankomstTijd_second = 2131361834;

        public static int aankomstVertraging_first = 2131361835;

        public static int aankomstVertraging_second = 2131361836;

        public static int duration_first = 2131362253;

        public static int duration_icon_first = 2131362254;

        public static int duration_icon_second = 2131362255;

        public static int duration_second = 2131362256;

        public static int from = 2131362346;

        public static int pijltje_first = 2131362851;

        public static int pijltje_second = 2131362852;

        public static int progressDone = 2131362878;

        public static int progressLoading = 2131362879;

        public static int reismogelijk_first = 2131362907;

        public static int reismogelijk_second = 2131362908;

        public static int reloadLayout = 2131362911;

        public static int reloadMessage = 2131362912;

        public static int rowDivider = 2131362928;

        public static int storingImage_first = 2131363076;

        public static int storingImage_second = 2131363077;

        public static int to = 2131363164;

        public static int toArrow = 2131363165;

        public static int track_first = 2131363186;

        public static int track_icon_first = 2131363187;

        public static int track_icon_second = 2131363188;

        public static int track_second = 2131363189;

        public static int train_time = 2131363196;

        public static int transfer_first = 2131363201;

        public static int transfer_icon_first = 2131363202;

        public static int transfer_icon_second = 2131363203;

        public static int transfer_second = 2131363204;

        public static int travelAdvices = 2131363216;

        public static int unrecoverableMessage = 2131363321;

        public static int vertrekTijd_first = 2131363364;

        public static int vertrekTijd_second = 2131363365;

        public static int vertrekVertraging_first = 2131363366;

        public static int vertrekVertraging_second = 2131363367;

        public static int widgetMyItinerary = 2131363411;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int widget_my_itinerary = 2131558737;
    }

    public static final class xml extends nl.ns.spaghetti.R.xml {

        public static int my_itinerary_widget = 2132148231;
    }
}

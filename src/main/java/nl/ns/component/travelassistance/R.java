package nl.ns.component.travelassistance;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int pas_circle_nsblauw=2131232272;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
        public static int circle=2131362093;
        public static int circle2=2131362094;
        public static int labelArrivalStation=2131362472;
        public static int labelArrivalTime=2131362473;
        public static int labelDatum=2131362474;
        public static int labelDepartureStation=2131362476;
        public static int labelDepartureTime=2131362477;
        public static int labelHeader=2131362481;
    }
    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int card_pas_booking=2131558464;
    }
}

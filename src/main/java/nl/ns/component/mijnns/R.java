package nl.ns.component.mijnns;

public final class R {

    public static final class MijnNsViewIds extends nl.ns.spaghetti.R.id {
        public static int TitleRow = 2131361808;
        public static int arrow = 2131361942;
        public static int container_journey = 2131362139;
        public static int labelArrivalStation = 2131362472;
        public static int labelArrivalTime = 2131362473;
        public static int labelDepartureStation = 2131362476;
        public static int labelDepartureTime = 2131362477;
        public static int labelHeaderDate = 2131362482;
        public static int labelNotes = 2131362485;
        public static int labelPrice = 2131362487;
        public static int labelTransactionDescription = 2131362489;
        public static int labelTransactionFlag = 2131362490;
        public static int labelTravelType = 2131362491;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int transaction_view = 2131558714;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int balance_unknown = 2131951689;
        public static int card_checked_in_title_checked_in = 2131951715;
        public static int card_checked_in_title_checked_out = 2131951716;
        public static int card_checked_in_title_unknown = 2131951717;
    }
}

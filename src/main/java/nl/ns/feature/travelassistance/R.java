package nl.ns.feature.travelassistance;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {

        public static int icon_check_blue = 2131232105;
        public static int pas_circle_nsblauw = 2131232272;
    }

    public static final class id extends nl.ns.spaghetti.R.id {

        public static int activeBookingMessage = 2131361898;
        public static int arrow = 2131361942;
        public static int assistentieGeboektTekst = 2131361944;
        public static int body = 2131361997;
        public static int bookAgain = 2131361998;
        public static int booking = 2131361999;
        public static int bookingDetails = 2131362000;
        public static int bookingNumberLabel = 2131362001;
        public static int booking_number = 2131362002;
        public static int booking_number_label = 2131362003;
        public static int bookings = 2131362004;
        public static int cancelBooking = 2131362050;
        public static int cancellingBookingNotAllowedMessage = 2131362055;
        public static int circle = 2131362093;
        public static int circle2 = 2131362094;
        public static int date = 2131362174;
        public static int datum = 2131362179;
        public static int datumHeader = 2131362180;
        public static int errorMessage = 2131362282;
        public static int fromStation = 2131362347;
        public static int fromTime = 2131362348;
        public static int go_to_booking = 2131362368;
        public static int header = 2131362392;
        public static int headerHulpmiddelen = 2131362394;
        public static int headerMeetingpoint = 2131362395;
        public static int hulpmiddelen = 2131362411;
        public static int icon_check = 2131362425;
        public static int linearLayout = 2131362514;
        public static int loader = 2131362526;
        public static int meetingPoint = 2131362583;
        public static int meetingPointTimeBefore = 2131362584;
        public static int pasBookingConfirmationView = 2131362831;
        public static int pas_booking_header_view = 2131362832;
        public static int pas_button_close = 2131362833;
        public static int pasoverviewmediator = 2131362834;
        public static int recyclerView = 2131362903;
        public static int scrollView = 2131362946;
        public static int separatorText = 2131363004;
        public static int station_arrival = 2131363066;
        public static int station_departure = 2131363067;
        public static int status = 2131363070;
        public static int supportTools = 2131363092;
        public static int swipeRefreshLayout = 2131363093;
        public static int tabLayout = 2131363096;
        public static int time_arrival = 2131363152;
        public static int time_departure = 2131363153;
        public static int title_supportTools = 2131363162;
        public static int toStation = 2131363166;
        public static int toTime = 2131363167;
        public static int toolbar = 2131363175;
        public static int tripLegs = 2131363227;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {

        public static int book_travel_assistance_activity = 2131558447;
        public static int book_travel_assistance_header_view = 2131558448;
        public static int pas_overview_phonemediator_view = 2131558662;
        public static int travel_assistance_booking_confirmation_view = 2131558719;
        public static int travel_assistance_booking_detail_mediator_view = 2131558720;
        public static int travel_assistance_booking_header_view = 2131558721;
        public static int travel_assistance_overview_activity = 2131558722;
        public static int view_cancel_travel_assistance_dialog = 2131558728;
        public static int view_personalassistance_overview_booking = 2131558730;
        public static int view_personalassistance_overview_bookinglist = 2131558731;
    }

    public static final class string extends nl.ns.spaghetti.R.string {

        public static int terms_and_conditions_explanation_link_text = 2131953349;
        public static int terms_and_conditions_explanation_text = 2131953350;
        public static int terms_and_conditions_title = 2131953351;
        public static int travel_assistance_booking_overview_title = 2131953472;
    }
}

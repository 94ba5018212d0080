package nl.ns.feature.planner.home;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int background_grey_rounded = 2131230999;
        public static int promotional_saved_trips = 2131232279;
        public static int tip_check_in_out = 2131232309;
        public static int tip_off_peak_hours = 2131232310;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int activeNoLocationPermission = 2131361899;
        public static int allDepartureTimes = 2131361916;
        public static int arrow = 2131361942;
        public static int card_menu_bar_view = 2131362072;
        public static int changeNumber = 2131362085;
        public static int clear = 2131362096;
        public static int content = 2131362141;
        public static int contentSection = 2131362143;
        public static int departureTimes = 2131362190;
        public static int departureTimesHolder = 2131362191;
        public static int detectedTrainClickArea = 2131362203;
        public static int directionView = 2131362211;
        public static int divider = 2131362235;
        public static int editStop = 2131362264;
        public static int empty = 2131362273;
        public static int five = 2131362333;
        public static int four = 2131362342;
        public static int give_feedback = 2131362366;
        public static int historyRecyclerView = 2131362404;
        public static int isActiveIntroMessage = 2131362457;
        public static int isActiveNoWifiMessage = 2131362458;
        public static int mapFragment = 2131362549;
        public static int menu = 2131362585;
        public static int message = 2131362586;
        public static int messageView = 2131362587;
        public static int newDialogView = 2131362666;
        public static int one = 2131362686;
        public static int progress = 2131362877;
        public static int remove = 2131362913;
        public static int separator = 2131363003;
        public static int show_privacy_text = 2131363018;
        public static int speedView = 2131363043;
        public static int text = 2131363117;
        public static int three = 2131363135;
        public static int title = 2131363159;
        public static int toggleDirection = 2131363173;
        public static int trainDetectedView = 2131363190;
        public static int trainDetectionWidgetFragment = 2131363191;
        public static int trainTypeAndDirection = 2131363193;
        public static int two = 2131363314;
        public static int widget_title = 2131363413;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int card_favorites_stops = 2131558462;
        public static int feedback_widget = 2131558496;
        public static int history_widget = 2131558521;
        public static int history_widget_item = 2131558522;
        public static int train_detection_train_detected_widget = 2131558708;
        public static int train_detection_widget_container = 2131558709;
        public static int train_detection_widget_fragment_holder = 2131558710;
    }

    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int card_context_menu_favorite_stops = 2131689473;
        public static int card_context_menu_favorite_stops_number = 2131689474;
        public static int card_context_menu_history = 2131689475;
        public static int card_context_menu_train_detection = 2131689477;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int saved_trips_widget_default_headerButton = 2131953100;
        public static int saved_trips_widget_default_headerTitle = 2131953101;
        public static int saved_trips_widget_default_message = 2131953102;
        public static int saved_trips_widget_default_title = 2131953103;
        public static int travel_planner_form_travel_assistance_go_to_bookings = 2131953519;
    }
}

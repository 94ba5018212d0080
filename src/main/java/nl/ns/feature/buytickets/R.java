package nl.ns.feature.buytickets;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int empty_state_illustration = 2131231088;
    }
    public static final class raw extends nl.ns.spaghetti.R.raw {
        public static int order_confirmation_animation = 2131886087;
        public static int process_order_animation = 2131886088;
    }
    public static final class string extends nl.ns.spaghetti.R.string {
        public static int buy_flow_title = 2131951705;
        public static int generic_error_button_close_screen = 2131952105;
        public static int generic_error_button_text = 2131952106;
        public static int generic_error_message = 2131952107;
        public static int generic_error_title = 2131952108;
        public static int no_browser_installed_error_dialog_button = 2131952799;
        public static int no_browser_installed_error_dialog_description = 2131952800;
        public static int no_browser_installed_error_dialog_title = 2131952801;
        public static int order_confirmation_screen_title = 2131952841;
        public static int shop_item_cotravel_discount_button = 2131953243;
        public static int shop_item_cotravel_discount_description = 2131953244;
        public static int shop_item_cotravel_discount_note = 2131953245;
        public static int shop_item_cotravel_discount_title = 2131953246;
        public static int shop_item_order = 2131953247;
        public static int shop_item_read_more = 2131953248;
        public static int shop_item_season_ticket_button = 2131953249;
        public static int shop_proposition_details_order = 2131953250;
        public static int shop_title = 2131953251;
        public static int trip_fares_first_class_discount_20_label = 2131953652;
        public static int trip_fares_first_class_discount_40_label = 2131953653;
        public static int trip_fares_first_class_full_rate_label = 2131953654;
        public static int trip_fares_first_class_label = 2131953655;
        public static int trip_fares_first_class_unknown_label = 2131953656;
        public static int trip_fares_screen_title = 2131953657;
        public static int trip_fares_second_class_discount_20_label = 2131953658;
        public static int trip_fares_second_class_discount_40_label = 2131953659;
        public static int trip_fares_second_class_full_rate_label = 2131953660;
        public static int trip_fares_second_class_label = 2131953661;
        public static int trip_fares_second_class_unknown_label = 2131953662;
        public static int trip_fares_subscription_first_class_label = 2131953663;
        public static int trip_fares_subscription_label = 2131953664;
        public static int trip_fares_subscription_second_class_label = 2131953665;
        public static int trip_fares_tab_return = 2131953666;
        public static int trip_fares_tab_single = 2131953667;
        public static int trip_fares_tab_subscription = 2131953668;
        public static int trip_fares_title = 2131953669;
        public static int trip_fares_unknown_class_label = 2131953670;
    }
}

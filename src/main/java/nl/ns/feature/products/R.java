package nl.ns.feature.products;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int e_ticket_illustration = 2131231084;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int generic_error_button_close_screen = 2131952105;

        public static int generic_error_button_text = 2131952106;

        public static int generic_error_message = 2131952107;

        public static int generic_error_title = 2131952108;

        public static int no_browser_installed_error_dialog_button = 2131952799;

        public static int no_browser_installed_error_dialog_description = 2131952800;

        public static int no_browser_installed_error_dialog_title = 2131952801;

        public static int products_door_to_door_modality_description = 2131953007;

        public static int products_door_to_door_ov_fiets_title = 2131953008;

        public static int products_door_to_door_park_and_ride_title = 2131953009;

        public static int products_door_to_door_parking_title = 2131953010;

        public static int products_door_to_door_shared_bike_title = 2131953011;

        public static int products_door_to_door_shared_car_title = 2131953012;

        public static int products_door_to_door_shared_scooter_title = 2131953013;

        public static int products_door_to_door_taxi_description = 2131953014;

        public static int products_door_to_door_taxi_title = 2131953015;

        public static int products_door_to_door_title = 2131953016;

        public static int products_item_cotravel_discount_button = 2131953017;

        public static int products_item_cotravel_discount_description = 2131953018;

        public static int products_item_cotravel_discount_title = 2131953019;

        public static int products_item_note = 2131953020;

        public static int products_item_order = 2131953021;

        public static int products_item_read_more = 2131953022;

        public static int products_item_season_ticket_button = 2131953023;

        public static int products_my_tickets_card_description = 2131953024;

        public static int products_my_tickets_card_title = 2131953025;

        public static int products_my_tickets_title = 2131953026;

        public static int products_proposition_details_order = 2131953027;

        public static int products_propositions_generic_error_message = 2131953028;

        public static int products_season_tickets_ns_flex_description = 2131953029;

        public static int products_season_tickets_ns_flex_title = 2131953030;

        public static int products_season_tickets_title = 2131953031;

        public static int products_section_collapsed_content_description = 2131953032;

        public static int products_section_expanded_content_description = 2131953033;

        public static int products_title = 2131953035;

        public static int products_train_tickets_title = 2131953036;
    }
}

package nl.ns.feature.mijnns.account;

public final class R {

    public static final class string extends nl.ns.spaghetti.R.string {

        public static int mijn_ns_customer_info_error_loading_message                               = 2131952478;
        public static int mijn_ns_customer_info_error_loading_retry                                 = 2131952479;
        public static int mijn_ns_customer_info_error_loading_title                                 = 2131952480;
        public static int mijn_ns_customer_info_name                                                = 2131952481;
        public static int mijn_ns_customer_info_personal_details                                    = 2131952482;
        public static int mijn_ns_customer_info_edit_surname                                        = 2131952476;
        public static int mijn_ns_customer_info_edit_surname_prefix                                 = 2131952477;
        public static int mijn_ns_customer_info_edit_name                                           = 2131952463;
        public static int mijn_ns_customer_info_account_details                                     = 2131952426;
        public static int mijn_ns_customer_info_customer_number                                     = 2131952432;
        public static int mijn_ns_customer_info_birthdate                                           = 2131952429;
        public static int mijn_ns_customer_info_dialog_birthday_message                             = 2131952434;
        public static int mijn_ns_customer_info_dialog_birthday_title                               = 2131952437;
        public static int mijn_ns_customer_info_dialog_birthday_negative                            = 2131952435;
        public static int mijn_ns_customer_info_dialog_birthday_positive                            = 2131952436;
        public static int mijn_ns_customer_info_account_security                                    = 2131952427;
        public static int mijn_ns_customer_info_change_password                                     = 2131952431;
        public static int mijn_ns_customer_info_delete_account                                      = 2131952433;
        public static int mijn_ns_customer_info_phonenumbers                                        = 2131952483;
        public static int mijn_ns_customer_info_edit_save_context                                   = 2131952475;
        public static int mijn_ns_customer_info_edit_phone_number_field_error                       = 2131952466;
        public static int mijn_ns_customer_info_address                                             = 2131952428;
        public static int mijn_ns_customer_info_toast_success                                       = 2131952484;
        public static int mijn_ns_customer_info_change_email                                        = 2131952430;
        public static int mijn_ns_customer_info_edit_button_save                                    = 2131952455;

        public static int mijn_ns_customer_info_edit_phone_number_mobile               = 2131952467;
        public static int mijn_ns_customer_info_edit_phone_number_mobile_placeholder       = 2131952468;
        public static int mijn_ns_customer_info_edit_phone_number_alternative              = 2131952464;
        public static int mijn_ns_customer_info_edit_phone_number_alternative_placeholder  = 2131952465;

        public static int mijn_ns_customer_info_edit_initials                            = 2131952460;
        public static int mijn_ns_customer_info_edit_salutation                          = 2131952470;
        public static int mijn_ns_customer_info_edit_salutation_help                     = 2131952472;
        public static int mijn_ns_customer_info_edit_salutation_unknown                  = 2131952474;
        public static int mijn_ns_customer_info_edit_salutation_male                     = 2131952473;
        public static int mijn_ns_customer_info_edit_salutation_female                   = 2131952471;
        public static int mijn_ns_customer_info_edit_error_required                      = 2131952456;
        public static int mijn_ns_customer_info_edit_firstname                           = 2131952457;

        public static int mijn_ns_customer_info_edit_address_title                              = 2131952454;
        public static int mijn_ns_customer_info_edit_address_postal_code                        = 2131952450;
        public static int mijn_ns_customer_info_edit_address_house_number                       = 2131952444;
        public static int mijn_ns_customer_info_edit_address_house_number_suffix                = 2131952446;
        public static int mijn_ns_customer_info_edit_address_street                             = 2131952453;
        public static int mijn_ns_customer_info_edit_address_city                               = 2131952439;

        public static int mijn_ns_customer_info_edit_address_lookup_error_title                 = 2131952448;
        public static int mijn_ns_customer_info_edit_address_lookup_error_text                  = 2131952447;
        public static int mijn_ns_customer_info_edit_address_lookup_success_title               = 2131952449;

        public static int mijn_ns_customer_info_edit_address_postal_code_placeholder                = 2131952452;
        public static int mijn_ns_customer_info_edit_address_house_number_placeholder               = 2131952445;
        public static int mijn_ns_customer_info_edit_address_postal_code_field_error                = 2131952451;

        public static int mijn_ns_customer_info_edit_address_delete_dialog_title            = 2131952443;
        public static int mijn_ns_customer_info_edit_address_delete_dialog_message          = 2131952442;
        public static int mijn_ns_customer_info_edit_address_delete_dialog_button_negative  = 2131952440;
        public static int mijn_ns_customer_info_edit_address_delete_dialog_button_positive  = 2131952441;

        public static int mijn_ns_customer_info_edit_generic_error_title            = 2131952459;
        public static int mijn_ns_customer_info_edit_generic_error_text             = 2131952458;
        public static int mijn_ns_customer_info_edit_local_error_title              = 2131952462;
        public static int mijn_ns_customer_info_edit_local_error_text               = 2131952461;
        public static int mijn_ns_customer_info_edit_remote_error                   = 2131952469;

        public static int mijn_ns_customer_info_edit_action_clear                           = 2131952438;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
    }
    public static final class layout extends nl.ns.spaghetti.R.layout {
    }
}

package nl.ns.feature.moremenu;

public final class R {
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int card_header_icon = 2131231030;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int address_check_button_negative = 2131951661;
        public static int address_check_button_positive = 2131951662;
        public static int address_check_message = 2131951663;
        public static int address_check_title = 2131951664;
    }
}

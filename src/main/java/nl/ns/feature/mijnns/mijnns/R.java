package nl.ns.feature.mijnns.mijnns;

public final class R {

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_mijnns               = 2131558436;
        public static int mijnns_edit_name              = 2131558561;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int bottomNavigation      = 2131362007;
        public static int composeSnackbarContainer = 2131362116;
        public static int container             = 2131362137;
        public static int accounts              = 2131361874;
        public static int loader                = 2131362526;
        public static int toolbar               = 2131363175;
        public static int mijnns_top_compose_view = 2131362591;
        public static int cards_recycler_view  = 2131362073;
        public static int card_container       = 2131362067;
        public static int widget_recycler_view = 2131363412;
        public static int name_input           = 2131362647;
    }

    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int mijnns_contextmenu    = 2131689479;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int card_list_other_cards_header = 2131951722;
        public static int card_list_default_card_header = 2131951720;
        public static int card_list_default_card_button_change = 2131951719;
        public static int card_list_default_card_short_description = 2131951721;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_pin_default_card   = 2131232087;
    }
}

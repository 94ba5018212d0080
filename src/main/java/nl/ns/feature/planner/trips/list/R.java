package nl.ns.feature.planner.trips.list;

public final class R {

    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int dragEnabled = 2130969039;
        public static int dropEnabled = 2130969058;
        public static int option = 2130969669;
    }

    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int trips_list_item_customization_option_height = 2131166393;
        public static int trips_list_item_customization_option_image_height = 2131166394;
        public static int trips_list_item_customization_option_width = 2131166395;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int icon_draghandle = 2131232106;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int arrivalDepartureHolder = 2131361941;
        public static int chosenOptionsHolder = 2131362091;
        public static int handle = 2131362390;
        public static int image = 2131362440;
        public static int imageHolder = 2131362441;
        public static int overviewOptionsHolder = 2131362814;
        public static int topBar = 2131363178;
        public static int title = 2131363159;
        public static int mivaTecOptionsFragment = 2131363215;
        public static int travel_advice_options_scroll_view = 2131363221;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int travel_advice_option_view = 2131558716;
        public static int travel_advice_options_activity = 2131558717;
        public static int travel_advice_options_fragment = 2131558718;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int announcement_loading = 2131951666;
        public static int announcement_loading_success = 2131951668;
        public static int overviewOptionOvercheck = 2131952907;
        public static int overviewOptionOverstappen = 2131952908;
        public static int overviewOptionPrijs = 2131952909;
        public static int overviewOptionReisduur = 2131952910;
        public static int overviewOptionVertrekspoor = 2131952912;
        public static int announcement_loading_error = 2131951667;
        public static int overviewOptionStiptheid = 2131952911;
    }

    public static final class style extends nl.ns.spaghetti.R.style {
        public static int Widget_NS_TripListItemCustomizationOption = 2132018562;
        public static int Widget_NS_TripListItemCustomizationOptionLabel = 2132018563;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int MivaTecOptionView_dragEnabled = 0;
        public static int MivaTecOptionView_dropEnabled = 1;
        public static int MivaTecOptionView_option= 2;

        public static int[] MivaTecOptionView = {
                R.attr.dragEnabled, R.attr.dropEnabled, R.attr.option
        };
    }

}

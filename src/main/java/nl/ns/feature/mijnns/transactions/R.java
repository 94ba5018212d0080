package nl.ns.feature.mijnns.transactions;

public final class R {

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int actions = 2131361897;
        public static int allTransactionsRecyclerView = 2131361918;
        public static int bottomNavigation = 2131362007;
        public static int btnBusiness = 2131362017;
        public static int btnPrivate = 2131362018;
        public static int btnWoonWerk = 2131362019;
        public static int button = 2131362037;
        public static int buttonHolder = 2131362038;
        public static int circle = 2131362093;
        public static int circle2 = 2131362094;
        public static int compose_view = 2131362118;
        public static int container_edit_transaction = 2131362138;
        public static int container_journey = 2131362139;
        public static int container_top = 2131362140;
        public static int dalSpits = 2131362170;
        public static int dalSpitsLayout = 2131362171;
        public static int dalSpitsSpinner = 2131362172;
        public static int date = 2131362174;
        public static int dateHolder = 2131362176;
        public static int emptyMessage = 2131362274;
        public static int extraDataHolder = 2131362300;
        public static int filterHolder = 2131362315;
        public static int filterSheetHolder = 2131362316;
        public static int filterText = 2131362317;
        public static int filterTextHolder = 2131362318;
        public static int fragment_container = 2131362343;
        public static int from_container = 2131362349;
        public static int icon = 2131362423;
        public static int iconHolder = 2131362424;
        public static int icon_filter = 2131362427;
        public static int icon_send = 2131362431;
        public static int kenmerkFilterHolder = 2131362470;
        public static int labelFilter = 2131362480;
        public static int labelMarkerenAls = 2131362484;
        public static int loader = 2131362526;
        public static int main_product = 2131362543;
        public static int markButtonRow = 2131362552;
        public static int month = 2131362595;
        public static int naarLabel = 2131362642;
        public static int naarStation = 2131362643;
        public static int naarStationPicker = 2131362644;
        public static int ok = 2131362683;
        public static int price = 2131362871;
        public static int refund_link = 2131362906;
        public static int separator = 2131363003;
        public static int shadow = 2131363008;
        public static int station_name = 2131363068;
        public static int stations_list = 2131363069;
        public static int swipeRefreshLayout = 2131363093;
        public static int text = 2131363117;
        public static int time_arrival = 2131363152;
        public static int time_departure = 2131363153;
        public static int to_container = 2131363168;
        public static int toolbar = 2131363175;
        public static int toonAlles = 2131363176;
        public static int toploader = 2131363182;
        public static int transactieTypen = 2131363197;
        public static int transactionNote = 2131363198;
        public static int transactionNoteWrapper = 2131363199;
        public static int transactions_mediator = 2131363200;
        public static int travelDate = 2131363217;
        public static int travelFrom = 2131363218;
        public static int travelTo = 2131363219;
        public static int tripDetails = 2131363226;
        public static int vanLabel = 2131363327;
        public static int vanStation = 2131363328;
        public static int vanStationPicker = 2131363329;
        public static int verder = 2131363358;
        public static int verderKnop = 2131363359;
        public static int vergetenCicuHeader = 2131363360;
        public static int vertical_line = 2131363362;
        public static int voorwaarden = 2131363406;
        public static int wisselImage = 2131363415;
        public static int year = 2131363427;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int card_ovcp_bg = 2131231031;
        public static int custom_popupwindow_background = 2131231069;
        public static int filter_abonnementen_on = 2131231099;
        public static int filter_active = 2131231100;
        public static int filter_greenwheels_on = 2131231101;
        public static int filter_inactive = 2131231102;
        public static int filter_inbehandeling_off = 2131231103;
        public static int filter_nsbusinesscard_on = 2131231104;
        public static int filter_overigov_off = 2131231105;
        public static int filter_ovfiets_off = 2131231106;
        public static int filter_parkeren_off = 2131231107;
        public static int filter_prive_off = 2131231108;
        public static int filter_taxi_on = 2131231109;
        public static int filter_toeslagen_on = 2131231110;
        public static int filter_trein_off = 2131231111;
        public static int filter_woonwerk_off = 2131231112;
        public static int filter_zakelijk_off = 2131231113;
        public static int icon_sent = 2131232107;
        public static int menu_filter_inactive = 2131232153;
        public static int text_cursor_blauw = 2131232302;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int action_transaction_forgotton_cico = 2131558428;
        public static int activity_mijnns_consumer_transactions = 2131558437;
        public static int activity_mijnns_transaction_details = 2131558438;
        public static int consumer_transactie_filter_sheet = 2131558465;
        public static int forgotten_checkout_activity = 2131558498;
        public static int forgotten_checkout_confirmation_activity = 2131558499;
        public static int forgotten_checkout_confirmation_fragment = 2131558500;
        public static int forgotten_checkout_fragment = 2131558501;
        public static int fragment_transaction_details = 2131558520;
        public static int instellingen_spinner_item = 2131558526;
        public static int instellingen_spinner_row = 2131558527;
        public static int mijnns_consumer_transactions_phonemediator = 2131558560;
        public static int simple_popup_menu = 2131558687;
        public static int station_picker_autocomplete_row = 2131558694;
        public static int stationpicker_view = 2131558696;
        public static int transactie_filter_type_view = 2131558713;
        public static int zakelijk_transactie_filter_sheet = 2131558739;
        public static int zakelijk_vergeten_cicu_header = 2131558740;
    }
}

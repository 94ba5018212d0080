package nl.ns.component.common.legacy.ui;

public final class R {

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int bg_app_widget = 2131231002;
        public static int bg_app_widget_header = 2131231003;
        public static int bg_card = 2131231004;
        public static int bg_switch_checked = 2131231005;
        public static int bg_switch_default = 2131231006;
        public static int bg_switch_thumb = 2131231007;
        public static int bg_tab_item = 2131231008;
        public static int bg_tab_item_deselected = 2131231009;
        public static int bg_tab_item_selected = 2131231010;
        public static int circle_ns_blue = 2131231040;
        public static int circle_transaction_outline = 2131231041;
        public static int circle_yellow = 2131231042;
        public static int empty_state_bg = 2131231087;
        public static int ic_baseline_more_vert_24 = 2131231131;
        public static int ic_bus_advice = 2131231132;
        public static int ic_elevator = 2131231151;
        public static int ic_error = 2131231152;
        public static int ic_escalator = 2131231153;
        public static int ic_general_info = 2131231159;
        public static int ic_general_success = 2131231160;
        public static int ic_launcher_foreground = 2131231167;
        public static int ic_launcher_main = 2131231168;
        public static int ic_ns_logo = 2131232083;
        public static int ic_refresh = 2131232088;
        public static int ic_splash_foreground = 2131232090;
        public static int ic_splash_main = 2131232091;
        public static int ic_stairs = 2131232092;
        public static int map_marker_bus_darkblue = 2131232134;
        public static int marker_radar_active_ic = 2131232136;
        public static int marker_radar_active_spr = 2131232138;
        public static int marker_radar_ic = 2131232139;
        public static int marker_radar_spr = 2131232140;
        public static int marker_trein_overig = 2131232141;
        public static int marker_trein_overig_active = 2131232142;
        public static int nessie_list_item_background = 2131232214;
        public static int ns_logo = 2131232229;
        public static int selector_switch_track = 2131232285;
        public static int snackbar_background = 2131232287;
        public static int splash = 2131232292;
    }

    public static final class animator extends nl.ns.spaghetti.R.animator {
        public static int flip_back_to_front = 2130837511;
        public static int flip_front_to_back = 2130837512;
    }

    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int arrowColor = 2130968644;
        public static int arrowDirection = 2130968645;
        public static int buttonTitle = 2130968747;
        public static int circularBackgroundColor = 2130968815;
        public static int errorMessage = 2130969102;
        public static int inanimation_duration = 2130969278;
        public static int inanimation_startOffset = 2130969279;
        public static int radioPanel_item_1 = 2130969748;
        public static int radioPanel_item_2 = 2130969749;
        public static int radioPanel_label = 2130969750;
        public static int src = 2130969867;
        public static int useCircularBackground = 2130970157;
    }

    public static final class color extends nl.ns.spaghetti.R.color {
        public static int fully_transparent = 2131100310;
        public static int ic_launcher_background = 2131100318;
        public static int ic_splash_background = 2131100319;
        public static int radio_panel_indicator_background = 2131101180;
        public static int radio_panel_indicator_text = 2131101181;
        public static int text_color_body = 2131101201;
        public static int text_color_calendar_date = 2131101202;
        public static int text_color_default = 2131101203;
        public static int text_color_form_val = 2131101204;
        public static int text_color_ghost = 2131101205;
        public static int text_color_subtle = 2131101206;
        public static int translucent_overlay = 2131101213;
    }

    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int app_widget_background_radius = 2131165266;
        public static int app_widget_padding_horizontal = 2131165267;
        public static int favorite_stopcard_margin_left_right = 2131165339;
        public static int favorite_stopcard_row_height = 2131165340;
        public static int flex_costs_bar_height = 2131165341;
        public static int flex_costs_bar_minimum = 2131165342;
        public static int flex_costs_bar_radius = 2131165343;
        public static int flex_costs_bar_top_margin = 2131165344;
        public static int flex_costs_title_bar_padding = 2131165345;
        public static int flex_costs_value_bar_padding = 2131165346;
        public static int flex_costs_widget_margin = 2131165347;
        public static int generic_card_padding_left_right = 2131165348;
        public static int generic_card_spacing = 2131165349;
        public static int mijn_ns_first_last_card_spacing = 2131166012;
        public static int mijnns_filter_tile_height = 2131166014;
        public static int mijnns_filter_tile_width = 2131166015;
        public static int screen_padding = 2131166371;
        public static int snackbar_spacing = 2131166373;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int bottom = 2131362005;
        public static int button = 2131362037;
        public static int fragment_container = 2131362343;
        public static int image = 2131362440;
        public static int label = 2131362471;
        public static int left = 2131362498;
        public static int line = 2131362509;
        public static int message = 2131362586;
        public static int retryButton = 2131362917;
        public static int right = 2131362921;
        public static int saveIndicator = 2131362937;
        public static int selector_1 = 2131363001;
        public static int selector_2 = 2131363002;
        public static int toolbar = 2131363175;
        public static int top = 2131363177;
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int activity_container = 2131558431;
        public static int layout_error_view = 2131558529;
        public static int layout_primary_button = 2131558531;
        public static int loader_view = 2131558533;
        public static int ns_snackbar = 2131558611;
        public static int ns_snackbar_view = 2131558612;
        public static int view_radio_panel = 2131558732;
    }

    public static final class mipmap extends nl.ns.spaghetti.R.mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
        public static int ic_splash = 2131755010;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int app_name = 2131951669;
    }

    public static final class style extends nl.ns.spaghetti.R.style {
        public static int Base_Theme_NS = 2132017271;
        public static int Base_Theme_NS_Splash = 2132017272;
        public static int Base_V23_Theme_NS = 2132017331;
        public static int Base_V23_Theme_NS_Splash = 2132017332;
        public static int Base_V27_Theme_NS = 2132017340;
        public static int Base_V27_Theme_NS_Splash = 2132017341;
        public static int Base_V31_Theme_NS = 2132017344;
        public static int Base_V31_Theme_NS_Splash = 2132017345;
        public static int Base_V31_Theme_NS_Splash_SplashScreen = 2132017346;
        public static int MaterialAlertDialog_NS_Body_Text = 2132017485;
        public static int MaterialAlertDialog_NS_Title_Text = 2132017486;
        public static int ShapeAppearance_NS = 2132017637;
        public static int ShapeAppearance_NS_Button = 2132017638;
        public static int ShapeAppearance_NS_Button_FullBleed = 2132017639;
        public static int ShapeAppearance_NS_Large = 2132017640;
        public static int ShapeAppearance_NS_Medium = 2132017641;
        public static int ShapeAppearance_NS_Small = 2132017642;
        public static int TextAppearance_NS = 2132017814;
        public static int TextAppearance_NS_2XSmall = 2132017815;
        public static int TextAppearance_NS_2XSmall_Bold = 2132017816;
        public static int TextAppearance_NS_2XSmall_Demi = 2132017817;
        public static int TextAppearance_NS_Base = 2132017818;
        public static int TextAppearance_NS_Base_Bold = 2132017819;
        public static int TextAppearance_NS_Base_Demi = 2132017820;
        public static int TextAppearance_NS_CalendarDate = 2132017821;
        public static int TextAppearance_NS_Heading = 2132017822;
        public static int TextAppearance_NS_Heading_10XL = 2132017823;
        public static int TextAppearance_NS_Heading_2XL = 2132017824;
        public static int TextAppearance_NS_Heading_2XL_Normal = 2132017825;
        public static int TextAppearance_NS_Heading_3XL = 2132017826;
        public static int TextAppearance_NS_Heading_4XL = 2132017827;
        public static int TextAppearance_NS_Heading_5XL = 2132017828;
        public static int TextAppearance_NS_Heading_6XL = 2132017829;
        public static int TextAppearance_NS_Heading_7XL = 2132017830;
        public static int TextAppearance_NS_Heading_8XL = 2132017831;
        public static int TextAppearance_NS_Heading_9XL = 2132017832;
        public static int TextAppearance_NS_Heading_Large = 2132017833;
        public static int TextAppearance_NS_Heading_Large_Bold = 2132017834;
        public static int TextAppearance_NS_Heading_XL = 2132017835;
        public static int TextAppearance_NS_Large = 2132017836;
        public static int TextAppearance_NS_Large_Bold = 2132017837;
        public static int TextAppearance_NS_Large_Demi = 2132017838;
        public static int TextAppearance_NS_Small = 2132017839;
        public static int TextAppearance_NS_Small_Bold = 2132017840;
        public static int TextAppearance_NS_Small_Demi = 2132017841;
        public static int TextAppearance_NS_WidgetBody = 2132017842;
        public static int TextAppearance_NS_WidgetSubtle = 2132017843;
        public static int TextAppearance_NS_WidgetTitle = 2132017844;
        public static int TextAppearance_NS_WidgetTitle_Bold = 2132017845;
        public static int TextAppearance_NS_XLarge = 2132017846;
        public static int TextAppearance_NS_XSmall = 2132017847;
        public static int TextAppearance_NS_XSmall_Bold = 2132017848;
        public static int TextAppearance_NS_XSmall_Demi = 2132017849;
        public static int ThemeOverlay_NS_BottomSheetDialog = 2132018086;
        public static int ThemeOverlay_NS_Dialog_Alert = 2132018087;
        public static int ThemeOverlay_NS_TextInputEditText = 2132018088;
        public static int Theme_NS = 2132017958;
        public static int Theme_NS_Splash = 2132017959;
        public static int Widget_NS_ActionButton = 2132018501;
        public static int Widget_NS_ActionButton_Overflow = 2132018502;
        public static int Widget_NS_Button = 2132018503;
        public static int Widget_NS_Button_Brand = 2132018504;
        public static int Widget_NS_Button_Dialog = 2132018505;
        public static int Widget_NS_Button_Dialog_Flush = 2132018506;
        public static int Widget_NS_Button_Link = 2132018507;
        public static int Widget_NS_Button_Link_Small = 2132018508;
        public static int Widget_NS_Button_Primary = 2132018509;
        public static int Widget_NS_Button_RadioPanel = 2132018510;
        public static int Widget_NS_Button_Secondary = 2132018511;
        public static int Widget_NS_Button_Tertiary = 2132018512;
        public static int Widget_NS_Button_Tertiary_Destructive = 2132018513;
        public static int Widget_NS_CalendarView = 2132018514;
        public static int Widget_NS_CheckBox = 2132018515;
        public static int Widget_NS_Divider = 2132018516;
        public static int Widget_NS_IconButton = 2132018517;
        public static int Widget_NS_IconButton_Brand = 2132018518;
        public static int Widget_NS_IconButton_Primary = 2132018519;
        public static int Widget_NS_IconButton_Secondary = 2132018520;
        public static int Widget_NS_IconButton_Tertiary = 2132018521;
        public static int Widget_NS_Label = 2132018522;
        public static int Widget_NS_RadioButton = 2132018523;
        public static int Widget_NS_Switch = 2132018524;
        public static int Widget_NS_TabItem = 2132018525;
        public static int Widget_NS_TabLayout = 2132018526;
        public static int Widget_NS_TextInputEditText = 2132018527;
        public static int Widget_NS_TextInputLayout = 2132018528;
        public static int Widget_NS_TextInputLayout_WithCustomLabel = 2132018529;
        public static int Widget_NS_TextView = 2132018530;
        public static int Widget_NS_TextView_2XSmall = 2132018531;
        public static int Widget_NS_TextView_2XSmall_Bold = 2132018532;
        public static int Widget_NS_TextView_2XSmall_Demi = 2132018533;
        public static int Widget_NS_TextView_Base = 2132018534;
        public static int Widget_NS_TextView_Base_Bold = 2132018535;
        public static int Widget_NS_TextView_Base_Demi = 2132018536;
        public static int Widget_NS_TextView_Heading = 2132018537;
        public static int Widget_NS_TextView_Heading_10XL = 2132018538;
        public static int Widget_NS_TextView_Heading_2XL = 2132018539;
        public static int Widget_NS_TextView_Heading_2XL_Normal = 2132018540;
        public static int Widget_NS_TextView_Heading_3XL = 2132018541;
        public static int Widget_NS_TextView_Heading_4XL = 2132018542;
        public static int Widget_NS_TextView_Heading_5XL = 2132018543;
        public static int Widget_NS_TextView_Heading_6XL = 2132018544;
        public static int Widget_NS_TextView_Heading_7XL = 2132018545;
        public static int Widget_NS_TextView_Heading_8XL = 2132018546;
        public static int Widget_NS_TextView_Heading_9XL = 2132018547;
        public static int Widget_NS_TextView_Heading_Large = 2132018548;
        public static int Widget_NS_TextView_Heading_XL = 2132018549;
        public static int Widget_NS_TextView_Large = 2132018550;
        public static int Widget_NS_TextView_Large_Bold = 2132018551;
        public static int Widget_NS_TextView_Large_Demi = 2132018552;
        public static int Widget_NS_TextView_Small = 2132018553;
        public static int Widget_NS_TextView_Small_Bold = 2132018554;
        public static int Widget_NS_TextView_Small_Demi = 2132018555;
        public static int Widget_NS_TextView_XLarge = 2132018556;
        public static int Widget_NS_TextView_XSmall = 2132018557;
        public static int Widget_NS_TextView_XSmall_Bold = 2132018558;
        public static int Widget_NS_TextView_XSmall_Demi = 2132018559;
        public static int Widget_NS_TimePicker = 2132018560;
        public static int Widget_NS_Toolbar = 2132018561;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int[] ArrowView = {2130968644, 2130968645, 2130968815, 2130970157};
        public static int ArrowView_arrowColor = 0;
        public static int ArrowView_arrowDirection = 1;
        public static int ArrowView_circularBackgroundColor = 2;
        public static int ArrowView_useCircularBackground = 3;
        public static int[] ErrorView = {2130969102};
        public static int ErrorView_errorMessage = 0;
        public static int[] LoaderView = {2130969278, 2130969279, 2130969867};
        public static int LoaderView_inanimation_duration = 0;
        public static int LoaderView_inanimation_startOffset = 1;
        public static int LoaderView_src = 2;
        public static int[] PrimaryButton = {2130968747};
        public static int PrimaryButton_buttonTitle = 0;
        public static int[] RadioPanel = {2130969748, 2130969749, 2130969750};
        public static int RadioPanel_radioPanel_item_1 = 0;
        public static int RadioPanel_radioPanel_item_2 = 1;
        public static int RadioPanel_radioPanel_label = 2;
    }

    public static final class anim extends nl.ns.spaghetti.R.anim {
        public static int fade_in = 2130771997;
        public static int fade_in_moderate = 2130771998;
        public static int fade_out_fast = 2130771999;
        public static int loader_anim = 2130772005;
        public static int rotate = 2130772021;
        public static int slide_in_bottom = 2130772023;
        public static int slide_in_left = 2130772024;
        public static int slide_in_right = 2130772026;
        public static int slide_out_bottom = 2130772027;
        public static int slide_out_left = 2130772028;
        public static int slide_out_right = 2130772030;
    }

    public static final class font extends nl.ns.spaghetti.R.font {
        public static int ns_sans = 2131296256;
    }
    public static final class array extends nl.ns.spaghetti.R.array {
    }
    public static final class plurals extends nl.ns.spaghetti.R.plurals {
    }
}

package nl.ns.component.widgets;

public final class R {

    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int drawable=2130969043;
        public static int infoText=2130969291;
        public static int linkText=2130969452;
        public static int position=2130969720;
        public static int showDivider=2130969825;
        public static int showMenu=2130969829;
    }
    public static final class dimen extends nl.ns.spaghetti.R.dimen {
        public static int mijn_ns_widget_spacing=2131166013;
    }
    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int flex_card_abonnement_bar=2131231114;
        public static int flex_card_correctie_bar=2131231115;
        public static int flex_card_reiskosten_bar=2131231116;
        public static int ic_business_card=2131231133;
        public static int ic_consumer_card=2131231143;
        public static int ic_favorite=2131231157;
        public static int ic_favorite_border=2131231158;
        public static int ic_ov_fiets_icon_color=2131232086;
        public static int icon_bottomsheet_edit=2131232103;
        public static int icon_bottomsheet_remove=2131232104;
        public static int ov_fiets_one_click_activated_image=2131232261;
        public static int park_and_ride_car=2131232266;
    }
    public static final class id extends nl.ns.spaghetti.R.id {
        public static int BOTTOM=2131361793;
        public static int TOP=2131361805;
        public static int add=2131361901;
        public static int balanceHolder=2131361961;
        public static int balanceLabel=2131361962;
        public static int button=2131362037;
        public static int card_menu_bar_view=2131362072;
        public static int checkInOutHolder=2131362086;
        public static int container=2131362137;
        public static int context_menu=2131362145;
        public static int corrections=2131362156;
        public static int currentBalance=2131362162;
        public static int delete_card_button_container=2131362185;
        public static int icon_favorite=2131362426;
        public static int info_text=2131362450;
        public static int labelDeleteCard=2131362475;
        public static int labelDisplayName=2131362478;
        public static int labelDisplayNameDescription=2131362479;
        public static int labelMakeFavorite=2131362483;
        public static int labelNotificatie=2131362486;
        public static int labelWarning=2131362493;
        public static int link_text=2131362518;
        public static int loaderView=2131362527;
        public static int loading_indicator=2131362529;
        public static int mainViewHolder=2131362540;
        public static int message=2131362586;
        public static int mostRecentTransaction=2131362602;
        public static int primary_button=2131362874;
        public static int progress_title=2131362884;
        public static int progress_value=2131362885;
        public static int progress_view=2131362886;
        public static int refresh=2131362905;
        public static int remove=2131362913;
        public static int saldoHolder=2131362935;
        public static int separator_bottom=2131363005;
        public static int separator_top=2131363006;
        public static int sorry=2131363038;
        public static int space=2131363040;
        public static int status=2131363070;
        public static int subscription=2131363089;
        public static int title=2131363159;
        public static int total_costs=2131363183;
        public static int travel_costs=2131363223;
    }
    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int card_common=2131558461;
        public static int card_menubar_view=2131558463;
        public static int mijnns_cardsettings_widget=2131558558;
        public static int mijnns_checkedin_widget=2131558559;
        public static int mijnns_flex_costs_view=2131558562;
        public static int mijnns_flex_costs_widget=2131558563;
        public static int progress_bar_view=2131558679;
        public static int simple_error_view=2131558686;
        public static int transactions_widget=2131558715;
        public static int widget_nsgo_login=2131558738;
    }
    public static final class menu extends nl.ns.spaghetti.R.menu {
        public static int card_context_menu=2131689472;
        public static int card_context_menu_ns_go_actions=2131689476;
        public static int mijnns_view_context_menu=2131689480;
        public static int mijnns_view_context_menu_ns_go_actions=2131689481;
    }
    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        /**
         * Attributes that can be used with a CardMenuBarView.
         */
        public static int[] CardMenuBarView={
            2130969043, 2130969291, 2130969452, 2130969720,
            2130969825, 2130969829
        };
        public static int CardMenuBarView_drawable=0;
        public static int CardMenuBarView_infoText=1;
        public static int CardMenuBarView_linkText=2;
        public static int CardMenuBarView_position=3;
        public static int CardMenuBarView_showDivider=4;
        public static int CardMenuBarView_showMenu=5;
    }
    public static final class string extends nl.ns.spaghetti.R.string {
    }
}

package nl.ns.feature.usetickets.legacy;

public final class R {

	public static final class attr extends nl.ns.spaghetti.R.attr {
		public static int pageIndicatorViewIndicatorPadding = 2130969683;

		public static int pageIndicatorViewIndicatorRadius = 2130969684;
	}

	public static final class drawable extends nl.ns.spaghetti.R.drawable {
		public static int button_turn = 2131231029;

		public static int empty_background = 2131231086;
	}

	public static final class id extends nl.ns.spaghetti.R.id {
		public static int appBar = 2131361938;

		public static int back = 2131361956;

		public static int bottomNavigation = 2131362007;

		public static int button_retry = 2131362045;

		public static int currentTicketsEmpty = 2131362164;

		public static int dateHeader = 2131362175;

		public static int errorStatusBar = 2131362283;

		public static int errorStatusButton = 2131362284;

		public static int errorStatusCard = 2131362285;

		public static int errorStatusDescription = 2131362286;

		public static int errorStatusIcon = 2131362287;

		public static int errorStatusTitle = 2131362288;

		public static int error_state = 2131362289;

		public static int error_text = 2131362290;

		public static int explanation = 2131362299;

		public static int fragment_container = 2131362343;

		public static int front = 2131362350;

		public static int image = 2131362440;

		public static int legacyTicketDetailsLayout = 2131362502;

		public static int loader = 2131362526;

		public static int mobile_tickets_view = 2131362594;

		public static int name = 2131362645;

		public static int next = 2131362667;

		public static int open_not_received_ticket_empty_list_faq = 2131362688;

		public static int open_not_received_ticket_list_faq = 2131362689;

		public static int pageIndicator = 2131362816;

		public static int passedTicketRecyclerView = 2131362835;

		public static int passedTickets = 2131362836;

		public static int passedTicketsEmpty = 2131362837;

		public static int presentTickets = 2131362867;

		public static int previous = 2131362869;

		public static int reisplanner = 2131362909;

		public static int retryButton = 2131362917;

		public static int separator = 2131363003;

		public static int skipButton = 2131363022;

		public static int tabLayout = 2131363096;

		public static int ticketActionsView = 2131363138;

		public static int ticketDetailsHolder = 2131363139;

		public static int ticketFlipper = 2131363140;

		public static int ticketImportStatus = 2131363141;

		public static int ticketOrderDetails = 2131363142;

		public static int ticketPager = 2131363143;

		public static int ticket_pdf_view = 2131363145;

		public static int ticketsEmpty = 2131363146;

		public static int ticketsRecyclerView = 2131363147;

		public static int ticketsTitle = 2131363148;

		public static int title = 2131363159;

		public static int toolbar = 2131363175;

		public static int train_ticket_animation = 2131363195;

		public static int turn = 2131363228;
	}

	public static final class layout extends nl.ns.spaghetti.R.layout {

		public static int activity_import_tickets = 2131558435;

		public static int activity_view_mobile_ticket = 2131558440;

		public static int activity_view_ticket_details = 2131558441;

		public static int activity_view_ticket_pdf = 2131558442;

		public static int flippable_ticket_view = 2131558497;

		public static int fragment_ticket_details = 2131558518;

		public static int ticket_bottom_navigation_view = 2131558701;

		public static int ticket_with_countdown_view = 2131558702;

		public static int tickets_empty_view = 2131558704;

		public static int view_mobile_tickets = 2131558729;

		public static int view_ticket_pdf = 2131558733;
	}

	public static final class raw extends nl.ns.spaghetti.R.raw {
		public static int train_ticket_animation = 2131886089;

		public static int trein_loading_animation = 2131886090;
	}

	public static final class string extends nl.ns.spaghetti.R.string {

		public static int tickets_customer_service_button_to_open_help_url = 2131953377;

		public static int tickets_not_received_faq_customer_service_heading = 2131953429;

		public static int tickets_not_received_faq_heading = 2131953432;

		public static int tickets_not_received_faq_intro = 2131953433;

		public static int tickets_not_received_faq_list_heading = 2131953434;

		public static int tickets_not_received_faq_list_item_1 = 2131953435;

		public static int tickets_not_received_faq_list_item_2 = 2131953436;

		public static int tickets_not_received_faq_list_item_3 = 2131953437;

		public static int tickets_not_received_faq_title = 2131953438;
	}

	public static final class styleable extends nl.ns.spaghetti.R.styleable {

		public static int PageIndicatorView_pageIndicatorViewIndicatorPadding = 0;

		public static int PageIndicatorView_pageIndicatorViewIndicatorRadius = 1;

		public static int[] PageIndicatorView = {2130969683, 2130969684};
	}
}

package nl.ns.component.tickets;

public final class R {
    public static final class attr extends nl.ns.spaghetti.R.attr {
        public static int stopDividerViewColor = 0x7f040527;

        public static int stopDividerViewDashGapWidth = 0x7f040528;

        public static int stopDividerViewDashWidth = 0x7f040529;

        public static int stopDividerViewDashed = 0x7f04052a;

        public static int stopDividerViewStrokeWidth = 0x7f04052b;

        public static int stopViewColor = 0x7f04052c;

        public static int stopViewFill = 0x7f04052d;

        public static int stopViewStrokeWidth = 0x7f04052e;
    }

    public static final class drawable extends nl.ns.spaghetti.R.drawable {
        public static int ic_icon_paperclip = 0x7f0801bb;

        public static int ticket_hand = 0x7f080634;
    }

    public static final class id extends nl.ns.spaghetti.R.id {
        public static int dateHeader = 0x7f0a017f;

        public static int destination_location = 0x7f0a0199;

        public static int destination_stop = 0x7f0a019a;

        public static int divider = 0x7f0a01bb;

        public static int header = 0x7f0a0258;

        public static int headerHolder = 0x7f0a0259;

        public static int icon = 0x7f0a0277;

        public static int identification = 0x7f0a0281;

        public static int identification_divider = 0x7f0a0282;

        public static int identification_warning = 0x7f0a0283;

        public static int invalidOrderError = 0x7f0a0295;

        public static int invalidTicketError = 0x7f0a0296;

        public static int name = 0x7f0a0355;

        public static int numberOfPersons = 0x7f0a0379;

        public static int origin_location = 0x7f0a03a1;

        public static int origin_stop = 0x7f0a03a2;

        public static int productName = 0x7f0a043c;

        public static int retryTicketImportButton = 0x7f0a0466;

        public static int separator = 0x7f0a04bb;

        public static int showAttachmentButton = 0x7f0a04c4;

        public static int showTicketButton = 0x7f0a04c7;

        public static int stop_divider = 0x7f0a0503;

        public static int ticketDetailsHolder = 0x7f0a0543;

        public static int ticketType = 0x7f0a0548;

        public static int ticketsRecyclerView = 0x7f0a054b;

        public static int travelType = 0x7f0a0594;

        public static int tripCard = 0x7f0a0599;

        public static int type = 0x7f0a05f3;

        public static int validityMessage = 0x7f0a05fe;

        public static int vervoersBewijzenRecyclerView = 0x7f0a0628;

        public static int vervoersBewijzenRecyclerView_divider = 0x7f0a0629;

        public static int via_divider = 0x7f0a062a;

        public static int via_group = 0x7f0a062b;

        public static int via_station = 0x7f0a062c;

        public static int via_stop = 0x7f0a062d;
    }

    public static final class ViewIds extends nl.ns.spaghetti.R.id {
    }

    public static final class layout extends nl.ns.spaghetti.R.layout {
        public static int failed_ticket_card = 0x7f0d005f;

        public static int single_ticket_card = 0x7f0d0120;

        public static int single_ticket_type_view = 0x7f0d0121;

        public static int tickets_card = 0x7f0d012f;

        public static int trip_card_view = 0x7f0d0143;

        public static int vervoers_bewijs_view = 0x7f0d0147;

        public static int view_ticket_railrunner_details = 0x7f0d014e;

        public static int view_ticket_simple_details = 0x7f0d014f;

        public static int view_ticket_with_route_details = 0x7f0d0150;
    }

    public static final class string extends nl.ns.spaghetti.R.string {
        public static int open_order_bottomsheet_continue_button = 0x7f1304c5;

        public static int open_order_bottomsheet_description = 0x7f1304c6;

        public static int open_order_bottomsheet_forget_button = 0x7f1304c7;

        public static int open_order_bottomsheet_title = 0x7f1304c8;
    }

    public static final class styleable extends nl.ns.spaghetti.R.styleable {
        public static int StopDividerView_stopDividerViewColor = 0x00000000;

        public static int StopDividerView_stopDividerViewDashGapWidth = 0x00000001;

        public static int StopDividerView_stopDividerViewDashWidth = 0x00000002;

        public static int StopDividerView_stopDividerViewDashed = 0x00000003;

        public static int StopDividerView_stopDividerViewStrokeWidth = 0x00000004;

        public static int StopView_stopViewColor = 0x00000000;

        public static int StopView_stopViewFill = 0x00000001;

        public static int StopView_stopViewStrokeWidth = 0x00000002;

        public static int[] StopDividerView = {0x7f040527, 0x7f040528, 0x7f040529, 0x7f04052a, 0x7f04052b};

        public static int[] StopView = {0x7f04052c, 0x7f04052d, 0x7f04052e};
    }
}

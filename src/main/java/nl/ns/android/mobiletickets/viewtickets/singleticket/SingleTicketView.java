/*
 * Renders one imported ticket as a list item: a coloured date header, a details panel chosen by
 * ticket shape, and a list of its transport documents. setTicket is the single entry point. It
 * branches on a failed import versus a real Ticket, works out validity once, and passes that flag
 * down. Validity drives the colours and the error banner. Views found in init are reused on every
 * call, so each call must set every state it depends on.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.util.Strings;

import hirondelle.date4j.DateTime;

import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.domein.tickets.importeren.FailedTicket;
import nl.ns.android.mobiletickets.domain.ETicket;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.domain.TicketProduct;
import nl.ns.android.mobiletickets.domain.TravelDate;
import nl.ns.android.mobiletickets.domain.VervoersBewijs;
import nl.ns.android.mobiletickets.viewtickets.details.VervoersBewijzenView;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class SingleTicketView extends RelativeLayout {

    private static final String DATE_PATTERN = "WWWW DD MMMM YYYY";

    private SuperAndroidQuery saq;
    private VervoersBewijzenView vervoersBewijzen;
    private View.OnClickListener retryClickedListener;
    private View separator;

    public SingleTicketView(Context context) {
        // Delegates to the two-argument constructor, so init runs exactly once on either path.
        this(context, null);
    }

    private void onRetryClicked(View view) {
        // Uses whichever listener the latest setTicket stored. The button is bound in init, so a
        // click before any setTicket finds no listener.
        retryClickedListener.onClick(view);
    }

    private View createTicketDetails(Ticket ticket, boolean valid) {
        // A fresh details view is built for every call, so a new ticket never inherits the panel
        // of the previous one.
        View ticketDetails = createTicketDetailsView(ticket);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ticketDetails.setLayoutParams(layoutParams);
        // The params object is already attached, so these 16-unit density-converted margins still
        // apply to the view.
        layoutParams.leftMargin = (int) ScreenDensityUtil.convertToPixels(16, getContext());
        layoutParams.bottomMargin = (int) ScreenDensityUtil.convertToPixels(16, getContext());
        layoutParams.topMargin = (int) ScreenDensityUtil.convertToPixels(16, getContext());
        ((TicketDetails) ticketDetails).setTicket(ticket, valid);
        return ticketDetails;
    }

    private View createTicketDetailsView(Ticket ticket) {
        // Order of choice: the route layout when both departure and arrival exist. Otherwise the
        // rail runner layout if any document has that product. Otherwise the simple layout. A
        // route ticket containing a rail runner document still gets the route layout.
        if (ticket.getDeparture().isPresent() && ticket.getArrival().isPresent()) {
            return new TicketWithRouteDetails(getContext());
        }
        for (VervoersBewijs vervoersbewijs : ticket.getVervoersBewijzen()) {
            if (vervoersbewijs.getTicketProduct() == TicketProduct.RAIL_RUNNER) {
                return new RailRunnerTicketDetails(getContext());
            }
        }
        return new SimpleTicketDetails(getContext());
    }

    private String getContentDescription(Ticket ticket) {
        StringBuilder result = new StringBuilder();
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 2 documents yields the plural text filled with 2.
        String travelerCount = getContext().getResources().getQuantityString(R.plurals.ticket_reizigers, ticket.getVervoersBewijzen().size(), ticket.getVervoersBewijzen().size());
        // An absent travel date becomes an empty string, so the description still builds. It uses
        // the short weekday array, while the header uses the long one.
        String travelDate = ticket.getTravelDate().isPresent() ? DateUtil.formatUsingCustomTranslations(getContext(), ((TravelDate) ticket.getTravelDate().get()).getDateTime(), DATE_PATTERN, R.array.months, R.array.weekDays, R.array.am_pm) : "";
        result.append(getContext().getString(R.string.ticket_view_cd_start, travelDate, ticket.getLongDisplayName(getContext()), travelerCount));
        return result.toString();
    }

    private void init(Context context) {
        // RecyclerView layout params let the view be added directly as a list item, at full width
        // and content height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        saq = new SuperAndroidQuery(inflate(context, R.layout.single_ticket_view, this));

        separator = saq.id(R.id.separator).getView();
        vervoersBewijzen = saq.id(R.id.vervoersBewijzen).getView(VervoersBewijzenView.class);
        // The click goes through onRetryClicked rather than a stored listener, so setTicket can
        // swap listeners without rebinding the button.
        saq.id(R.id.retryTicketImport).clicked(this::onRetryClicked);
    }

    private void renderUnknownVervoersbewijs() {
        saq.id(R.id.vervoersBewijzenTitle).visible();
        saq.id(R.id.vervoersBewijzenTitle).textColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        saq.id(R.id.vervoersBewijzenEmpty).visible();
    }

    private void updateHeader(Ticket ticket, boolean showThanks, boolean valid) {

        @ColorInt
        int primaryColor;
        // Blue marks a valid ticket and gray an invalid one. The same colour is applied to the
        // header, thanks and order id.
        if (valid) {
            primaryColor = ContextCompat.getColor(getContext(), R.color.ns_blauw);
        } else {
            primaryColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        }
        saq.id(R.id.dateHeader).textColor(primaryColor);
        saq.id(R.id.thanks).textColor(primaryColor);
        saq.id(R.id.orderId).textColor(primaryColor);
        if (ticket.getTravelDate().isPresent()) {
            DateTime date = ((TravelDate) ticket.getTravelDate().get()).getDateTime();
            saq.id(R.id.dateHeader).text(DateUtil.formatUsingCustomTranslations(getContext(), date, DATE_PATTERN, R.array.months, nl.ns.commonandroid.R.array.weekDaysLong, R.array.am_pm));
        }
        // Checked after the date is set, so a non-empty header text replaces the formatted date.
        if (!Strings.isNullOrEmpty(ticket.getHeaderText())) {
            saq.id(R.id.dateHeader).text(ticket.getHeaderText());
        }
        // The thanks state uses a smaller 26 header and shows the order id. Otherwise the header
        // is 34 and thanks is hidden.
        if (showThanks) {
            saq.id(R.id.dateHeader).textSize(26);
            saq.id(R.id.thanks).visible();
            saq.id(R.id.orderId).text(String.format(Locale.getDefault(), getContext().getString(R.string.tickets_order_id_prefix), ticket.getDocumentNo()));
        } else {
            if (valid) {
                // The extra top margin applies only to valid tickets without thanks.
                saq.id(R.id.dateHeader).margin(16, 40, 16, 0);
            }
            saq.id(R.id.thanks).gone();
            saq.id(R.id.dateHeader).textSize(34);
        }
    }

    protected void renderTicketWithVervoersBewijzen(Ticket ticket, boolean valid) {
        // Shows the document list and hides the empty placeholder. It is the counterpart of
        // renderUnknownVervoersbewijs.
        separator.setVisibility(VISIBLE);
        saq.id(R.id.arrowView).gone();
        saq.id(R.id.vervoersBewijzenTitle).visible();
        if (valid) {
            saq.id(R.id.vervoersBewijzenTitle).textColor(ContextCompat.getColor(getContext(), R.color.ns_blauw));
        } else {
            saq.id(R.id.vervoersBewijzenTitle).textColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        }
        saq.id(R.id.vervoersBewijzenEmpty).gone();
        vervoersBewijzen.setVisibility(VISIBLE);
        vervoersBewijzen.setTicket(ticket, valid);
    }

    public SingleTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTicket(ETicket eTicket, boolean showThanks, OnClickListener retryClickedListener) {
        this.retryClickedListener = retryClickedListener;

        // A failed import shows only the error and the unknown-documents placeholder. The details
        // panel and content description are left as they were.
        if (eTicket instanceof FailedTicket) {
            saq.id(R.id.invalidTicketError).visible();
            saq.id(R.id.dateHeader).gone();
            renderUnknownVervoersbewijs();
        } else {
            Ticket ticket = (Ticket) eTicket;
            // Valid requires at least one document and all documents valid. A ticket with no
            // documents is therefore invalid.
            boolean valid = ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid();
            saq.id(R.id.dateHeader).visible();
            updateHeader(ticket, showThanks, valid);

            // The holder is cleared before adding, so rebinding a recycled view never stacks two
            // details panels.
            saq.id(R.id.ticketDetailsHolder).getView(ViewGroup.class).removeAllViews();
            saq.id(R.id.ticketDetailsHolder).getView(ViewGroup.class).addView(createTicketDetails(ticket, valid));

            // Both branches render the documents. Only the error banner's visibility differs; the
            // colours follow valid.
            if (ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid()) {
                saq.id(R.id.invalidTicketError).gone();
                renderTicketWithVervoersBewijzen(ticket, valid);
            } else {
                saq.id(R.id.invalidTicketError).visible();
                renderTicketWithVervoersBewijzen(ticket, valid);
            }
            setContentDescription(getContentDescription(ticket));
        }
    }
}

/*
 * Holds the tickets that Gson reads from a "ticket" field together with a list-level share URL,
 * and hands them out as domain Ticket objects. setShareUrlInTickets copies that URL onto every
 * ticket response and returns this for chaining.
 */
package nl.ns.android.mobiletickets.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment.TicketResponse;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment.TicketResponseMapper;

public final class TicketList implements Serializable {

    private static final long serialVersionUID = -8760676738215767240L;

    @SerializedName("ticket")
    private final List<TicketResponse> tickets = new ArrayList<>();
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Maps afresh on every call, passing null as the mapper's second argument, so callers get a
     * new list each time.
     */
    public List<Ticket> getTickets() {
        return new TicketResponseMapper().map(tickets, null);
    }

    public TicketList setShareUrlInTickets() {
        for (TicketResponse ticket : tickets) {
            ticket.setShareUrl(shareUrl);
        }
        return this;
    }

}

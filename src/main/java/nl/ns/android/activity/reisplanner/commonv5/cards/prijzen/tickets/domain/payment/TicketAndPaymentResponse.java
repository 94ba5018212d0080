package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ns.android.mobiletickets.domain.Ticket;

public class TicketAndPaymentResponse implements Serializable {
    private static final long serialVersionUID = 6163075609981953558L;

    private List<TicketResponse> tickets;
    private PaymentResponse payment;
    private String orderDetailId;
    private String shareUrl;

    public TicketAndPaymentResponse() {
    }

    public PaymentResponse getPayment() {
        return payment;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Builds a new mapped list on every call, passing the order detail id along to each ticket. A
     * response without tickets gives an empty list.
     */
    public List<Ticket> getTickets() {
        return new TicketResponseMapper().map(tickets != null ? tickets : Collections.emptyList(), orderDetailId);
    }

    /**
     * Copies the share URL of this response into each of its tickets.
     */
    public TicketAndPaymentResponse setShareUrlInTickets() {
        if (tickets != null) {
            for (TicketResponse ticket : tickets) {
                ticket.setShareUrl(getShareUrl());
            }
        }
        return this;
    }
}

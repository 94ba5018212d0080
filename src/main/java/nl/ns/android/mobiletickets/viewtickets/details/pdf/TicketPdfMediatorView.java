/*
 * Contract for a view that shows a ticket or one of its attachments, resizes for fullscreen, and
 * receives start and stop calls.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import nl.ns.android.mobiletickets.domain.Ticket;

public interface TicketPdfMediatorView {

    void setTicket(Ticket ticket, int ticketIndex);

    void setAttachment(Ticket ticket, int vbIndex);

    void adjustView(boolean fullscreen);

    void onStart();

    void onStop();
}

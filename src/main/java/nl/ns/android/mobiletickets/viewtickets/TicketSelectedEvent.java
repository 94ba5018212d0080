/*
 * Serializable event that carries a selected ticket, fixed at construction, and a list position.
 */
package nl.ns.android.mobiletickets.viewtickets;

import java.io.Serializable;

import nl.ns.android.mobiletickets.domain.Ticket;

public final class TicketSelectedEvent implements Serializable {

    private static final long serialVersionUID = -2187311062597564995L;

    private final Ticket ticket;

    /**
     * Not final and not set by the constructor, so it reads 0 until setPosition is called.
     */
    private int position;

    public TicketSelectedEvent(final Ticket ticket) {
        this.ticket = ticket;
    }

    public int getPosition() {
        return position;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setPosition(final int position) {
        this.position = position;
    }
}

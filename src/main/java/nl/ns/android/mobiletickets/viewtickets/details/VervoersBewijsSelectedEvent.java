/*
 * Value object for the selection of one travel document: it holds the VervoersBewijs, the ticket
 * it belongs to and its position in the list. All three fields are final, set once in the
 * constructor and exposed only through getters.
 */
package nl.ns.android.mobiletickets.viewtickets.details;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.domain.VervoersBewijs;

public class VervoersBewijsSelectedEvent {

    private final VervoersBewijs vervoersBewijs;
    private final Ticket ticket;
    private final int position;

    public VervoersBewijsSelectedEvent(VervoersBewijs vervoersBewijs, Ticket ticket, int position) {
        this.vervoersBewijs = vervoersBewijs;
        this.ticket = ticket;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public VervoersBewijs getVervoersBewijs() {
        return vervoersBewijs;
    }

}

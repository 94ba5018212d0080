/*
 * Storage contract for failed ticket entries, looked up by order information or listed, and
 * removed either as a whole entry or by order id with a traveller or an order details id.
 */
package nl.ns.lib.usetickets.legacy.domain;

import java.util.List;

import androidx.annotation.Nullable;
import nl.ns.android.domein.tickets.importeren.FailedTicket;
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation;

/**
 * Orders whose tickets could not be imported or downloaded yet, kept so they can be retried.
 */
public interface FailedTicketRepository {

    @Nullable
    FailedTicket getTicket(OrderInformation orderInformation);

    List<FailedTicket> getTickets();

    void saveTicket(FailedTicket ticket);

    void removeTicket(FailedTicket failedTicket);

    void removeDownloadTicket(String orderId, String travellerId);

    void removeImportTicket(String orderId, String orderDetailsId);
}

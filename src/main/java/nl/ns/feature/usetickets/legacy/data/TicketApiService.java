package nl.ns.feature.usetickets.legacy.data;

import io.reactivex.Single;

import nl.ns.feature.usetickets.legacy.data.response.TicketAndPaymentResponse;
import nl.ns.feature.usetickets.legacy.data.response.TicketsResponse;
import nl.ns.framework.network.model.Representation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Service for calling the apis to import and fetch tickets.
 *
 */

public interface TicketApiService {

    /**
     * Retrieve an order with its tickets and payment from the backend.
     *
     * @param orderId the id of the order to fetch the details for.
     * @param orderDetailId the detail id of the order to fetch the details for.
     * @param returnMac value sent as the RETURNMAC query parameter.
     */
    @GET("api/v1/order/{orderId}/{orderDetailId}")
    Single<Representation<TicketAndPaymentResponse>> retrieveOrder(
            @Path("orderId") String orderId,
            @Path("orderDetailId") String orderDetailId,
            @Query("RETURNMAC") String returnMac);


    /**
     * Import tickets from the backend.
     *
     * @param orderNumber order number to retrieve.
     * @param surname value sent as the travelerID query parameter.
     */
    @GET("api/v1/tickets/import")
    Single<TicketsResponse> getTickets(@Query("orderID") String orderNumber, @Query("travelerID") String surname);
}

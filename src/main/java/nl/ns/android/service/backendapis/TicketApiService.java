/*
 * Declares the Retrofit endpoints of the tickets backend, resolved against the base URL chosen by
 * TicketApiConfig: importing tickets for an order and traveller, fetching one order detail with
 * its return MAC, and reading the shop status in a given language. The first two return RxJava 2
 * Singles, while getStatus returns an RxJava 1 Observable.
 */
package nl.ns.android.service.backendapis;

import io.reactivex.Single;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketAndPaymentResponse;
import nl.ns.android.mobiletickets.domain.TicketsResponse;
import nl.ns.android.mobiletickets.domain.status.TicketShopStatusResponse;
import nl.ns.lib.data_common.api.Representation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface TicketApiService {
    @GET("api/v1/tickets/import")
    Single<TicketsResponse> getTickets(@Query("orderID") final String orderID, @Query("travelerID") final String travelerID);

    @GET("api/v1/order/{orderId}/{orderDetailId}")
    Single<Representation<TicketAndPaymentResponse>> retrieveOrder(@Path("orderId") final String orderId, @Path("orderDetailId") final String orderDetailId, @Query(TicketApiConfig.RETURNMAC) final String returnMac);

    @GET("api/v1/shop/status")
    Observable<TicketShopStatusResponse> getStatus(@Query("lang") final String languageCode);
}

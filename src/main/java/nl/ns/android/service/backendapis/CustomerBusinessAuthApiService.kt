/*
 * Declares the authenticated business-card endpoints as a Retrofit interface, each call returning
 * an RxJava 1 Observable that sends the HTTP request when subscribed. Every path is keyed by the
 * card's engraved id, and most responses arrive wrapped in Representation, whose payload callers
 * unwrap with map, as BusinessClassSwitchService does. The calls cover card details and class
 * switch, card status, travel transactions with notes and claims, taxi trips and a Greenwheels
 * token. Retrofit leaves null query arguments of the transactions call out of the URL, so limit,
 * start date and filter are each optional.
 */
package nl.ns.android.service.backendapis

import nl.ns.android.commonandroid.domain.Representation
import nl.ns.android.service.backendapis.customer.BookTaxiTripRequest
import nl.ns.android.service.backendapis.customer.BookTaxiTripResponse
import nl.ns.android.service.backendapis.customer.BusinessCardDetails
import nl.ns.android.service.backendapis.customer.CardForBusinessTransaction
import nl.ns.android.service.backendapis.customer.CardStatusResponse
import nl.ns.android.service.backendapis.customer.ClaimBusinessCicoRequest
import nl.ns.android.service.backendapis.customer.ClaimBusinessCicoResponse
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult
import nl.ns.android.service.backendapis.customer.RetrieveTaxiTripPriceRequest
import nl.ns.android.service.backendapis.customer.TaxiTripPriceResponse
import nl.ns.android.service.backendapis.customer.TaxiTripResponse
import nl.ns.android.service.backendapis.customer.UpdateTransactionNotesRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface CustomerBusinessAuthApiService {
    // Business card
    @GET("api/v2/businesscard/{engravedId}")
    fun getBusinessCardDetails(@Path("engravedId") engravedId: String): Observable<Representation<BusinessCardDetails>>

    /**
     * Posts a class switch for one card; ClassSwitchHelper reaches it through
     * BusinessClassSwitchService, which passes on only the payload.
     */
    @POST("api/v2/businesscard/{engravedId}/classSwitch")
    fun executeClassSwitchBusiness(
        @Path("engravedId") engravedId: String,
        @Body request: ClassSwitchRequest
    ): Observable<Representation<ClassSwitchResult>>

    // Card status
    @GET("api/v2/businesscard/{engravedId}/status")
    fun getBusinesCardStatus(@Path("engravedId") engravedId: String): Observable<Representation<CardStatusResponse>>

    // Transactions
    @GET("api/v2/traveltransactions/business/{engravedId}")
    fun getBusinessTransactions(
        @Path("engravedId") engravedId: String,
        @Query("limit") limit: Int?,
        @Query("startDateTime") startDate: String?,
        @Query("transactionFilter") filter: String?
    ): Observable<Representation<CardForBusinessTransaction>>
    /**
     * Replaces the notes of one transaction with the request body; the response is declared as
     * Void, so subscribers learn only whether the call completed or failed.
     */
    @PUT("api/v2/traveltransactions/business/{engravedId}/{transactionId}")
    fun updateBusinessTransactionNotes(
        @Path("engravedId") engravedId: String,
        @Path("transactionId") transactionId: String?,
        @Body request: UpdateTransactionNotesRequest
    ): Observable<Void>
    /**
     * Posts a cico claim for one transaction, using the same card and transaction path as the
     * notes update with an extra claim/cico suffix.
     */
    @POST("api/v2/traveltransactions/business/{engravedId}/{transactionId}/claim/cico")
    fun claimBusinessCico(
        @Path("engravedId") engravedId: String,
        @Path("transactionId") transactionId: String?,
        @Body request: ClaimBusinessCicoRequest
    ): Observable<Representation<ClaimBusinessCicoResponse>>

    // Taxi
    @POST("api/v2/businesscard/{engravedId}/taxiTrip")
    fun bookTaxi(
        @Path("engravedId") engravedId: String,
        @Body request: BookTaxiTripRequest
    ): Observable<Representation<BookTaxiTripResponse>>
    /**
     * Takes the same card path as bookTaxi but its own request type, and returns a
     * TaxiTripPriceResponse rather than a booking response.
     */
    @POST("api/v2/businesscard/{engravedId}/taxiTripPrice")
    fun retrieveTaxiTripPrice(
        @Path("engravedId") engravedId: String,
        @Body request: RetrieveTaxiTripPriceRequest
    ): Observable<Representation<TaxiTripPriceResponse>>
    /**
     * Identifies the trip by its id under the card; like the notes update it declares a Void body,
     * so only success or failure reaches the subscriber.
     */
    @POST("api/v2/businesscard/{engravedId}/taxiTrip/{tripId}/cancel")
    fun cancelTaxi(
        @Path("engravedId") engravedId: String,
        @Path("tripId") tripId: String
    ): Observable<Void>
    /**
     * Lists the card's taxi trips with a plain GET, sending no body or query.
     */
    @GET("api/v2/businesscard/{engravedId}/taxiTrips")
    fun retrieveTaxiTrips(
        @Path("engravedId") engravedId: String
    ): Observable<Representation<TaxiTripResponse>>

    // Greenwheels
    @GET("api/v2/businesscard/{engravedId}/greenwheelsToken")
    fun getGreenwheelsToken(@Path("engravedId") engravedId: String): Observable<Representation<String>>
}

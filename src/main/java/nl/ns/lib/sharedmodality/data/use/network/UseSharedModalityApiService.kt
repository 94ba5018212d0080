/*
 * Declares the Retrofit suspend calls for shared-modality bookings: fetching the active booking or
 * a booking by id, starting a booking, and requesting an operation on a booking and then reading
 * that operation's status by booking and operation id. Every call carries the card number in the
 * same request header. Some methods accept a null card number, in which case Retrofit leaves the
 * header out of the request.
 */
package nl.ns.lib.sharedmodality.data.use.network

import nl.ns.lib.sharedmodality.data.use.network.request.RideOperationRequest
import nl.ns.lib.sharedmodality.data.use.network.request.StartBookingRequest
import nl.ns.lib.sharedmodality.data.use.network.response.BookingOperationResponse
import nl.ns.lib.sharedmodality.data.use.network.response.BookingOperationStatusResponse
import nl.ns.lib.sharedmodality.data.use.network.response.GetActiveBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.GetBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.StartBookingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UseSharedModalityApiService {

    companion object {
        /**
         * Header name used by all five endpoints, so renaming it changes every request at once.
         */
        const val CARD_NUMBER_HEADER = "X-Card-Number"
    }

    /**
     * ovFietsEnabled defaults to true, so callers that omit it still send ovFietsEnabled=true as a
     * query parameter.
     */
    @GET("v2/activebooking")
    suspend fun getActiveBooking(
        @Header(CARD_NUMBER_HEADER) cardNumber: String?,
        @Query("ovFietsEnabled") ovFietsEnabled: Boolean = true,
    ): GetActiveBookingResponse

    @GET("v2/bookings/{bookingId}")
    suspend fun getBooking(
        @Header(CARD_NUMBER_HEADER) cardNumber: String,
        @Path("bookingId") bookingId: String,
    ): GetBookingResponse

    /**
     * Unlike the v2 booking endpoints, operations and their status live under v1 paths.
     */
    @POST("v1/bookings/{bookingId}/operations")
    suspend fun requestBookingOperation(
        @Header(CARD_NUMBER_HEADER) cardNumber: String?,
        @Path("bookingId") bookingId: String,
        @Body request: RideOperationRequest,
    ): BookingOperationResponse

    @GET("v1/bookings/{bookingId}/operations/{operationId}")
    suspend fun getBookingOperationStatus(
        @Header(CARD_NUMBER_HEADER) cardNumber: String?,
        @Path("bookingId") bookingId: String,
        @Path("operationId") operationId: String,
    ): BookingOperationStatusResponse

    /**
     * The card number must be non-null here, so this request always includes the header.
     */
    @POST("v2/bookings")
    suspend fun startBooking(
        @Header(CARD_NUMBER_HEADER) cardNumber: String,
        @Body request: StartBookingRequest,
        @Query("ovFietsEnabled") ovFietsEnabled: Boolean = true,
    ): StartBookingResponse
}

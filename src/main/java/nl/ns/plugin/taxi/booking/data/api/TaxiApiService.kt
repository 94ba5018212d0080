/*
 * Declares the taxi booking backend's Retrofit endpoints as suspend functions, and each one
 * returns the same TaxiBookingResponse type. Five of the seven calls send the card number in an
 * X-Card-Number header, while getTaxiServices and getBookingList send no headers.
 */
package nl.ns.plugin.taxi.booking.data.api

import nl.ns.plugin.taxi.booking.data.api.request.BookingContextRequest
import nl.ns.plugin.taxi.booking.data.api.request.GetBookingListRequest
import nl.ns.plugin.taxi.booking.data.api.request.GetBookingRequest
import nl.ns.plugin.taxi.booking.data.api.request.StartBookingRequest
import nl.ns.plugin.taxi.booking.data.api.response.TaxiBookingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TaxiApiService {

    /**
     * This is the only endpoint that also sends the app compatibility version, as an integer
     * header.
     */
    @GET("v1/init-booking-flow")
    suspend fun initBookingFlow(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Header("X-App-Compatibility-Version") appCompatibilityVersion: Int,
    ): TaxiBookingResponse

    @POST("v1/start-booking")
    suspend fun startBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: StartBookingRequest
    ): TaxiBookingResponse

    @GET("v1/taxi-services")
    suspend fun getTaxiServices(): TaxiBookingResponse

    /**
     * Fetches a single booking by POSTing the request in the body rather than using a GET.
     */
    @POST("v1/booking-details")
    suspend fun getBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: GetBookingRequest
    ): TaxiBookingResponse

    @POST("v1/booking-list")
    suspend fun getBookingList(
        @Body body: GetBookingListRequest
    ): TaxiBookingResponse

    /**
     * Confirm and cancel both take a BookingContextRequest body, so one request type serves both
     * calls.
     */
    @POST("v1/confirm-booking")
    suspend fun confirmBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: BookingContextRequest
    ): TaxiBookingResponse

    @POST("v1/cancel-booking")
    suspend fun cancelBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: BookingContextRequest
    ): TaxiBookingResponse
}

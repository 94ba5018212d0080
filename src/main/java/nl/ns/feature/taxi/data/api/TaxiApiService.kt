/*
 * Declares the Retrofit endpoints of the taxi booking backend as suspend functions, and each one
 * returns the same TaxiBookingResponse shape. The card-scoped calls pass the card number in an
 * X-Card-Number header. The taxi services and booking list requests are sent without that header.
 */
package nl.ns.feature.taxi.data.api

import nl.ns.feature.taxi.data.api.request.BookingContextRequest
import nl.ns.feature.taxi.data.api.request.GetBookingListRequest
import nl.ns.feature.taxi.data.api.request.GetBookingRequest
import nl.ns.feature.taxi.data.api.request.StartBookingRequest
import nl.ns.feature.taxi.data.api.response.TaxiBookingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface TaxiApiService {

    @POST("v1/start-booking")
    suspend fun startBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: StartBookingRequest,
    ): TaxiBookingResponse

    /**
     * This is a GET, so its only inputs are the two headers; Retrofit turns the Int compatibility
     * version into a header string.
     */
    @GET("v1/init-booking-flow")
    suspend fun initBookingFlow(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Header("X-App-Compatibility-Version") appCompatibilityVersion: Int
    ): TaxiBookingResponse

    /**
     * Confirm and cancel both send a BookingContextRequest body and differ only in the path they
     * post to.
     */
    @POST("v1/confirm-booking")
    suspend fun confirmBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: BookingContextRequest,
    ): TaxiBookingResponse

    @POST("v1/cancel-booking")
    suspend fun cancelBooking(
        @Header("X-Card-Number") ovChipCardNumber: String,
        @Body body: BookingContextRequest,
    ): TaxiBookingResponse

    /**
     * Reading a single booking is a POST that carries a GetBookingRequest body, not a GET.
     */
    @POST("v1/booking-details")
    suspend fun getBooking(@Header("X-Card-Number") ovChipCardNumber: String, @Body body: GetBookingRequest): TaxiBookingResponse

    @GET("v1/taxi-services")
    suspend fun getTaxiServices(): TaxiBookingResponse

    /**
     * Sends no card header, only the request body.
     */
    @POST("v1/booking-list")
    suspend fun getBookingList(@Body body: GetBookingListRequest): TaxiBookingResponse
}

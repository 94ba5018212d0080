/*
 * Retrofit description of the booking endpoints on the customer API: list, fetch one, create and
 * cancel, all as suspend functions. The companion builds the implementation from the given client
 * and a kotlinx JSON converter. The two reads return the parsed body directly, so an error status
 * makes them throw, while create and cancel return the raw Response so callers can inspect the
 * status code.
 */
package nl.ns.lib.travelassistance.booking

import kotlinx.serialization.json.Json
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.baseUrl
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.model.Representation
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequest
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingDetailResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingOverviewResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The travel assistance bookings of the signed-in customer.
 */
internal interface TravelAssistanceApiService {

    @GET("api/v1/travel-assistance/bookings")
    suspend fun getBookings(): Representation<List<TravelAssistanceBookingOverviewResponse>>

    @GET("api/v1/travel-assistance/bookings/{bookingNumber}")
    suspend fun getBooking(@Path("bookingNumber") bookingNumber: Int): Representation<TravelAssistanceBookingDetailResponse>

    /**
     * Wrapped in Response so an error status does not throw; callers check isSuccessful before
     * reading the body.
     */
    @POST("api/v1/travel-assistance/bookings")
    suspend fun makeBooking(@Body request: BookTravelAssistanceRequest): Response<Representation<TravelAssistanceBookingDetailResponse>>

    /**
     * The body is Unit, so only the status code carries the outcome.
     */
    @DELETE("api/v1/travel-assistance/bookings/{bookingNumber}")
    suspend fun cancelBooking(@Path("bookingNumber") bookingNumber: Int): Response<Unit>

    companion object {
        // ignoreUnknownKeys lets extra server fields pass without failing decoding.
        fun create(environment: Environment, client: OkHttpClient): TravelAssistanceApiService =
            Retrofit.Builder()
                .baseUrl(environment.baseUrl(Api.Customer))
                .client(client)
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(TravelAssistanceApiService::class.java)
    }
}

/*
 * Models one booking in the taxi booking list as either booked or cancelled. Both kinds implement
 * the route, time and id fields declared on the sealed base, and each adds one field of its own.
 * Only the subclasses are annotated Serializable, the base is not.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One booking in the booking list; the "template" field of the JSON picks the kind, see
 * BookingListBookingResponseSerializer.
 */
sealed class BookingResponse {
    /**
     * Times and dates stay as the strings the JSON holds; nothing is parsed here.
     */
    abstract val departureTime: String
    abstract val from: String
    abstract val to: String
    abstract val bookingId: String
    abstract val bookingDate: String

    /**
     * Each SerialName repeats its property name, so the JSON keys stay fixed even if a property is
     * renamed.
     */
    @Serializable
    data class BookedBookingResponse(
        @SerialName("taxiCompanyName")
        val taxiCompanyName: String,
        @SerialName("departureTime")
        override val departureTime: String,
        @SerialName("from")
        override val from: String,
        @SerialName("to")
        override val to: String,
        @SerialName("bookingId")
        override val bookingId: String,
        @SerialName("bookingDate")
        override val bookingDate: String,
    ) : BookingResponse()

    /**
     * Carries the same base fields as the booked kind, but with a title in place of the company
     * name.
     */
    @Serializable
    data class CancelledBookingResponse(
        @SerialName("cancelledBookingTitle")
        val cancelledBookingTitle: String,
        @SerialName("departureTime")
        override val departureTime: String,
        @SerialName("from")
        override val from: String,
        @SerialName("to")
        override val to: String,
        @SerialName("bookingId")
        override val bookingId: String,
        @SerialName("bookingDate")
        override val bookingDate: String,
    ) : BookingResponse()
}

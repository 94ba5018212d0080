/*
 * A sticky bus event that names a booking by id and the flow it came from.
 */
package nl.ns.android.activity.travelassistance.detail

class TravelAssistanceBookingSelectedEvent(val bookingId: Int, val origin: Origin) {

    enum class Origin {
        BOOKING_OVERVIEW,
        BOOKING_CONFIRMATION,
        BOOKING_CANCELLED
    }
}

/*
 * Selects whether the detail view opens on confirmation or details.
 */
package nl.ns.feature.travelassistance.detail

enum class TravelAssistanceBookingDetailOrigin {
    BOOKING_OVERVIEW,
    BOOKING_CONFIRMATION
}

/*
 * Three ticket button states; only Unavailable counts as not available.
 */
package nl.ns.feature.planner.trip.models

enum class FloatingTicketButtonState {
    Unavailable,
    Available,
    AvailableWithSupplement;

    fun available(): Boolean = this != Unavailable
}

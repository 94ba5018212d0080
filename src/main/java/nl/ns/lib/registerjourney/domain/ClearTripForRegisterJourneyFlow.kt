package nl.ns.lib.registerjourney.domain

/**
 * Use case to clear previously saved trip.
 */
interface ClearTripForRegisterJourneyFlow {
    /**
     * Clears previously saved trip
     */
    operator fun invoke()
}

/*
 * Closed set of failures a journey registration can end in, each a stateless singleton, so callers
 * can match every case in an exhaustive when.
 */
package nl.ns.lib.registerjourney.domain

import nl.ns.lib.domain_common.ErrorEntity

sealed class RegisterJourneyError : ErrorEntity {
    object NoAvailability : RegisterJourneyError()
    object DateInPast : RegisterJourneyError()
    object MaxRegistrationsReached : RegisterJourneyError()
    object MaxConnectionsPerDepartureReached : RegisterJourneyError()
    object TripNotEligibleForRegistration : RegisterJourneyError()
    object BicycleRushHour : RegisterJourneyError()
    object Unknown : RegisterJourneyError()
}

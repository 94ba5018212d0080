/*
 * Use case that registers a journey through the repository and reports the outcome as a Result
 * instead of throwing. On success it records that notifications are enabled for the trip. Any
 * exception is turned into a RegisterJourneyError, using the numeric code carried by a
 * RegisterJourneyException to choose the case.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.domain_common.Result
import nl.ns.lib.registerjourney.domain.RegisterJourneyError
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.BicycleRushHour
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.DateInPast
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.MaxRegistrationsReached
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.NoAvailability
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.TripNotEligibleForRegistration
import nl.ns.lib.registerjourney.domain.RegisterJourneyError.Unknown
import nl.ns.lib.registerjourney.domain.RegisterJourneyException
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences

class RegisterJourney(
    private val registerJourneyRepository: RegisterJourneyRepository
) {
    /**
     * Only a RegisterJourneyException with one of the five listed codes gets a specific case; for
     * example code 9017 gives MaxRegistrationsReached, while an unlisted code such as 9999, or any
     * other exception type, gives Unknown.
     */
    private fun Exception.toError(): RegisterJourneyError =
        if (this is RegisterJourneyException) {
            when (error.code) {
                ERROR_CODE_BICYCLE_RUSH_HOUR -> BicycleRushHour
                ERROR_CODE_DATE_TOO_FAR_IN_PAST -> DateInPast
                ERROR_CODE_MAX_REGISTRATIONS -> MaxRegistrationsReached
                ERROR_CODE_NO_AVAILABILITY -> NoAvailability
                ERROR_CODE_TRIP_NOT_ELIGIBLE -> TripNotEligibleForRegistration
                else -> Unknown
            }
        } else {
            Unknown
        }

    /**
     * Note the argument order differs from the repository call: pushId comes before
     * notificationPreferences here.
     */
    suspend operator fun invoke(
        trip: Trip,
        shouldIncludeBike: Boolean,
        pushId: String?,
        notificationPreferences: NotificationPreferences
    ): Result<Unit> =
        try {
            // registerJourney returns Unit, so the Success result wraps Unit.
            registerJourneyRepository.registerJourney(trip, shouldIncludeBike, notificationPreferences, pushId)
                .also {
                    // Runs only after registerJourney returns without throwing, so a failed
                    // registration never marks the trip as notification-enabled; an exception from
                    // this call is caught and mapped like any other.
                    registerJourneyRepository.storeJourneyNotificationsEnabled(trip)
                }.let { Result.Success(it) }
        } catch (exception: Exception) {
            // Every exception is caught here, including cancellation, and becomes an Error result.
            Result.Error(exception.toError())
        }

    /**
     * Numeric codes compared against error.code in toError.
     */
    companion object {
        @Deprecated("Kept for backwards compatibility")
        const val ERROR_CODE_NO_AVAILABILITY = 9021

        @Deprecated("Kept for backwards compatibility")
        const val ERROR_CODE_DATE_TOO_FAR_IN_PAST = 9012

        @Deprecated("Kept for backwards compatibility")
        const val ERROR_CODE_MAX_REGISTRATIONS = 9017

        @Deprecated("Kept for backwards compatibility")
        const val ERROR_CODE_TRIP_NOT_ELIGIBLE = 9020

        @Deprecated("Kept for backwards compatibility")
        const val ERROR_CODE_BICYCLE_RUSH_HOUR = 9011
    }
}

/*
 * Turns an ErrorEntity into a string resource id for showing a failure to register a journey. Six
 * RegisterJourneyError values get their own message, and every other error falls back to a generic
 * one.
 */
package nl.ns.android.registerjourney.presentation

import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.ErrorEntity
import nl.ns.lib.registerjourney.domain.RegisterJourneyError

class RegisterJourneyErrorMapper {

    /**
     * The when compares by equality, so only these exact RegisterJourneyError values match. Any
     * other ErrorEntity, for example NoConsumerProfileStored, takes the else branch.
     */
    fun map(data: ErrorEntity): Int {
        return when (data) {
            RegisterJourneyError.DateInPast -> R.string.travel_planner_trip_detail_register_journey_error_date_in_past
            RegisterJourneyError.MaxConnectionsPerDepartureReached -> R.string.travel_planner_trip_detail_register_journey_error_max_connections_per_station
            RegisterJourneyError.MaxRegistrationsReached -> R.string.travel_planner_trip_detail_register_journey_error_max_registrations
            RegisterJourneyError.NoAvailability -> R.string.travel_planner_trip_detail_register_journey_error_no_availability
            RegisterJourneyError.TripNotEligibleForRegistration -> R.string.travel_planner_trip_detail_register_journey_error_not_eligible
            RegisterJourneyError.BicycleRushHour -> R.string.travel_planner_trip_detail_register_journey_error_message_bicycle_rush_hour
            else -> R.string.travel_planner_trip_detail_register_journey_error_message_generic
        }
    }

}

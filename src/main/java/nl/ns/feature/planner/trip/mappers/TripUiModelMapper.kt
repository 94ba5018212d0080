/*
 * Turns planner trips into UI models for the trip screen. For each trip it resolves the final
 * train station, any saved notification preferences from a matching registration, and whether a
 * floating ticket button or travel-assistance banner should show. map reads the two
 * travel-assistance settings once per call and reuses them for every trip.
 * getFloatingTicketButtonState looks up the ticket state separately for each trip.
 */
package nl.ns.feature.planner.trip.mappers

import nl.ns.feature.planner.trip.models.FloatingTicketButtonState
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.buytickets.legacy.domain.trip.GetTripTicketState
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState
import nl.ns.ehijr.domain.ShowEhijrMivaTec
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.mivatec.domain.PlannerPreferences
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripStatus
import nl.ns.core.travelplanner.domain.model.isAccessible

class TripUiModelMapper(
    private val showEhijrMivaTec: ShowEhijrMivaTec,
    private val preferences: PlannerPreferences,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val getStationByUicCode: GetStationByUicCode,
    private val getTripTicketState: GetTripTicketState,
    private val featureFlagRepository: FeatureFlagRepository,
) {

    /**
     * Returns Unavailable before any ticket lookup when the trip is cancelled, travel assistance
     * is enabled, or the floating-button flag is off. Otherwise a ticket offer with a positive
     * supplement, such as 150 cents, gives AvailableWithSupplement, and a null or zero supplement
     * gives plain Available.
     */
    private suspend fun getFloatingTicketButtonState(trip: Trip): FloatingTicketButtonState {
        if (trip.status == TripStatus.CANCELLED || travelAssistanceEnabled.isEnabled || featureFlagRepository[FeatureFlag.SingleValue.FloatingTicketButton].not()) {
            return FloatingTicketButtonState.Unavailable
        }

        return when (val ticketState = getTripTicketState(trip)) {
            is TripTicketState.TrainTicketAvailable -> {
                val supplementPriceInCents = ticketState.supplementPriceInCents
                if (supplementPriceInCents != null && supplementPriceInCents > 0) {
                    FloatingTicketButtonState.AvailableWithSupplement
                } else {
                    FloatingTicketButtonState.Available
                }
            }

            is TripTicketState.TrainTicketNotAvailableButKnownPrice,
            is TripTicketState.TrainTicketNotAvailableAndUnknownPrice,
            -> FloatingTicketButtonState.Unavailable
        }
    }

    suspend fun map(tripList: List<Trip>, registrationTrips: List<RegistrationTrip>): List<TripUiModel> {
        val isLoginTravelAssistance = preferences.isTravelAssistanceLogin
        val isTravelAssistanceEnabled = travelAssistanceEnabled.isEnabled

        return tripList.map { trip ->
            val lastTrainLegDestination = trip.lastTrainLeg?.stops?.lastOrNull()?.uicCode
            val destinationStation = lastTrainLegDestination?.let { UicCode.toUicCodeOrNull(it) }?.let {
                getStationByUicCode(it)
            }
            // Preferences come from the first registration whose trip isSameAs this one, and they
            // stay null when no registration matches.
            val tripNotificationPreferences = registrationTrips
                .firstOrNull { it.trip.isSameAs(trip) }
                ?.registration
                ?.notificationPreferences

            TripUiModel(
                trip = trip,
                showEhijr = showEhijrMivaTec(trip),
                floatingTicketButton = getFloatingTicketButtonState(trip),
                isTravelAssistanceEnabled = isTravelAssistanceEnabled,
                travelAssistanceHelpBanner = when {
                    // Order matters: an accessible trip without a travel-assistance login gets
                    // INFO even when assistance is disabled. Only logged-in users with assistance
                    // off get the replan banner, and trips that are not accessible get no banner.
                    trip.isAccessible && isLoginTravelAssistance.not() -> TravelAssistanceHelpBannerType.INFO
                    trip.isAccessible && isTravelAssistanceEnabled.not() -> TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE
                    else -> null
                },
                notificationPreferences = tripNotificationPreferences,
                lastTrainStation = destinationStation,
            )
        }
    }
}

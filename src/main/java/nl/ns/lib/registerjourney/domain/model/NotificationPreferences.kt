/*
 * Holds the notification switches for a registered journey, plus a lead time in minutes and repeat
 * days. The query methods fold the eight flags into three groups: changes in trip, stations and
 * transfer, and less seating. isAnyToggleEnabled ORs those groups. fromToggles works the other
 * way, spreading four screen-level switches over the individual flags.
 */
package nl.ns.lib.registerjourney.domain.model

import java.io.Serializable

data class NotificationPreferences(
    val crowdedness: Boolean,
    val delay: Boolean,
    val trackChange: Boolean,
    val journeyCancelled: Boolean,
    val transferAdvice: Boolean,
    val departure: Boolean,
    val arrival: Boolean,
    val accessibility: Boolean,
    val minutesInAdvance: Int = MINIMUM_MINUTES_IN_ADVANCE,
    val tripRepeatPreferences: List<TripRepeatOption> = emptyList()
) : Serializable {
    fun isAnyToggleEnabled(): Boolean =
        isChangesInTripEnabled() || isStationsAndTransferEnabled() || isLessSeatingAvailabilityEnabled()

    /**
     * Accessibility counts here, so fromToggles with only toggleAccessibility true still makes
     * this and isAnyToggleEnabled true.
     */
    fun isChangesInTripEnabled(): Boolean =
        trackChange || delay || journeyCancelled || accessibility

    fun isLessSeatingAvailabilityEnabled(): Boolean = crowdedness

    fun isStationsAndTransferEnabled(): Boolean = transferAdvice || departure || arrival

    companion object {
        /**
         * Each group switch sets all its flags alike, and minutesInAdvance and
         * tripRepeatPreferences keep their defaults of 5 and empty.
         */
        fun fromToggles(
            toggleChangesInTrip: Boolean,
            toggleStationsAndTransfer: Boolean,
            toggleLessSeatingAvailability: Boolean,
            toggleAccessibility: Boolean
        ): NotificationPreferences {
            return NotificationPreferences(
                crowdedness = toggleLessSeatingAvailability,
                delay = toggleChangesInTrip,
                trackChange = toggleChangesInTrip,
                journeyCancelled = toggleChangesInTrip,
                transferAdvice = toggleStationsAndTransfer,
                departure = toggleStationsAndTransfer,
                arrival = toggleStationsAndTransfer,
                accessibility = toggleAccessibility,
            )
        }

        /**
         * The constructor does not check minutesInAdvance against these; 5 to 90 in steps of 5
         * gives 18 choices.
         */
        const val MINIMUM_MINUTES_IN_ADVANCE = 5
        const val MAXIMUM_MINUTES_IN_ADVANCE = 90
        const val MINUTES_IN_ADVANCE_STEP_SIZE = 5
    }
}

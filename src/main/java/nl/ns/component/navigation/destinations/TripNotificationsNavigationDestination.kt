/*
 * Sealed set of trip-notification navigation targets, each carrying the Trip it concerns.
 */
package nl.ns.component.navigation.destinations

import nl.ns.core.travelplanner.domain.model.Trip

sealed interface TripNotificationsNavigationDestination : Destination {
    /**
     * Only this target has the `storeLastPreferences` flag.
     */
    data class Home(val trip: Trip, val storeLastPreferences: Boolean = true) : TripNotificationsNavigationDestination
    data class NotificationsSheet(val trip: Trip) : TripNotificationsNavigationDestination
}

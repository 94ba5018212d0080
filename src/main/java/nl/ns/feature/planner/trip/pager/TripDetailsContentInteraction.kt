/*
 * Gathers the callbacks through which trip details content reports user actions to its host;
 * TripDetailsPager passes one implementation unchanged to every page it shows.
 */
package nl.ns.feature.planner.trip.pager

import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.lib.locations.Station

/**
 * Trip-level actions receive the Trip of the page they came from, so a single implementation
 * shared by all pages can tell which trip was acted on.
 */
internal interface TripDetailsContentInteraction {
    fun onClickEnHoeIsJeReisCard(trip: Trip)
    fun onClickNotificationsFeatureTip()
    fun onClickFacilities(station: Station)
    fun onClickRetail(station: Station)
    fun onClickRentalBikes(station: Station)
    fun onActionClickShare(trip: Trip)
    fun onActionClickSave(trip: Trip)
    fun onActionClickNotifications(trip: Trip)
    fun onActionClickCalendar(trip: Trip)
    fun onNsInternationalButtonClickListener(trip: Trip)
    fun onPrimaryMessageBannerClick(message: Message)
    fun onClickTravelAssistanceBanner(bannerType: TravelAssistanceHelpBannerType)
    fun onClickBookTravelAssistanceButton()
    fun onMessageToastDismissed()
}

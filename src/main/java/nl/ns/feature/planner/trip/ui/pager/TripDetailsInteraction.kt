/*
 * Declares the callbacks that the trip details screen sends user actions to. It extends the
 * station summary interaction, so one implementation handles both. Most actions on a specific trip
 * receive the Trip they act on.
 */
package nl.ns.feature.planner.trip.ui.pager

import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.ui.summary.station.TripDetailsStationSummaryInteraction

interface TripDetailsInteraction :
    TripDetailsStationSummaryInteraction {
    fun onRefresh()
    /**
     * Passes the new toggle state rather than a bare click, so the implementer does not have to
     * track it.
     */
    fun onToggleRedesign(active: Boolean)
    fun onRedesignFeedbackClick()
    fun onPrimaryMessageBannerClick(message: Message)
    fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType)
    fun onNotificationsFeatureTipClick()
    fun onCalendarActionClick(trip: Trip)
    fun onSaveActionClick(trip: Trip)
    fun onShareActionClick(trip: Trip)
    fun onNotificationsActionClick(trip: Trip)
    fun onBookTravelAssistanceButtonClick(trip: Trip)
    fun onEnHoeIsJeReisClick(trip: Trip)
    fun onNSInternationalButtonClick(trip: Trip)
    fun onFloatingTicketButtonClick(trip: Trip)
    fun onBuyButtonClick()
    fun onMessageToastDismissed()
}

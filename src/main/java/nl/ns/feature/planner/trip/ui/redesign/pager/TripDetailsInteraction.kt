/*
 * Declares the callbacks that the trip details screens raise for user actions such as paging,
 * refreshing, banners, toasts, trip actions and buying. Because it extends
 * TripDetailsStationSummaryInteraction, an implementer must also handle the station summary
 * events. TripDetailsPager hands one instance to both the redesigned and the legacy content.
 */
package nl.ns.feature.planner.trip.ui.redesign.pager

import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryInteraction
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip

interface TripDetailsInteraction :
    TripDetailsStationSummaryInteraction {
    fun onPageChanged(position: Int)

    /**
     * replacementContext defaults to null, so callers that only have a CtxRecon can leave it out.
     */
    fun onRefreshBff(ctxRecon: CtxRecon, replacementContext: String? = null)

    fun onPrimaryMessageBannerClick(message: Message)

    fun onMessageToastDismissed()

    fun onNotificationsFeatureTipClick()

    fun onToggleRedesign(active: Boolean)

    fun onSaveActionClick(trip: Trip)

    fun onNotificationsActionClick(trip: Trip)

    fun onShareActionClick(trip: Trip)

    fun onCalendarActionClick(trip: Trip)

    fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType)

    fun onBookTravelAssistanceButtonClick(trip: Trip)

    fun onFloatingTicketButtonClick(trip: Trip)

    fun onNSInternationalButtonClick(trip: Trip)

    fun onRefreshTrip()

    fun onBuyButtonClick()

    fun onRedesignFeedbackClick()

    fun onEnHoeIsJeReisClick(trip: Trip)
}

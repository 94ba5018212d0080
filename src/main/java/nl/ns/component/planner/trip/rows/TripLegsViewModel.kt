/*
 * Receives the trip-legs screen's taps through TripLegsInteractions and turns them into Navigation
 * events on navigationDestination. The host must collect those events. Taps that need a lookup
 * first, such as a station by UIC code or name or the BTM stops near a coordinate, run in
 * viewModelScope and emit only when the lookup succeeds. Otherwise the tap is dropped without any
 * event. Actions this class does not map are sent unchanged on actionDestination. Both flows have
 * no replay or buffer, so an event sent while nothing collects is lost.
 */
package nl.ns.component.planner.trip.rows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.ns.component.navigation.destinations.BtmDeparturesDestination
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.planner.analytics.ModalityCardClickEventType
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.lib.btm.domain.stops.GetBtmStops
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByName
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation

/**
 * Search radius passed to getStops around a trip stop's coordinates when looking for the BTM stop
 * to open.
 */
private const val BTM_STOPS_RADIUS_IN_METERS = 500

/**
 * Turns the taps on a trip's legs into navigation events; the host collects [navigationDestination]
 * and hands actions it must handle itself from [actionDestination].
 */
class TripLegsViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getStationByUicCode: GetStationByUicCode,
    private val getStationByName: GetStationByName,
    private val getStops: GetBtmStops,
    private val latestMapLocation: LatestMapLocation,
) : ViewModel(), TripLegsInteractions {

    /**
     * NavigationManagerDestination wraps an in-app destination. The other cases carry data the
     * host opens itself: a survey, a web view or a deep link.
     */
    sealed interface Navigation {
        data class NavigationManagerDestination(val destination: Destination) : Navigation
        data class QualtricsSurvey(val surveyId: String, val properties: List<EmbeddedProperty<*>>) : Navigation
        data class ExternalWebView(val link: String) : Navigation
        data class DeepLink(val link: String) : Navigation
        data object SharedModalityAvailabilityPredictionSurvey : Navigation
    }

    /**
     * No replay: a collector that subscribes later never sees earlier events.
     */
    private val mutableNavigationDestination = MutableSharedFlow<Navigation>()
    val navigationDestination: SharedFlow<Navigation> = mutableNavigationDestination.asSharedFlow()

    // Actions that need the host screen (replacements, ticket supplements, unknown templates).
    private val mutableActionDestination = MutableSharedFlow<Action>()
    val actionDestination: SharedFlow<Action> = mutableActionDestination.asSharedFlow()

    override fun onLegDepartureClicked(departingLeg: Leg) {
        openNode(departingLeg, departingLeg.origin, departingLeg.stops.firstOrNull())
    }

    override fun onLegArrivalClicked(arrivingLeg: Leg) {
        openNode(arrivingLeg, arrivingLeg.destination, arrivingLeg.stops.lastOrNull())
    }

    /**
     * A transfer opens the departing leg's origin, the same as a departure tap. arrivingLeg plays
     * no part.
     */
    override fun onLegTransferClicked(arrivingLeg: Leg, departingLeg: Leg) {
        openNode(departingLeg, departingLeg.origin, departingLeg.stops.firstOrNull())
    }

    override fun onMessageClicked(message: Message) {
        // Messages without an external id cannot open a detail page and are ignored.
        val id = message.externalId ?: return
        // Only MAINTENANCE maps to maintenance; every other message type opens as a disruption.
        val type = when (message.type) {
            nl.ns.core.travelplanner.domain.model.MessageType.MAINTENANCE -> DisruptionType.MAINTENANCE
            else -> DisruptionType.DISRUPTION
        }
        navigate(DisruptionsDestination.Detail(id, type))
    }

    override fun onModalityCardClickAnalyticsEvent(type: ModalityCardClickEventType, travelType: TravelType, redesign: Boolean) {
        // The event name comes from the click type. travel_type is the lowercased enum name, so
        // TRAIN is sent as "train".
        analyticsTracker.trackEvent(
            type.analyticsName,
            mapOf("travel_type" to travelType.name.lowercase(), "redesign" to redesign),
        )
    }

    override fun onProductInfoClicked(leg: Leg) {
        // The order of the checks matters. A train with a product number opens train details. A
        // train without a number skips the BTM check and falls through to the product link. With
        // no link, nothing happens.
        when {
            leg.getProductType() == ProductType.TRAIN && leg.product?.number != null ->
                navigate(TrainDetailsDestination.Journey(JourneyInfo.TripLegJourney(leg)))

            leg.getProductType() in btmProductTypes -> navigate(BtmDestination.BtmJourney(leg))

            else -> leg.product?.link?.let { send(Navigation.ExternalWebView(it)) }
        }
    }

    /**
     * Every action type not matched below, by the else branch, is emitted unchanged on
     * actionDestination for the host to handle.
     */
    override fun onActionClicked(action: Action) {
        when (action) {
            is Action.Url -> send(
                when (action.type) {
                    // INTERNAL links open in the in-app browser destination; EXTERNAL and DEEPLINK
                    // links are handed to the host.
                    Action.Url.Type.INTERNAL -> Navigation.NavigationManagerDestination(GlobalDestination.Browser(action.link))
                    Action.Url.Type.EXTERNAL -> Navigation.ExternalWebView(action.link)
                    Action.Url.Type.DEEPLINK -> Navigation.DeepLink(action.link)
                }
            )

            is Action.QualtricsSurvey -> send(Navigation.QualtricsSurvey(action.id, action.properties.orEmpty()))
            is Action.BtmDetails -> navigate(BtmDestination.BtmJourney(action.leg))
            is Action.TrainDetails -> onProductInfoClicked(action.leg)
            is Action.DepartureStation -> viewModelScope.launch {
                // The station lookup suspends, so it runs in a coroutine. If neither the UIC code
                // nor the name resolves, nothing is sent.
                findStation(action.uicCode, action.name)?.let { navigate(StationDeparturesDestination.StationDepartures(it)) }
            }

            is Action.DepartureBtm -> when (action.fromTo) {
                // The origin is paired with the leg's first stop and the destination with its
                // last, as openNode does for departure and arrival taps.
                Action.DepartureBtm.FromTo.ORIGIN -> openBtmStop(action.leg.origin, action.leg.stops.firstOrNull())
                Action.DepartureBtm.FromTo.DESTINATION -> openBtmStop(action.leg.destination, action.leg.stops.lastOrNull())
                // Unsupported directions are ignored.
                Action.DepartureBtm.FromTo.UNSUPPORTED -> Unit
            }

            is Action.WelneTia -> navigate(
                WelneTiaDestination.HomeWithSelectedLocation(LatLng(action.latitude, action.longitude), action.welneTiaMapping)
            )

            is Action.Disruptions -> navigate(
                DisruptionsDestination.Detail(
                    action.externalId,
                    if (action.type == Action.Disruptions.Type.MAINTENANCE) DisruptionType.MAINTENANCE else DisruptionType.DISRUPTION,
                )
            )

            is Action.Route -> openMapsRoute(action.origin, action.destination, action.productType)
            else -> viewModelScope.launch { mutableActionDestination.emit(action) }
        }
    }

    /**
     * The leg's own origin coordinates come first. The last map location is only used when either
     * coordinate is missing.
     */
    override fun onSharedModalityClicked(leg: Leg) {
        val latitude = leg.origin.latitude
        val longitude = leg.origin.longitude
        // Without coordinates on the leg the map opens where it was last left.
        val latLng = if (latitude != null && longitude != null) LatLng(latitude, longitude) else latestMapLocation.get()
        // With no coordinates at all, the map is opened by the origin's name instead.
        navigate(latLng?.let { WelneTiaDestination.HomeWithLocation(it) } ?: WelneTiaDestination.Home(leg.origin.name))
    }

    override fun onSharedModalityAvailabilitySurveyClick() {
        send(Navigation.SharedModalityAvailabilityPredictionSurvey)
    }

    /**
     * Walk, bike, car and taxi legs open the route in maps; a known station opens its departures,
     * any other stop of a bus, tram, metro or ferry leg the departures of the nearest BTM stop.
     */
    private fun openNode(leg: Leg, node: TripOriginDestination, tripStop: Stop?) {
        // Legs that route in maps go from the first to the last stop of the leg, whichever node
        // was tapped. With no stops, nothing opens and no station lookup follows.
        if (leg.hasGoogleMapsDirections) {
            val origin = leg.stops.firstOrNull() ?: return
            val destination = leg.stops.lastOrNull() ?: return
            openMapsRoute(origin, destination, leg.getProductType())
            return
        }
        // A station found by code or name always wins, even for a bus or tram leg. The BTM stop
        // search runs only when no station matched.
        viewModelScope.launch {
            val station = findStation(node.uicCode, node.name)
            if (station != null) {
                navigate(StationDeparturesDestination.StationDepartures(station))
            } else if (leg.getProductType() in btmProductTypes) {
                openBtmStop(node, tripStop)
            }
        }
    }

    /**
     * The search uses the trip stop's coordinates, not the node's. If the stop or either
     * coordinate is missing, the method returns without an event.
     */
    private fun openBtmStop(node: TripOriginDestination, tripStop: Stop?) {
        val stop = tripStop ?: return
        val latitude = stop.latitude ?: return
        val longitude = stop.longitude ?: return
        viewModelScope.launch {
            // A failed lookup and an empty result both end silently, because only onSuccess with a
            // non-empty list navigates.
            getStops(latitude, longitude, BTM_STOPS_RADIUS_IN_METERS).onSuccess { stops ->
                if (stops.isNotEmpty()) {
                    // findBtmStop picks one of the nearby stops using the trip stop and the node's
                    // track.
                    val btmStop = findBtmStop(stops, stop, node.track)
                    navigate(BtmDeparturesDestination.BtmDepartures(toLocationStop(btmStop)))
                }
            }
        }
    }

    private fun openMapsRoute(origin: Stop, destination: Stop, productType: ProductType) {
        // Both ends need both coordinates; otherwise no route is opened.
        if (origin.latitude == null || origin.longitude == null) return
        if (destination.latitude == null || destination.longitude == null) return
        // The product type is converted by enum name into the travel planner library's
        // ProductType. valueOf throws IllegalArgumentException for a name that enum lacks.
        navigate(
            TripDetailsDestination.MapsRoute(
                toLocation(origin),
                toLocation(destination),
                nl.ns.lib.travelplanner.domain.model.ProductType.valueOf(productType.name),
            )
        )
    }

    /**
     * The UIC code is used only when it parses as an Int; "12x" goes straight to the name. If a
     * parsed code finds no station, the name is tried next.
     */
    private suspend fun findStation(uicCode: String?, name: String?): Station? =
        uicCode?.toIntOrNull()?.let { getStationByUicCode(UicCode(it)) }
            ?: name?.let { getStationByName(it) }

    private fun navigate(destination: Destination) = send(Navigation.NavigationManagerDestination(destination))

    private fun send(navigation: Navigation) {
        // Each event is emitted in its own coroutine, so a send never blocks the caller while emit
        // waits for the collectors.
        viewModelScope.launch { mutableNavigationDestination.emit(navigation) }
    }

    private companion object {
        /**
         * Product types routed to BTM journeys and BTM stop departures rather than to train
         * screens.
         */
        val btmProductTypes = setOf(ProductType.BUS, ProductType.TRAM, ProductType.METRO, ProductType.FERRY)
    }
}

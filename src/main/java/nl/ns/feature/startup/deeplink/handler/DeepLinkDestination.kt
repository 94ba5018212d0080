/*
 * Defines the closed set of targets a deep link can resolve to, so a when over DeepLinkDestination
 * must cover every case. Targets without data are data objects. The others carry what the target
 * needs, and their fields are nullable where that data may be absent.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelplanner.domain.model.CtxRecon

sealed interface DeepLinkDestination {

	data class External(
		val url: String,
	) : DeepLinkDestination

	data class TravelPlanner(
		val travelRequest: TravelRequest?,
	) : DeepLinkDestination

	data class TripDetails(
		val ctxRecon: CtxRecon,
		val originName: String?,
		val destinationName: String?,
	) : DeepLinkDestination

	data class StationDetails(
		val station: Station?,
	) : DeepLinkDestination

	data object Disruption : DeepLinkDestination

	data object SavedTrips : DeepLinkDestination

	data object Settings : DeepLinkDestination

	data class HelpScreen(
		val url: String,
	) : DeepLinkDestination

	data object TravelPreferences : DeepLinkDestination

	data object MijnNS : DeepLinkDestination

	/**
	 * Only orderId is required; the detail and traveler ids may be null.
	 */
	data class TicketOrderImport(
		val orderId: String,
		val orderDetailsId: String?,
		val travelerId: String?,
	) : DeepLinkDestination

	data class WelneTia(
		val type: WelneTiaDeepLinkType,
	) : DeepLinkDestination
}

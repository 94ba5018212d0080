/*
 * Click callbacks from a favorite-stops card. FavoriteStopWidgetsViewModel implements them by
 * emitting navigation destinations.
 */
package nl.ns.feature.planner.home.components.widget.card.stops

import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.locations.Stop

interface FavoriteStopsCardInteraction {
    fun onDepartureTimeClick(departureTime: BtmDepartureTime)
    fun onAllDepartureTimesClick(stop: Stop)
    fun onSelectFavoriteStopClick(correlationId: String)
}

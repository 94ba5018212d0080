/*
 * Two callbacks for a route: changing direction and choosing a departure time.
 */
package nl.ns.feature.btm.route.interaction

import nl.ns.lib.departures.domain.btm.BtmDepartureTime

interface BtmRouteInteraction {
    fun onChangeDirectionClick()
    fun onDepartureClick(time: BtmDepartureTime)
}

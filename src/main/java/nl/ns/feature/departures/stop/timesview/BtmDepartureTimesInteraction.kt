/*
 * Callbacks for the times view: the inherited header events, plus a tap on one departure time.
 */
package nl.ns.feature.departures.stop.timesview

import nl.ns.feature.departures.stop.common.BtmStopHeaderInteraction
import nl.ns.lib.departures.domain.btm.BtmDepartureTime

interface BtmDepartureTimesInteraction : BtmStopHeaderInteraction {
    fun onDepartureTimeClicked(departureTime: BtmDepartureTime)
}

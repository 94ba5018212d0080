/*
 * Callbacks for the lines view: the header events inherited from BtmStopHeaderInteraction, plus a
 * tap on a line's departure at a given stop.
 */
package nl.ns.feature.departures.stop.linesview

import nl.ns.feature.departures.stop.common.BtmStopHeaderInteraction
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmStop

interface BtmDepartureLinesInteraction : BtmStopHeaderInteraction {
    fun onLineClicked(
        stop: BtmStop,
        departureTime: BtmDepartureTime,
    )
}

/*
 * Callbacks a stop header sends to its host: a chosen time selector type, or a direction toggle
 * tap whose direction may be null.
 */
package nl.ns.feature.departures.stop.common

import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection

interface BtmStopHeaderInteraction {
    fun onTimeTypeSelected(type: TimeSelectorType)
    fun onDirectionToggleClick(direction: BtmDepartureTimeDirection?)
}

/*
 * Contract for a tab that shows departure times for BTM stops and whose loading state is set from
 * outside.
 */
package nl.ns.feature.departures.stop.common

import java.time.ZonedDateTime
import nl.ns.feature.departures.stop.BtmStopDetailsInteraction
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop

interface BtmTabView {
    /**
     * Pushes the whole state in one call: departure times per stop, the selector type, and a
     * nullable selected time and direction.
     */
    fun update(
        multipleDepartureTimes: List<DepartureTimesForBtmStop>,
        timeSelectorType: TimeSelectorType,
        selectedTime: ZonedDateTime?,
        direction: BtmDepartureTimeDirection?,
    )

    fun setInteraction(interaction: BtmStopDetailsInteraction?)

    fun stopLoading()

    fun errorLoading()

    /**
     * startLoading, stopLoading and errorLoading switch the loading state; the interface itself
     * sets no order among them.
     */
    fun startLoading()
}

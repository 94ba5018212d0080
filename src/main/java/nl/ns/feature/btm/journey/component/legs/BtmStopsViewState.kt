/*
 * Models the three states of a stops list: loaded data with stops and a departure time, loading,
 * or an error.
 */
package nl.ns.feature.btm.journey.component.legs

import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmStop

sealed class BtmStopsViewState {
    /**
     * selectedStop is nullable, so this state can hold stops without any selection.
     */
    data class Data(
        val stops: List<BtmStop>,
        val selectedStop: BtmStop?,
        val fromMivaTec: Boolean,
        val isWheelchairAccessible: Boolean,
        val departureTime: BtmDepartureTime
    ) : BtmStopsViewState()

    data object Loading : BtmStopsViewState()

    data object Error : BtmStopsViewState()
}

/*
 * Listener handed the selected stops as one whole list when the selection changes.
 */
package nl.ns.feature.departures.stop.common

import nl.ns.lib.departures.domain.btm.BtmStop

interface OnSelectedStopChangedListener {
    fun onSelectedStopsChanged(selectedStops: List<BtmStop>)
}

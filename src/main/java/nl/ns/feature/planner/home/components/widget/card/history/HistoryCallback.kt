/*
 * Callback that reports the travel request behind a tapped history entry.
 */
package nl.ns.feature.planner.home.components.widget.card.history

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface HistoryCallback {
    fun onTravelOptionFromHistoryClicked(travelRequest: TravelRequest)
}

/*
 * Lets the hosting screen open a travel request picked from the history widget.
 */
package nl.ns.android.ui.home.widget.history

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface HistoryCallback {

    fun onTravelOptionFromHistoryClicked(travelRequest: TravelRequest)
}

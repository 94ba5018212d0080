/*
 * Receives upcoming maintenance events: tab shown, search clicked or reset, and a maintenance item
 * clicked.
 */
package nl.ns.feature.disruptions.upcoming.elements

import nl.ns.feature.disruptions.overview.data.DisruptionItem

interface UpcomingMaintenanceInteraction {

    fun onUpcomingMaintenanceTabShown()

    fun onSearchClick()

    fun onResetSearchClick()

    fun onMaintenanceClicked(maintenance: DisruptionItem)

}

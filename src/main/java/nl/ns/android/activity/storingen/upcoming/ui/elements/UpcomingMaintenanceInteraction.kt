/*
 * Callbacks the upcoming maintenance UI sends to its handler: tab shown, item tapped, search
 * started or reset.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem

interface UpcomingMaintenanceInteraction {
    fun onUpcomingMaintenanceTabShown()

    fun onMaintenanceClicked(maintenance: DisruptionItem)

    fun onSearchClick()

    fun onResetSearchClick()
}

/*
 * Callbacks a screen implements to react to back navigation, a tapped disruption item and a tapped
 * map marker's disruption.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.Disruption

interface OverviewInteraction {
    fun onBackButtonClicked()

    fun onDisruptionClicked(disruptionItem: DisruptionItem)

    fun onDisruptionMarkerClick(disruption: Disruption)
}

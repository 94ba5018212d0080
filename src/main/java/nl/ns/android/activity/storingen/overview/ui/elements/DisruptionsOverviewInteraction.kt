/*
 * Declares the events a disruptions overview reports to its implementer, passing the tapped item
 * or disruption where one applies.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.Disruption

interface DisruptionsOverviewInteraction {
    fun onDisruptionClicked(
        disruptionItem: DisruptionItem
    )

    fun onDisruptionsOverviewTabShown()

    fun onDisruptionMarkerClick(disruption: Disruption)
}

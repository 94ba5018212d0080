/*
 * Callbacks from the disruptions overview: a disruption marker click, a list item click and the
 * overview tab being shown.
 */
package nl.ns.feature.disruptions.overview.elements

import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.lib.disruption.domain.model.Disruption

interface DisruptionsOverviewInteraction {

    fun onDisruptionMarkerClick(disruption: Disruption)

    fun onDisruptionClicked(disruptionItem: DisruptionItem)

    fun onDisruptionsOverviewTabShown()
}

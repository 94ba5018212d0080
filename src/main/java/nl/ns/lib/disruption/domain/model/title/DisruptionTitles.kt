package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.DisruptionType

/**
 * One title a route of the disruption; hsl is set when any route lies on the high-speed line.
 */
data class DisruptionTitles(
    val titles: List<DisruptionTitle>,
    val type: DisruptionType,
    val hsl: Boolean = false,
)

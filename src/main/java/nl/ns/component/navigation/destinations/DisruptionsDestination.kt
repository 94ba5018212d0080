/*
 * Disruption screens: an argument-free overview, or a detail screen that needs both a disruption
 * id and its type.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.disruption.domain.model.DisruptionType

sealed interface DisruptionsDestination : Destination {
    data object Overview : DisruptionsDestination
    data class Detail(
        val id: String,
        val type: DisruptionType,
    ) : DisruptionsDestination
}

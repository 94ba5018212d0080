/*
 * Groups the around-me disruptions row's inputs: an A/B-test flag, observable visibility and
 * count, and a navigation callback.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import kotlinx.coroutines.flow.StateFlow
import nl.ns.component.navigation.destinations.Destination

data class DisruptionsInteraction(
    val isPartOfABTest: Boolean,
    val showDisruptionsRow: StateFlow<Boolean>,
    val disruptionNumber: StateFlow<Int?>,
    val onNavigateClick: (Destination) -> Unit,
)

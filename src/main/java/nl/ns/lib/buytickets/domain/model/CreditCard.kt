/*
 * Serializable card entry: name, its icons, and whether it is currently selected.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CreditCard(
    val name: String,
    val icons: List<Icon>,
    val isSelected: Boolean,
)

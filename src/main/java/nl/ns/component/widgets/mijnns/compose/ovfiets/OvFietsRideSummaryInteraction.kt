/*
 * Holds the ride summary click callbacks, and each defaults to a no-op.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

data class OvFietsRideSummaryInteraction(
    val detailItemClick: () -> Unit = {},
    val helpClick: () -> Unit = {},
    val reportDamageClick: () -> Unit = {},
)

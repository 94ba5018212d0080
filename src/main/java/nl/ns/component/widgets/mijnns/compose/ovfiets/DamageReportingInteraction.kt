/*
 * Bundles the three click callbacks for a damage-reporting prompt; each defaults to doing nothing.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

data class DamageReportingInteraction(
    val onCyclingPossibleClick: () -> Unit = {},
    val onCyclingNotPossibleClick: () -> Unit = {},
    val onCloseClicked: () -> Unit = {}
)

/*
 * Holds the activation and map callbacks, and each defaults to a no-op.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

data class OvFietsOneClickActivationWidgetInteraction(
    val onOneClickActivationClicked: () -> Unit = {},
    val onShowOvFietsOnMap: () -> Unit = {},
)

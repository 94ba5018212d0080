/*
 * Holds the widget's click callbacks; each defaults to a no-op, so callers set only the ones they
 * need.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

data class OvFietsWidgetInteraction(
    val onSignUpClicked: () -> Unit = {},
    val onActivationClicked: () -> Unit = {},
    val onBikeActivationClicked: (bikeId: String) -> Unit = {},
    val onActivationMoreInfoClicked: () -> Unit = {},
)

/*
 * Bundles the info card callbacks, and each one defaults to a no-op lambda.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

data class OvFietsInfoCardInteraction(
    val onShowOvFietsOnMap: () -> Unit = {},
    val onAddWidgetToTravelPlanner: () -> Unit = {},
    val onFaqClick: () -> Unit = {},
    val onRefresh: () -> Unit = {},
)

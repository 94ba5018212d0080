/*
 * Callbacks from the widget's composable UI for its two clickable actions.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

interface ParkAndRideWidgetInteraction {
    fun onFAQLinkClick()
    fun onSearchButtonClick()
}

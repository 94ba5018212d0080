/*
 * Exposes the view model's options-click handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class OptionsClickedAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onOptionsClicked

/*
 * Exposes the view model's time-click handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class TimeClickedAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onTimeClicked

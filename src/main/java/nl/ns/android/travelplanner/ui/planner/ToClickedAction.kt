/*
 * Exposes the view model's toClicked handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class ToClickedAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::toClicked

/*
 * Exposes the view model's from/to switch handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class SwitchFromToAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onSwitchFromToClicked

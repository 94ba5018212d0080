/*
 * Exposes the view model's remove-via handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class RemoveViaLocationAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onRemoveViaLocationClicked

/*
 * Exposes the view model's viaClicked handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class ViaClickedAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::viaClicked

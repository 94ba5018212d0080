/*
 * Exposes the view model's plan-trip handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class PlanTripAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onPlanTripClicked

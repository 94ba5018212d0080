/*
 * Exposes the view model's feature-tip dismissal handler as a plain no-argument function.
 */
package nl.ns.android.travelplanner.ui.planner

internal class FeatureTipDismissedAction(viewModel: TravelPlannerViewModel) :
    () -> Unit by viewModel::onFeatureTipDismissed

/*
 * A callback that reports a shown TravelRequestValidationError to
 * TravelPlannerViewModel.onValidationErrorShown, passing the error on unchanged.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError

class ValidationErrorShownReference(private val receiver: TravelPlannerViewModel):
    (TravelRequestValidationError) -> Unit {
        override fun invoke(p1: TravelRequestValidationError) = receiver.onValidationErrorShown(p1)
    }

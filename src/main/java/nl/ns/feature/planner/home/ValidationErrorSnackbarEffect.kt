/*
 * Shows the message in a long snackbar, then reports the error to the view model as shown.
 */
package nl.ns.feature.planner.home

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError

class ValidationErrorSnackbarEffect(
    private val state: ScaffoldState,
    private val message: String,
    private val activity: TravelPlannerActivity,
    private val error: TravelRequestValidationError,
) {
    suspend operator fun invoke() {
        state.snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Long,
        )
        // Runs only after showSnackbar returns, so cancelling the coroutine while the snackbar is
        // up skips this call.
        activity.travelPlannerViewModel.onValidationErrorShown(error)
    }
}

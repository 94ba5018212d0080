/*
 * Drives a screen for resuming a paused shared bike ride. The restart button launches a coroutine
 * that marks the button as loading, runs the resume booking operation for one fixed provider and
 * service type, then shows a success or error dialog and clears the loading flag. Screen state,
 * made of the loading flag and at most one dialog, is exposed as LiveData. One-off navigation
 * requests go through a separate event stream. Confirming the success dialog closes the screen,
 * while confirming an error dialog may open a URL or a settings screen before the dialog is
 * cleared.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingOperationErrorDialogContentMapper
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.ExecuteBookingOperation

class PauseOrResumeBikeViewModel(
    private val bookingOperationErrorDialogContentMapper: BookingOperationErrorDialogContentMapper,
    private val executeBookingOperation: ExecuteBookingOperation,
    private val welneTiaAnalytics: WelneTiaAnalytics
) : ViewModel() {

    /**
     * Only one dialog can be shown at a time, because a new dialog replaces the previous value.
     */
    data class State(
        val isButtonLoading: Boolean = false,
        val dialog: Dialog? = null
    )

    sealed interface Dialog {
        /**
         * Carries the already mapped text and confirm action for a failed resume.
         */
        data class ErrorDialog(
            val content: ErrorDialogContent
        ) : Dialog

        object ResumeBikeSuccessDialog : Dialog
    }

    sealed interface Navigation {

        data class OpenWebFlow(val url: String) : Navigation

        object GoToLocationPermissionSettings : Navigation

        object GoToLocationServiceSettings : Navigation

        object Close : Navigation
    }

    /**
     * Starts with the button idle and no dialog.
     */
    private val mutableState = MutableLiveData(State())
    val state: LiveData<State> = mutableState

    /**
     * Navigation is kept apart from state, so clearing a dialog never re-sends a navigation
     * request.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun onClosePageClicked() {
        navigationEvent.value = Navigation.Close
    }

    fun onErrorDialogConfirmed(action: ConfirmAction) {
        when (action) {
            is ConfirmAction.NavigateToUrl -> navigationEvent.value = Navigation.OpenWebFlow(url = action.url)
            ConfirmAction.OpenLocationPermissionSettings -> navigationEvent.value = Navigation.GoToLocationPermissionSettings
            ConfirmAction.OpenLocationServiceSettings -> navigationEvent.value = Navigation.GoToLocationServiceSettings
            // These actions have no navigation target, but the dialog is still cleared just below.
            ConfirmAction.Dismiss, ConfirmAction.Retry, is ConfirmAction.NavigateToDeepLink -> Unit
        }
        // The dialog is hidden after every confirm action, including the ones that navigate.
        mutableState.update { it.copy(dialog = null) }
    }

    fun onErrorDialogDismissed() {
        mutableState.update { it.copy(dialog = null) }
    }

    fun onRestartBikeButtonClicked() {
        viewModelScope.launch {
            // Loading is set before the suspending call, so the button shows progress while the
            // request runs.
            mutableState.update { it.copy(isButtonLoading = true) }

            // The use case already returns a Result, so its success and failure are handled directly
            executeBookingOperation.invoke(
                operation = BookingOperation.RESUME_USAGE,
                sharedModalityType = SharedModalityType(
                    provider = SharedModalityProvider.DOTT_BIKE,
                    serviceType = SharedModalityServiceType.DOTT_ELECTRIC_BIKE
                )
            ).onSuccess {
                mutableState.update {
                    it.copy(dialog = Dialog.ResumeBikeSuccessDialog)
                }
            }.onFailure { exception ->
                val errorContent = bookingOperationErrorDialogContentMapper.map(
                    provider = SharedModalityProvider.DOTT_BIKE,
                    throwable = exception,
                    title = ResString.ResId(R.string.shared_modality_resume_ride_error_title),
                    isDismissible = true,
                    operation = BookingOperation.RESUME_USAGE
                )

                mutableState.update {
                    it.copy(dialog = Dialog.ErrorDialog(errorContent))
                }
            }

            // This runs after either the success branch or the failure branch, so the loading flag
            // is reset whatever the outcome.
            mutableState.update { it.copy(isButtonLoading = false) }
        }
    }

    fun onRestartingSuccessDialogConfirmed() {
        mutableState.update {
            it.copy(dialog = null)
        }

        // The dialog is cleared first, so the closing screen does not still hold the success
        // dialog in its state.
        navigationEvent.value = Navigation.Close
    }

    fun trackScreen() {
        welneTiaAnalytics.trackPauseOrResumeBikeScreen()
    }
}

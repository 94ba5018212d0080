/*
 * Starts a shared-modality ride for one booking context while a splash screen is shown, then tells
 * the screen where to go next. The only UI state is an optional error dialog content, held in a
 * MutableStateFlow and exposed as LiveData whose onStart hook launches the attempt. Navigation
 * events travel through a separate MutableLiveData. An attempt clears the error and calls
 * StartRide, then either emits ActiveRide navigation or maps the failure to dialog content.
 * Confirm actions from that dialog become navigation targets or a direct retry.
 */
package nl.ns.feature.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.feature.sharedmodality.use.mapper.StartRideErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.lib.sharedmodality.domain.use.usecase.StartRide

internal class StartRideSplashScreenViewModel(
    private val bookingContext: String,
    private val startRide: StartRide,
    private val errorDialogContentMapper: StartRideErrorDialogContentMapper
) : ViewModel() {
    private val stateFlow: MutableStateFlow<State> = MutableStateFlow(State())
    /**
     * Only read and set inside onStart, where it marks that the first observation has already
     * launched an attempt.
     */
    private var started = false
    /**
     * With a zero timeout the upstream is cancelled as soon as the last observer goes away, and
     * onStart runs again on the next observation. start() runs on the first observation; a new
     * subscription retries the ride start only after a failed attempt, so an attempt that is
     * still running or has succeeded is not repeated.
     */
    private val stateLiveData = stateFlow.onStart {
        if (!started || stateFlow.value.error != null) {
            started = true
            start()
        }
    }.asLiveData(timeoutInMs = 0)
    private val navigationLiveData = MutableLiveData<Navigation>()

    val state: LiveData<State> get() = stateLiveData
    val navigation: LiveData<Navigation> = navigationLiveData

    private fun start() {
        viewModelScope.launch {
            // Clearing the error first hides any previous dialog while a retry runs.
            stateFlow.value = State()
            runCatching {
                // getOrThrow makes a failed result throw, so both that failure and any exception
                // from start reach onFailure.
                startRide.start(bookingContext).getOrThrow()
            }.onSuccess {
                navigationLiveData.value = Navigation.ActiveRide
            }.onFailure {
                // A stored error shows the dialog and also lets the next observation retry in
                // onStart; on success error stays null, so observing again starts nothing.
                stateFlow.value = State(errorDialogContentMapper.map(it))
            }
        }
    }

    fun onDismissError() {
        navigationLiveData.value = Navigation.Close
    }

    /**
     * Retry calls start() directly and skips the started check; every other branch only posts a
     * navigation event.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            is ConfirmAction.Dismiss -> onDismissError()
            is ConfirmAction.NavigateToUrl -> {
                navigationLiveData.value = Navigation.OpenWebFlow(confirmAction.url)
            }

            is ConfirmAction.NavigateToDeepLink -> {
                navigationLiveData.value = Navigation.OpenDeepLink(confirmAction.url)
            }

            is ConfirmAction.Retry -> start()
            ConfirmAction.OpenLocationPermissionSettings ->
                navigationLiveData.value = Navigation.LocationPermissionSettings

            ConfirmAction.OpenLocationServiceSettings ->
                navigationLiveData.value = Navigation.LocationServiceSettings
        }
    }

    sealed class Navigation {
        object ActiveRide : Navigation()
        object Close : Navigation()
        object LocationPermissionSettings : Navigation()
        object LocationServiceSettings : Navigation()
        class OpenWebFlow(val url: String) : Navigation()
        class OpenDeepLink(val url: String) : Navigation()
    }

    data class State(
        val error: ErrorDialogContent? = null
    )
}

/*
 * Starts a shared-modality booking as soon as the splash screen's state is first observed. It
 * exposes the attempt's outcome as State LiveData and the next destination as Navigation LiveData.
 * Collecting getState triggers start through onStart. start clears any error and calls
 * startBooking. On success it emits ActiveBooking; on failure it maps the throwable into error
 * dialog content. The dialog's confirm actions then retry, close, or open settings, a web flow or
 * a deep link.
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
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.feature.sharedmodality.use.mapper.StartBookingErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.usecase.StartBooking

class StartBookingSplashScreenViewModel(
    private val bookingContext: String,
    private val startBooking: StartBooking,
    private val errorDialogContentMapper: StartBookingErrorDialogContentMapper,
    private val sharedModalityAnalytics: SharedModalityAnalytics
) : ViewModel() {

    // Falls back to a TIER electric bike when the booking context has no modality type
    private val modalityType =
        startBooking.getModalityType(bookingContext)
            ?: SharedModalityType(
                SharedModalityProvider.TIER_BIKE,
                SharedModalityServiceType.TIER_ELECTRIC_BIKE
            )

    /**
     * Every update replaces the whole State, so a state without an error means no dialog is shown.
     */
    private val stateFlow = MutableStateFlow(State(modalityType = modalityType))
    /**
     * Set only inside onStart and never reset, so later collections rely on the current error to
     * decide whether to relaunch.
     */
    private var started = false
    private val stateLiveData =
        stateFlow
            .onStart {
                // Runs each time the flow starts being collected. start() fires on the first
                // collection, and again only after a failed attempt, so an attempt that is still
                // running or has succeeded is not repeated.
                if (!started || stateFlow.value.error != null) {
                    started = true
                    start()
                }
            }.asLiveData()

    /**
     * Written on the main thread through value; exposed below only as read-only LiveData.
     */
    private val navigationEvents = MutableLiveData<Navigation>()
    private val navigation: LiveData<Navigation> = navigationEvents

    fun getState(): LiveData<State> = stateLiveData

    fun getNavigation(): LiveData<Navigation> = navigation

    private fun start() {
        viewModelScope.launch {
            // Clearing the error first hides an old dialog on retry and stops a re-collection
            // during this attempt from launching a second one.
            stateFlow.value = State(modalityType = modalityType)

            // getOrThrow turns a failed result into an exception, so runCatching folds both kinds
            // of failure into one Result.
            val startBookingResult = runCatching { startBooking.start(bookingContext).getOrThrow() }

            // On success no new State is set, so the state keeps a null error.
            if (startBookingResult.isSuccess) {
                navigationEvents.value = Navigation.ActiveBooking
            }

            // The mapper receives the throwable together with the provider of the resolved
            // modality type, for example the TIER bike fallback.
            startBookingResult
                .exceptionOrNull()
                ?.let { throwable ->
                    stateFlow.value =
                        State(
                            modalityType = modalityType,
                            error =
                                errorDialogContentMapper.map(
                                    throwable,
                                    modalityType.provider
                                )
                        )
                }
        }
    }

    /**
     * Closes the whole screen; the error stays in the state.
     */
    fun onDismissError() {
        navigationEvents.value = Navigation.Close
    }

    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            is ConfirmAction.Retry -> start()
            is ConfirmAction.Dismiss -> onDismissError()
            ConfirmAction.OpenLocationPermissionSettings ->
                navigationEvents.value = Navigation.LocationPermissionSettings
            ConfirmAction.OpenLocationServiceSettings ->
                navigationEvents.value = Navigation.LocationServiceSettings
            is ConfirmAction.NavigateToUrl ->
                navigationEvents.value = Navigation.OpenWebFlow(confirmAction.url)
            is ConfirmAction.NavigateToDeepLink ->
                navigationEvents.value = Navigation.OpenDeepLink(confirmAction.url)
        }
    }

    fun trackScreen() {
        sharedModalityAnalytics.trackStartBookingSplashScreen()
    }

    /**
     * error is null before a failure and again once a new attempt begins.
     */
    data class State(
        val modalityType: SharedModalityType,
        val error: ErrorDialogContent? = null
    )

    sealed class Navigation {
        object ActiveBooking : Navigation()
        object Close : Navigation()
        object LocationPermissionSettings : Navigation()
        object LocationServiceSettings : Navigation()
        class OpenWebFlow(val url: String) : Navigation()
        class OpenDeepLink(val url: String) : Navigation()
    }
}

/*
 * Runs one shared-modality booking attempt behind a splash screen and reports the result to the UI
 * as a state stream and a navigation stream. The booking begins when the state is first observed,
 * which calls start(). Success sends the screen to the active booking. Failure puts mapped
 * error-dialog content into the state. The user's choice in that dialog becomes a navigation
 * event, or a retry that calls start() again.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.feature.welnetia.sharedmodality.use.mapper.StartBookingErrorDialogContentMapper
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.usecase.StartBooking

/**
 * bookingContext is used twice: once to resolve the modality type, and again as the input to every
 * booking attempt.
 */
class StartBookingSplashScreenViewModel(
    private val bookingContext: String,
    private val startBooking: StartBooking,
    private val errorDialogContentMapper: StartBookingErrorDialogContentMapper,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    // Falls back to a Dott e-bike when the booking context yields no modality type
    private val modalityType = startBooking.getModalityType(bookingContext) ?: SharedModalityType(
        provider = SharedModalityProvider.DOTT_BIKE,
        serviceType = SharedModalityServiceType.DOTT_ELECTRIC_BIKE
    )

    /**
     * Holds the state for the whole ViewModel: start() replaces it, and the state LiveData reads
     * it.
     */
    private val stateFlow = MutableStateFlow(State(modalityType = modalityType))
    /**
     * Only the onStart block reads or sets this flag. It is set before start() runs, so a
     * resubscription while the first attempt is still running does not launch a second one.
     */
    private var started = false

    /**
     * Collecting the state calls start() through onStart, so the booking begins only when an
     * observer subscribes. asLiveData stops collecting a few seconds after the last observer
     * leaves, and a later resubscription runs onStart again. It retries the booking only after a
     * failed attempt, so an attempt that is still running or has succeeded is not repeated.
     */
    val state: LiveData<State> = stateFlow
        .onStart {
            if (!started || stateFlow.value.error != null) {
                started = true
                start()
            }
        }
        .asLiveData()

    /**
     * LiveData keeps its latest value, so an observer that attaches again receives the last
     * navigation event again.
     */
    private val mutableNavigation = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    private fun start() {
        viewModelScope.launch {
            // Clearing the error hides any open dialog while the attempt runs. It also makes
            // onStart treat the attempt as in progress rather than failed.
            stateFlow.value = State(modalityType = modalityType)

            // getOrThrow turns a failed result into an exception, so that failure and any
            // exception thrown by start() both reach the same onFailure branch.
            runCatching { startBooking.start(bookingContext = bookingContext).getOrThrow() }
                .onSuccess { mutableNavigation.value = Navigation.ActiveBooking }
                .onFailure { throwable ->
                    stateFlow.value = State(
                        modalityType = modalityType,
                        error = errorDialogContentMapper.map(throwable, modalityType.provider)
                    )
                }
        }
    }

    fun onDismissError() {
        mutableNavigation.value = Navigation.Close
    }

    /**
     * Retry calls start() directly and skips the started check in onStart, so it always makes a
     * new attempt.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            ConfirmAction.OpenLocationPermissionSettings -> mutableNavigation.value =
                Navigation.LocationPermissionSettings

            ConfirmAction.OpenLocationServiceSettings -> mutableNavigation.value =
                Navigation.LocationServiceSettings

            is ConfirmAction.Dismiss -> onDismissError()
            is ConfirmAction.NavigateToUrl -> mutableNavigation.value =
                Navigation.OpenWebFlow(confirmAction.url)

            is ConfirmAction.NavigateToDeepLink -> mutableNavigation.value =
                Navigation.OpenDeepLink(confirmAction.url)

            is ConfirmAction.Retry -> start()
        }
    }

    /**
     * Only DOTT_BIKE and TIER_BIKE are tracked, and both map to the same screen name. Because the
     * fallback modality is a Dott bike, a context with no modality type is tracked too.
     */
    fun trackScreen() {
        when (modalityType.provider) {
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE -> analyticsTracker.trackScreen(Avo.ScreenName.DOTT_WAITFORSTARTRIDE)
            else -> Unit
        }
    }

    /**
     * A non-null error both shows the dialog and allows onStart to retry the booking.
     */
    data class State(
        val modalityType: SharedModalityType,
        val error: ErrorDialogContent? = null
    )

    /**
     * Fixed destinations are singletons, while the web and deep-link targets carry the URL taken
     * from the confirm action.
     */
    sealed class Navigation {

        object ActiveBooking : Navigation()

        object Close : Navigation()

        object LocationPermissionSettings : Navigation()

        object LocationServiceSettings : Navigation()

        class OpenWebFlow(val url: String) : Navigation()

        class OpenDeepLink(val url: String) : Navigation()
    }
}

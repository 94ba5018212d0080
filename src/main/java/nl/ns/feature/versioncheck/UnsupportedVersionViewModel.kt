/*
 * Drives the unsupported-version screen for one UnsupportedVersionModel. The model is mapped once
 * to an initial UI state and a screen name. Each user interaction becomes a one-shot navigation
 * event, and some interactions also send an analytics event. In-app update download callbacks from
 * the host update the updateState of the state flow. The screen collects navigation and state, and
 * which actions are valid depends on the model subtype.
 */
package nl.ns.feature.versioncheck

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import nl.ns.feature.versioncheck.UnsupportedVersionModel.DeprecatedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionModel.UnsupportedAppVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionModel.UnsupportedOSVersionModel
import nl.ns.feature.versioncheck.UnsupportedVersionNavigation.Browser
import nl.ns.feature.versioncheck.UnsupportedVersionNavigation.Close
import nl.ns.feature.versioncheck.UnsupportedVersionNavigation.CloseApp
import nl.ns.feature.versioncheck.UnsupportedVersionNavigation.UpdateApp
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo.AvoEvent.UnsupportedAppVersionEvent
import nl.ns.framework.analytics.avo.Avo.AvoEvent.UnsupportedOsVersionEvent
import nl.ns.framework.analytics.avo.Avo.UnsupportedAction
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment

internal class UnsupportedVersionViewModel(
    private val model: UnsupportedVersionModel,
    private val analyticsTracker: AnalyticsTracker,
    private val getEnvironment: GetEnvironment,
) : ViewModel(), UnsupportedVersionScreenInteraction {

    /**
     * The one-slot buffer lets tryEmit succeed without suspending while a collector is busy. If
     * the slot is still full, or no collector is subscribed, the event is lost because nothing is
     * replayed.
     */
    private val navigationEvents = MutableSharedFlow<UnsupportedVersionNavigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<UnsupportedVersionNavigation> = navigationEvents.asSharedFlow()

    /**
     * The initial UI state is derived from the model, which is a val and so stays fixed for this
     * ViewModel.
     */
    private val mutableState = MutableStateFlow(State(isLoading = false, unsupportedVersionState = model.toUiState()))
    val state: StateFlow<State> = mutableState

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not track the screen again.
        analyticsTracker.trackScreen(model.toScreenName())
    }

    override fun onUpdateAppButtonClicked() {
        // Only the app-version subtypes carry a store URL; calling this with an OS model throws
        // IllegalStateException.
        val storeUrl = when (model) {
            is UnsupportedAppVersionModel -> model.storeUrl
            is DeprecatedAppVersionModel -> model.storeUrl
            is UnsupportedOSVersionModel -> error("This button should not be available in this state: $model")
        }

        // Production installs through the in-app update flow, other environments open the store page
        if (getEnvironment() == Environment.Production) {
            navigationEvents.tryEmit(UpdateApp)
        } else {
            navigationEvents.tryEmit(Browser(storeUrl))
        }
        // Tracked in both branches, after the navigation event is emitted.
        analyticsTracker.trackEvent(UnsupportedAppVersionEvent(UnsupportedAction.UPDATE))
    }

    fun onUpdateDownloaded() {
        mutableState.update { state ->
            state.copy(updateState = UpdateState.DownloadSuccessful)
        }
    }

    fun onDownloadPending() {
        mutableState.update { state ->
            state.copy(updateState = UpdateState.DownloadPending)
        }
    }

    fun onDownloadInProgress(bytesDownloaded: Long, totalBytesToDownload: Long) {
        // Fraction of the download, for example 512 of 2048 bytes gives 0.25; a zero on either
        // side yields 0, so a zero total is never divided by.
        val progress = if (bytesDownloaded == 0L || totalBytesToDownload == 0L) {
            0f
        } else {
            bytesDownloaded.toFloat().div(totalBytesToDownload)
        }
        mutableState.update { state ->
            state.copy(
                updateState = UpdateState.DownloadingInProgress(progress = progress),
            )
        }
    }

    fun onDownloadUpdateFailed() {
        mutableState.update { state ->
            state.copy(
                updateState = UpdateState.DownloadFailed,
            )
        }
    }

    fun onStartUpdateFailed() {
        // Falls back to the store page in the browser. This is only valid for a deprecated model;
        // any other subtype makes requireNotNull throw IllegalArgumentException.
        val model = requireNotNull(this.model as? DeprecatedAppVersionModel)
        navigationEvents.tryEmit(Browser(model.storeUrl))
    }

    override fun onPageDismissed() {
        // Deprecated versions emit Close, while unsupported app and OS versions emit CloseApp.
        when (model) {
            is UnsupportedAppVersionModel -> navigationEvents.tryEmit(CloseApp)
            is DeprecatedAppVersionModel -> navigationEvents.tryEmit(Close)
            is UnsupportedOSVersionModel -> navigationEvents.tryEmit(CloseApp)
        }
    }

    override fun onReadMoreLinkClicked() {
        val readMoreUrl = model.readMoreUrl
        // Without a read-more URL nothing is emitted, but the event below is still tracked.
        readMoreUrl?.let { navigationEvents.tryEmit(Browser(it)) }
        analyticsTracker.trackEvent(UnsupportedAppVersionEvent(UnsupportedAction.READ_MORE))
    }

    override fun onReadMoreButtonClicked() {
        val readMoreUrl = model.readMoreUrl
        readMoreUrl?.let { navigationEvents.tryEmit(Browser(it)) }
        // Same as the link handler, but tracked as an OS-version event instead of an app-version
        // event.
        analyticsTracker.trackEvent(UnsupportedOsVersionEvent(UnsupportedAction.READ_MORE))
    }

    override fun onVisitWebAppButtonClicked() {
        // A deprecated model is ignored here, with no navigation and no tracking.
        when (model) {
            is UnsupportedAppVersionModel -> {
                analyticsTracker.trackEvent(UnsupportedAppVersionEvent(UnsupportedAction.OPEN_WEB_APP))
                navigationEvents.tryEmit(Browser(model.webAppUrl))
            }
            is UnsupportedOSVersionModel -> {
                analyticsTracker.trackEvent(UnsupportedOsVersionEvent(UnsupportedAction.OPEN_WEB_APP))
                navigationEvents.tryEmit(Browser(model.webAppUrl))
            }
            else -> Unit
        }
    }

    override fun onInstallUpdateButtonClicked() {
        navigationEvents.tryEmit(UnsupportedVersionNavigation.FinishUpdate)
    }

    override fun onIgnoreAppUpdateButtonClicked() {
        // Tracked as an app-version event whatever the model subtype.
        navigationEvents.tryEmit(Close)
        analyticsTracker.trackEvent(UnsupportedAppVersionEvent(UnsupportedAction.IGNORE))
    }

    override fun onRetryUpdateAppButtonClicked() {
        navigationEvents.tryEmit(UpdateApp)
    }

    /**
     * isLoading is only ever set in the initial state; updateState is null until the first
     * download callback arrives.
     */
    data class State(
        val isLoading: Boolean,
        val unsupportedVersionState: UnsupportedVersionState,
        val updateState: UpdateState? = null,
    )

    /**
     * Set by the download callbacks; DownloadingInProgress carries the fraction computed in
     * onDownloadInProgress.
     */
    sealed class UpdateState {
        data class DownloadingInProgress(val progress: Float) : UpdateState()
        data object DownloadPending : UpdateState()
        data object DownloadFailed : UpdateState()
        data object DownloadSuccessful : UpdateState()
    }
}

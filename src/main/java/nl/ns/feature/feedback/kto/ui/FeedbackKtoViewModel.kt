/*
 * Turns the screen parameters into a feedback page address and drives the web view through
 * one-shot events. The view registers the view model as a lifecycle observer. Each onCreate of
 * that lifecycle starts a fetch in viewModelScope, which then either emits LoadUrl or clears the
 * loading flag and emits an error message. While the page loads, the web view's callbacks move
 * loadingState through onWebPageStarted, onWebPageFinished and onWebError.
 */
package nl.ns.feature.feedback.kto.ui

import android.webkit.WebResourceRequest
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.feature.feedback.kto.domain.usecase.GetFeedbackUrl
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.domain_common.LoggerForLib

/**
 * Loads the feedback (KTO) page for [params] each time the observed view is created, and tracks
 * whether the page is still loading.
 */
class FeedbackKtoViewModel(
    private val getFeedbackUrl: GetFeedbackUrl,
    private val logger: LoggerForLib,
    private val params: Params,
) : ViewModel(), DefaultLifecycleObserver {

    data class Params(
        val callbackToken: String?,
        val trigger: String?,
        val ritNummers: List<String>?,
        val timeStamps: List<String>?,
        val uicCodes: List<String>?,
    )

    sealed interface Event {
        data class LoadUrl(val url: String) : Event
        data class ShowErrorMessage(@StringRes val messageRes: Int) : Event
    }

    /**
     * Starts true, so a spinner shows before the first fetch finishes; a found address leaves it
     * true until the page itself reports finished.
     */
    private val mutableLoadingState = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = mutableLoadingState.asStateFlow()

    /**
     * Buffered, so an event sent while no collector is active waits until the view collects again;
     * receiveAsFlow hands each event to a single collector once.
     */
    private val eventChannel = Channel<Event?>(Channel.BUFFERED)
    val events: Flow<Event?> = eventChannel.receiveAsFlow()

    override fun onCreate(owner: LifecycleOwner) {
        mutableLoadingState.value = true
        viewModelScope.launch {
            val url = getFeedbackUrl(
                callbackToken = params.callbackToken,
                trigger = params.trigger,
                trainNumbers = params.ritNummers,
                trainTimeStamps = params.timeStamps,
                uicCodes = params.uicCodes,
            )
            if (url != null) {
                eventChannel.send(Event.LoadUrl(url))
            } else {
                // Cleared before the error is sent, so the spinner is already gone when the
                // message shows.
                mutableLoadingState.value = false
                eventChannel.send(Event.ShowErrorMessage(R.string.serviceerror_tekst))
            }
        }
    }

    fun onWebPageStarted() {
        mutableLoadingState.value = true
    }

    fun onWebPageFinished() {
        mutableLoadingState.value = false
    }

    /**
     * Only an error of the page itself is shown; failing sub-resources such as images are logged.
     */
    fun onWebError(request: WebResourceRequest, errorCode: Int, description: String) {
        logger.w(IllegalStateException("Feedback page error $errorCode: $description"), request.url?.toString())
        if (request.isForMainFrame) {
            mutableLoadingState.value = false
            // trySend because this callback can't suspend; if the buffer is full the message is
            // dropped.
            eventChannel.trySend(Event.ShowErrorMessage(R.string.serviceerror_tekst))
        }
    }
}

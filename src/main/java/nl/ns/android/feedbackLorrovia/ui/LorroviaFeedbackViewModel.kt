/*
 * Turns feedback-screen actions into one-shot navigation events. Each public method sets one
 * Navigation value on a private SingleLiveEvent, and the UI observes it through the read-only
 * navigation LiveData. The sealed Navigation interface has four outcomes, and two of them carry
 * data: the loaded form Fragment or a form id.
 */
package nl.ns.android.feedbackLorrovia.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent

class LorroviaFeedbackViewModel : ViewModel() {

    /**
     * Setting value is synchronous, so every method here must be called on the main thread.
     */
    private val navigationEvents = SingleLiveEvent<Navigation>()

    val navigation: LiveData<Navigation> = navigationEvents

    fun close() {
        navigationEvents.value = Navigation.Close
    }

    fun feedbackFormLoadFailure() {
        navigationEvents.value = Navigation.FeedbackFormLoadFailure
    }

    fun feedbackFormLoadSuccess(feedbackForm: Fragment) {
        navigationEvents.value = Navigation.FeedbackFormLoadSuccess(feedbackForm)
    }

    fun openFeedbackForm(formId: String) {
        navigationEvents.value = Navigation.OpenFeedbackForm(formId)
    }

    sealed interface Navigation {

        object Close : Navigation

        data class FeedbackFormLoadSuccess(val feedbackForm: Fragment) : Navigation

        object FeedbackFormLoadFailure : Navigation

        data class OpenFeedbackForm(val formId: String) : Navigation
    }
}

/*
 * Receives either the loaded feedback form fragment or a load failure.
 */
package nl.ns.component.feedback

import androidx.fragment.app.Fragment

interface FeedbackFormHandler {

    fun onFeedbackFormLoadSuccess(feedbackForm: Fragment)
    fun onFeedbackFormLoadFailure()

}

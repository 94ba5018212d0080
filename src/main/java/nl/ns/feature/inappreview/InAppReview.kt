/*
 * Requests a review flow from Play's ReviewManager and launches it on the given activity. Both
 * calls are asynchronous tasks, and every path ends in exactly one markInAppReviewAsComplete call.
 * isSuccessfullyShown is true only when both the request task and the launch task succeeded.
 */
package nl.ns.feature.inappreview

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.MarkInAppReviewAsComplete

/**
 * Shows the store's in-app review flow for a flagged scenario. Whatever the outcome, the scenario
 * is marked complete afterwards; only a flow that was shown restarts the waiting period.
 */
class InAppReview(
    private val markInAppReviewAsComplete: MarkInAppReviewAsComplete,
) {
    fun launch(activity: Activity, scenario: InAppReviewScenario) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result).addOnCompleteListener { flow ->
                    markInAppReviewAsComplete.invoke(scenario, isSuccessfullyShown = flow.isSuccessful)
                }
            } else {
                // A failed request never reaches the launch, so the scenario is recorded as not
                // shown.
                markInAppReviewAsComplete.invoke(scenario, isSuccessfullyShown = false)
            }
        }
    }
}

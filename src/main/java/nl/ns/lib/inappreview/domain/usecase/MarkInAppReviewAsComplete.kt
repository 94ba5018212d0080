/*
 * Closes out a prompt attempt for a scenario and clears its flag whether or not the prompt was
 * shown.
 */
package nl.ns.lib.inappreview.domain.usecase

import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

public class MarkInAppReviewAsComplete(
    private val inAppReviewRepository: InAppReviewRepository
) {
    public fun invoke(
        scenario: InAppReviewScenario,
        isSuccessfullyShown: Boolean
    ) {
        inAppReviewRepository.unflagForReview(scenario)

        // Only a real showing restarts the three-month wait, so a failed attempt keeps the
        // previous date.
        if (isSuccessfullyShown) {
            inAppReviewRepository.updateInAppReviewLastShown()
        }
    }
}

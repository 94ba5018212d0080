/*
 * Marks a scenario as waiting for a review prompt through the repository. It stays flagged until
 * MarkInAppReviewAsComplete clears it.
 */
package nl.ns.lib.inappreview.domain.usecase

import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

public class FlagInAppReviewScenario(
    private val inAppReviewRepository: InAppReviewRepository,
) {
    public operator fun invoke(scenario: InAppReviewScenario) {
        inAppReviewRepository.flagForReview(scenario)
    }
}

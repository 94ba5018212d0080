/*
 * Contract for the storage behind review prompts: one last-shown value plus per-scenario flags,
 * which the use cases set, read and clear.
 */
package nl.ns.lib.inappreview.domain

import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

public interface InAppReviewRepository {
    public val inAppReviewLastShownEpoch: Long
    public fun updateInAppReviewLastShown()

    public fun flagForReview(scenario: InAppReviewScenario)

    public fun isFlaggedForReview(scenario: InAppReviewScenario): Boolean

    public fun unflagForReview(scenario: InAppReviewScenario)
}

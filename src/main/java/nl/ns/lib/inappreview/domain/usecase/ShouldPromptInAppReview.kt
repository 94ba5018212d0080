package nl.ns.lib.inappreview.domain.usecase

import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

/**
 * Checks whether IAR should be prompted at the specified moment.
 */
public fun interface ShouldPromptInAppReview {
    /**
     * True only when the scenario is flagged and the last review is more than three months old.
     */
    public operator fun invoke(scenario: InAppReviewScenario): Boolean
}

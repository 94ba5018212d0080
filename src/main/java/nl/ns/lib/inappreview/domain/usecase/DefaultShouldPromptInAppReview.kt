/*
 * Decides whether to prompt for a review. Only a flagged scenario whose last showing is more than
 * three months old qualifies.
 */
package nl.ns.lib.inappreview.domain.usecase

import java.time.LocalDate
import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

public class DefaultShouldPromptInAppReview(
    private val inAppReviewRepository: InAppReviewRepository
) : ShouldPromptInAppReview {
    override fun invoke(scenario: InAppReviewScenario): Boolean {
        val flaggedForShow = inAppReviewRepository.isFlaggedForReview(scenario)
        if (flaggedForShow) {
            val lastShownEpoch = inAppReviewRepository.inAppReviewLastShownEpoch
            // The stored value is read as a count of days since the epoch, not as milliseconds.
            val lastShownDate = LocalDate.ofEpochDay(lastShownEpoch)
            val maxDate = LocalDate.now()
            val lastShownDate3MonthsLater = lastShownDate.plusMonths(3)
            // The comparison is strict, so a check made exactly three months after the last
            // showing still returns false.
            return lastShownDate3MonthsLater.isBefore(maxDate)
        } else {
            return false
        }
    }
}

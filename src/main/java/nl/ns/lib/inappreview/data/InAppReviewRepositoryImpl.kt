/*
 * Implements the review repository by sending scenario flags to the in-memory data source and the
 * last-shown value to preferences, so flags are not persisted while the last-shown value is.
 */
package nl.ns.lib.inappreview.data

import java.time.LocalDate
import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

class InAppReviewRepositoryImpl(
    private val preferencesDataSource: InAppReviewPreferencesDataSource,
    private val localDataSource: InAppReviewLocalDataSource
) : InAppReviewRepository {

    override fun flagForReview(scenario: InAppReviewScenario) =
        localDataSource.saveReviewScenario(scenario)

    override val inAppReviewLastShownEpoch: Long
        get() = preferencesDataSource.inAppReviewLastShownEpoch

    override fun isFlaggedForReview(scenario: InAppReviewScenario): Boolean =
        localDataSource.containsReviewScenario(scenario)

    override fun unflagForReview(scenario: InAppReviewScenario) =
        localDataSource.removeReviewScenario(scenario)

    /**
     * toEpochDay stores a count of days, not milliseconds, so two calls on the same local day
     * write the same value.
     */
    override fun updateInAppReviewLastShown() =
        preferencesDataSource.updateInAppReviewLastShown(LocalDate.now().toEpochDay())
}

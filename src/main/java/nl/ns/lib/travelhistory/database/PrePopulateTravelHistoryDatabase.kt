/*
 * Copies travel requests from the old history source into the travel history repository once, on a
 * background dispatcher. A stored boolean marks completion and a feature flag gates the work, so
 * calls after a finished copy do nothing.
 */
package nl.ns.lib.travelhistory.database

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.travelhistory.GetTravelHistoryFromOldDatabase
import nl.ns.lib.travelhistory.TravelHistoryRepository
import timber.log.Timber

internal class PrePopulateTravelHistoryDatabase(
    private val getTravelHistoryFromOldDatabase: GetTravelHistoryFromOldDatabase,
    private val travelHistoryRepository: TravelHistoryRepository,
    private val keyValueStore: KeyValueStore,
    private val featureFlagRepository: FeatureFlagRepository,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke() =
        withContext(backgroundDispatcher) {
            // Returns early if the copy already ran or the NewTravelHistoryDatabase flag is off.
            // With the flag off, completion is not recorded, so a later call can still copy.
            if (keyValueStore.getBoolean(KEY_MIGRATION_COMPLETE) || !featureFlagRepository.get(FeatureFlag.SingleValue.NewTravelHistoryDatabase)) return@withContext
            try {
                getTravelHistoryFromOldDatabase.getAll().reversed().forEach { travelRequest -> travelHistoryRepository.save(travelRequest) }
            } catch (exception: Exception) {
                Timber.e(exception, "Migration from old history database to new history database failed")
            }
            // This runs even after a failure, so a failed copy is never retried, and any items
            // saved before the error stay saved.
            keyValueStore.setBoolean(KEY_MIGRATION_COMPLETE, true)
        }

    private companion object {
        const val KEY_MIGRATION_COMPLETE = "KEY_MIGRATION_COMPLETE"
    }
}

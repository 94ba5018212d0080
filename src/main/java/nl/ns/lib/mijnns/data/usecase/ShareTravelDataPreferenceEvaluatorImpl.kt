/*
 * Decides whether the user is eligible for the share-travel-data prompt, using the update time of
 * the OP_MAAT preference plus a remotely configured number of days. isEligible first reads an
 * update time cached in the key-value store, and only then may it call the remote preference
 * service. When nothing is cached, the remote result decides the answer alone. Each lookup that
 * finds a preference writes its update time to the cache, so later calls can skip the network
 * until that time is due.
 */
package nl.ns.lib.mijnns.data.usecase

import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.remotepreference.domain.PreferenceType
import nl.ns.lib.remotepreference.domain.model.ScopedPreferences
import nl.ns.lib.remotepreference.domain.usecase.GetRemotePreference

import retrofit2.HttpException

class ShareTravelDataPreferenceEvaluatorImpl(
    private val getRemotePreference: GetRemotePreference,
    private val clock: Clock = Clock.systemUTC(),
    private val featureFlagParameterRepository: FeatureFlagParameterRepository,
    private val keyValueStore: KeyValueStore,
) : ShareTravelDataPreferenceEvaluator {

    override suspend fun isEligible(): Boolean {
        // The when branch runs only when nothing is cached, because isUpdateRequired never returns
        // null.
        return getStoredUpdateTime()?.let { storedUpdateTime ->
            isUpdateRequired(storedUpdateTime)
        } ?: when (val result = fetchPreference()) {
            is PreferenceResult.Error -> false
            is PreferenceResult.NoPreference -> true
            is PreferenceResult.Preference -> isUpdateDue(result.updateTime)
        }
    }

    private suspend fun fetchPreference(): PreferenceResult {
        val scopedPreferences = getRemotePreference(
            listOf(
                PreferenceType.OP_MAAT.scope,
                PreferenceType.OP_MAAT_DEPRECATED.scope,
            ),
        ).getOrElse { error ->
            return if (error is HttpException && error.code() == 404) {
                PreferenceResult.NoPreference
            } else {
                PreferenceResult.Error
            }
        }
        return scopedPreferences.findPreference(
            scope = PreferenceType.OP_MAAT.scope,
            key = PreferenceType.OP_MAAT.key,
        ).let { result ->
            if (result is PreferenceResult.NoPreference) {
                // The deprecated scope is checked only when the current scope has no entry for the
                // key.
                scopedPreferences.findPreference(
                    scope = PreferenceType.OP_MAAT_DEPRECATED.scope,
                    key = PreferenceType.OP_MAAT_DEPRECATED.key,
                )
            } else {
                result
            }
        }
    }

    private suspend fun isUpdateRequired(updateTime: Instant): Boolean {
        return if (isUpdateDue(updateTime)) {
            val remote = fetchPreference()
            // A cached time that is due still needs a remote time that is also due. If the cached
            // trigger has passed but the remote update came 10 days later with a 30-day interval,
            // the result is false.
            remote is PreferenceResult.Preference && isUpdateDue(remote.updateTime)
        } else {
            false
        }
    }

    private fun List<ScopedPreferences?>.findPreference(scope: String, key: String): PreferenceResult {
        return firstOrNull { it?.scope == scope }
            ?.preferences
            ?.firstOrNull { it.key == key }
            ?.let { preference ->
                storeUpdateTime(preference.updateTime)
                PreferenceResult.Preference(preference.updateTime)
            } ?: PreferenceResult.NoPreference
    }

    private fun isUpdateDue(updateTime: Instant) = isTimeReached(calculateTriggerTime(updateTime))

    private fun calculateTriggerTime(updateTime: Instant) =
        ZonedDateTime.ofInstant(updateTime, ZoneOffset.UTC).plusDays(featureFlagParameterRepository.shareTravelDataTriggerInterval).toInstant()

    private fun getStoredUpdateTime(): Instant? {
        val millis = keyValueStore.getLong(KEY_SHARE_TRAVEL_DATA_UPDATE_TIME, INVALID_TIME)
        // The -1 marker means no time has been stored.
        return if (millis == INVALID_TIME) null else Instant.ofEpochMilli(millis)
    }

    private fun storeUpdateTime(time: Instant) = keyValueStore.setLong(KEY_SHARE_TRAVEL_DATA_UPDATE_TIME, time.toEpochMilli())

    private fun isTimeReached(instant: Instant): Boolean {
        // The trigger counts as reached at exactly the trigger instant, judged by the injected
        // clock.
        return Instant.now(clock) >= instant
    }

    sealed class PreferenceResult {
        class Preference(val updateTime: Instant) : PreferenceResult()
        data object Error : PreferenceResult()
        data object NoPreference : PreferenceResult()
    }

    companion object {
        const val KEY_SHARE_TRAVEL_DATA_UPDATE_TIME = "KEY_SHARE_TRAVEL_DATA_UPDATE_TIME"
        private const val INVALID_TIME = -1L
    }
}

/*
 * Serves feature flag values from a repository backed by Firebase Remote Config, both as one-off
 * reads and as flows. Two state flows hold the repository's boolean and string maps, and
 * publishValues re-emits both after the repository processes an update, so collectors see new
 * values. onAppCreated runs an initial fetch and a real-time update listener side by side. The
 * listener activates and republishes only when an updated key belongs to a flag marked for
 * real-time updates.
 */
package nl.ns.framework.featureflag.provider

import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.configUpdates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FirebaseFeatureFlagValueRepository
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

/**
 * Feature flag provider that gets the feature flags from Firebase Remote Config
 */
class FirebaseFeatureFlagProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val valueRepository: FirebaseFeatureFlagValueRepository,
) : FeatureFlagProvider {

    private val featureFlags = valueRepository.featureFlags

    private val booleanFlags =
        MutableStateFlow(valueRepository.featureFlagBooleans)

    private val stringFlags =
        MutableStateFlow(valueRepository.featureFlagStrings)

    override fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean =
        valueRepository.getFeatureValue(featureFlag)

    override fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> =
        booleanFlags.map { it[featureFlag.key] ?: featureFlag.defaultValue }

    override fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V =
        valueRepository.getFeatureValue(featureFlag)

    override fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        stringFlags.map { map ->
            map[featureFlag.key]
                ?.let { enumValue ->
                    featureFlag.getValue(enumValue)
                }
                ?: featureFlag.defaultValue
        }

    override fun hasFeature(featureFlag: FeatureFlag): Boolean = featureFlags.contains(featureFlag)

    /**
     * publish current values after fetching remote config or on real-time update
     */
    private suspend fun publishValues(realtimeUpdate: Boolean) {
        // The repository processes the update first, so the maps read on the next two lines
        // reflect it.
        valueRepository.processUpdatedValues(realtimeUpdate)
        booleanFlags.emit(valueRepository.featureFlagBooleans)
        stringFlags.emit(valueRepository.featureFlagStrings)
    }

    suspend fun onAppCreated() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.w("Failed to fetch Firebase Remote Config: ${throwable.javaClass.simpleName}: ${throwable.message}")
        }
        // supervisorScope keeps one failing child from cancelling the other, and the handler only
        // logs the failure. onAppCreated returns only after both children finish.
        supervisorScope {
            launch(exceptionHandler) {
                fetch()
            }
            launch(exceptionHandler) {
                subscribeToRealtimeRemoteConfigUpdates()
            }
        }
    }

    @VisibleForTesting
    suspend fun fetch() {
        try {
            val updated = remoteConfig.fetchAndActivate().await()
            if (updated) {
                Timber.i("Activated fresh remote config")
            }
            // Values are published even when updated is false.
            publishValues(false)
        } catch (e: FirebaseException) {
            Timber.w("Failed to fetch Firebase Remote Config: ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    @VisibleForTesting
    suspend fun subscribeToRealtimeRemoteConfigUpdates() {
        remoteConfig.configUpdates
            .onEach {
                // Real-time keys are recomputed from featureFlags on every update.
                val realtimeKeys =
                    featureFlags.filter(FeatureFlag::realtimeUpdate).map(FeatureFlag::key).toSet()
                // An update that touches only keys of flags without realtimeUpdate gives an empty
                // intersection and is skipped without activating.
                if (it.updatedKeys.intersect(realtimeKeys).isEmpty()) {
                    return@onEach
                }
                val updated = remoteConfig.activate().await()
                if (updated) {
                    Timber.w("Activated remote config from real-time update")
                }
                publishValues(true)
            }
            .catch { throwable ->
                Timber.w("Failed to fetch Firebase Remote Config: ${throwable.javaClass.simpleName}: ${throwable.message}")
            }
            .collect()
    }
}

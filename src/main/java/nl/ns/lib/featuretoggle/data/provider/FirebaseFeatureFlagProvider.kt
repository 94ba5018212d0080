/*
 * Bridges Firebase Remote Config to the app's feature flag interface. At construction it gives the
 * repository the supported flags and seeds two state flows, one of boolean values and one of
 * string values, from the repository's current maps. onAppCreated runs a one-off
 * fetch-and-activate and a real-time update subscription side by side. Both paths end in
 * emitFlagValues, which has the repository reprocess its values and then pushes the fresh maps
 * into the flows. Synchronous getters read the repository directly, while flow getters map the
 * state flows and fall back to each flag's default value.
 */
package nl.ns.lib.featuretoggle.data.provider

import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.configUpdates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import nl.ns.lib.featuretoggle.data.repository.FirebaseFeatureFlagValueRepository
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.ALL_FEATURE_FLAGS
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

/**
 * [FeatureFlagProvider] which can be used to decouple feature flag handling from the underlying framework (such as Firebase).
 * Fetches feature flags from Firebase Remote Config at app start.
 * It also registers for real-time Remote Config Updates.
 *
 * @param remoteConfig The Remote Config instance from Firebase
 * @param firebaseFeatureFlagValueRepository a repository in charge of providing the latest value for each feature flag
 * @param supportedFeatureFlags defaults to [ALL_FEATURE_FLAGS], but can be overwritten to ensure only the provided list of flags can be fetched
 */
class FirebaseFeatureFlagProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val firebaseFeatureFlagValueRepository: FirebaseFeatureFlagValueRepository,
    private val supportedFeatureFlags: List<FeatureFlag> = ALL_FEATURE_FLAGS,
) : FeatureFlagProvider {

    /**
     * Both maps are keyed by flag key; single-value flows read the boolean map and multi-value
     * flows read the string map.
     */
    private val booleanFlagsState: MutableStateFlow<Map<String, Boolean>>
    private val stringFlagsState: MutableStateFlow<Map<String, String>>

    /**
     * The repository receives the supported flags before its maps are read to seed the flows.
     */
    init {
        with(firebaseFeatureFlagValueRepository) {
            featureFlags = supportedFeatureFlags
            booleanFlagsState = MutableStateFlow(featureFlagBooleans)
            stringFlagsState = MutableStateFlow(featureFlagStrings)
        }
    }

    /**
     * Processing must run before the emits, or collectors would receive the maps from before this
     * update; StateFlow drops a map equal to the current one.
     */
    private suspend fun emitFlagValues(realtimeUpdate: Boolean) {
        firebaseFeatureFlagValueRepository.processUpdatedValues(realtimeUpdate = realtimeUpdate)

        booleanFlagsState.emit(firebaseFeatureFlagValueRepository.featureFlagBooleans)
        stringFlagsState.emit(firebaseFeatureFlagValueRepository.featureFlagStrings)
    }

    @VisibleForTesting
    suspend fun fetch() {
        // Only FirebaseException is caught here; any other throwable reaches the exception handler
        // set up in onAppCreated.
        try {
            val activated = remoteConfig.fetchAndActivate().await()

            if (activated) {
                Timber.i("Activated fresh remote config")
            }

            // Values are emitted even when activated is false, which happens when the fetched
            // config was already active.
            emitFlagValues(realtimeUpdate = false)
        } catch (e: FirebaseException) {
            Timber.e(e, "Failed to fetch Firebase Remote Config")
        }
    }

    override fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean =
        firebaseFeatureFlagValueRepository.getFeatureValue(featureFlag)

    override fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> =
        booleanFlagsState.map { it[featureFlag.key] ?: featureFlag.defaultValue }

    /**
     * Reports membership in the supported list only, not whether the flag is enabled.
     */
    override fun hasFeature(featureFlag: FeatureFlag): Boolean = featureFlag in supportedFeatureFlags

    suspend fun onAppCreated() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.tag("FeatureToggleApplicationLifecycleObserver").e(throwable, "Error during Firebase feature flags initialization")
        }

        // supervisorScope keeps a failure in one child from cancelling the other, and onAppCreated
        // suspends until both children finish, which includes the long-running update collection.
        supervisorScope {
            launch(exceptionHandler) { fetch() }
            launch(exceptionHandler) { subscribeToRealtimeRemoteConfigUpdates() }
        }
    }

    @VisibleForTesting
    suspend fun subscribeToRealtimeRemoteConfigUpdates() {
        // After catch logs an error the flow completes, so real-time updates stop for the rest of
        // this call.
        remoteConfig.configUpdates
            .onEach { configUpdate ->
                val flagsToUpdate = supportedFeatureFlags
                    .filter { it.realtimeUpdate }
                    .map { it.key }
                    .toSet()

                // For example, updatedKeys {a, b} with real-time flags {c} skips activation and
                // emission entirely.
                if (configUpdate.updatedKeys.intersect(flagsToUpdate).isEmpty()) {
                    return@onEach
                }

                val activated = remoteConfig.activate().await()

                if (activated) {
                    Timber.i("Activated remote config from real-time update")
                }

                emitFlagValues(realtimeUpdate = true)
            }
            .catch { exception ->
                Timber.e(exception, "Error in real-time remote config updates")
            }
            .collect()
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V =
        firebaseFeatureFlagValueRepository.getFeatureValue(featureFlag)

    /**
     * A missing key yields defaultValue; otherwise the stored string is turned into V by the
     * flag's getValue.
     */
    override fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        stringFlagsState.map { it[featureFlag.key]?.run(featureFlag::getValue) ?: featureFlag.defaultValue }
}

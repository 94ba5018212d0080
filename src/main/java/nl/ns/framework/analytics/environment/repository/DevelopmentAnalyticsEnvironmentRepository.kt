package nl.ns.framework.analytics.environment.repository

import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.storage.KeyValueStore

/**
 * Development implementation of [AnalyticsEnvironmentRepository], that makes it possible to send
 * data to both the dev and production environment.
 *
 * The environment is stored in memory and in the key value store.
 */
class DevelopmentAnalyticsEnvironmentRepository(
    private val keyValueStore: KeyValueStore,
    private val buildType: BuildType,
) : AnalyticsEnvironmentRepository {

    @Volatile // A value set on one thread is visible to all other threads.
    @Suppress("VariableNaming")
    private var _environment: AnalyticsEnvironment? = null

    override var environment: AnalyticsEnvironment
        get() {
            // Lock-free read first; the lock below is taken only while no in-memory value has been
            // set.
            var current = _environment
            if (current == null) { // First, check if the environment has already been cached.
                // Re-read under the lock so that a value the setter has just written wins over the
                // stored or build-type default.
                synchronized(lock = this) {
                    current = _environment
                    if (current == null) {
                        // When saved, retrieve the saved environment.
                        current = keyValueStore
                            .getString(KEY_ANALYTICS_ENVIRONMENT, null)
                            ?.let(::parseEnvironment)
                            ?: environmentForBuildType() // Build environment is used when no environment has been saved.
                    }
                }
            }

            // This always passes, because the build-type fallback gives a value on every path.
            return checkNotNull(current)
        }
        set(value) {
            // The in-memory value and the stored value are written under the same lock the getter
            // uses.
            synchronized(lock = this) {
                _environment = value
                // The stored text is "dev" or "prod", which parseEnvironment reads back on a later
                // start.
                keyValueStore.setString(KEY_ANALYTICS_ENVIRONMENT, environmentToString(environment = value))
            }
        }

    /**
     * Returns the build environment depending on the user's build type.
     *
     * For example: the DEBUG build type sends all analytics data to the development environment.
     */
    private fun environmentForBuildType() =
        when (buildType) {
            // Only DEBUG defaults to the development environment.
            BuildType.DEBUG -> AnalyticsEnvironment.DEV
            // These build types default to production unless another environment has been saved.
            BuildType.RELEASE,
            BuildType.QA,
            -> AnalyticsEnvironment.PROD
        }

    companion object {
        /**
         * Changing this key makes any previously saved environment unreadable, so the build-type
         * default applies again.
         */
        const val KEY_ANALYTICS_ENVIRONMENT = "analytics_environment"
    }
}

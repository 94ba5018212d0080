/*
 * Persists the environment as a name plus, for a dynamic one, its gateway URL, and rebuilds the
 * object on read; the one class serves as both the getter and the setter use case.
 */
package nl.ns.framework.network.environment

import nl.ns.framework.storage.KeyValueStore

/**
 * Keeps the chosen environment in a [KeyValueStore]. Nothing stored, or an unknown name, gives
 * [Environment.Production]; a dynamic environment is stored with its gateway URL, which is how the
 * app is pointed at a server on this machine.
 */
internal class EnvironmentStore(
    private val keyValueStore: KeyValueStore,
) : GetEnvironment, SetEnvironment {

    override fun invoke(): Environment = when (keyValueStore.getString(KEY_ENVIRONMENT)) {
        ACCEPTANCE -> Environment.Acceptance
        TEST -> Environment.Test
        // A "dynamic" name without a stored URL falls back to Production rather than failing.
        DYNAMIC -> keyValueStore.getString(KEY_GATEWAY_URL)?.let { Environment.Dynamic(it) } ?: Environment.Production
        else -> Environment.Production
    }

    override fun invoke(environment: Environment) {
        // Test is matched before the Dynamic branch because Test is itself a Dynamic; without that
        // order it would be stored as "dynamic".
        val name = when (environment) {
            Environment.Production -> PRODUCTION
            Environment.Acceptance -> ACCEPTANCE
            Environment.Test -> TEST
            is Environment.Dynamic -> DYNAMIC
        }
        // Only the "dynamic" name keeps a URL; every other choice, Test included, passes null, and
        // Test is rebuilt from its own object on read.
        keyValueStore.setString(KEY_GATEWAY_URL, (environment as? Environment.Dynamic)?.takeIf { name == DYNAMIC }?.gatewayUrl)
        // The name is written last, after the URL it depends on.
        keyValueStore.setString(KEY_ENVIRONMENT, name)
    }

    companion object {
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_GATEWAY_URL = "environment_gateway_url"
        private const val PRODUCTION = "production"
        private const val ACCEPTANCE = "acceptance"
        private const val TEST = "test"
        private const val DYNAMIC = "dynamic"
    }
}

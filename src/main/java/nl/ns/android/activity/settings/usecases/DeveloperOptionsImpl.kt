/*
 * Backs DeveloperOptions with an injected flag and a get/set pair of environment callables.
 */
package nl.ns.android.activity.settings.usecases

import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.environment.SetEnvironment

internal class DeveloperOptionsImpl(
    private val developmentOptionsFlag: Boolean,
    private val setEnvironment: SetEnvironment,
    private val getEnvironment: GetEnvironment,
) : DeveloperOptions {
    /**
     * There is no backing field, so each read calls getEnvironment and each write calls
     * setEnvironment. Nothing is cached here.
     */
    override var environment: Environment
        get() = getEnvironment()
        set(environment) {
            setEnvironment(environment)
        }

    /**
     * Fixed at construction and unchanged for this instance's lifetime.
     */
    override val isDeveloperOptionsEnabled: Boolean
        get() = developmentOptionsFlag
}

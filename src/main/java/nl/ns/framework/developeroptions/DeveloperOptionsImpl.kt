/*
 * Implements DeveloperOptions by passing each read and write to the injected environment and
 * analytics use cases. Availability comes from DevelopmentOptionsFlag, which buildConfigModule
 * sets for every non-release build. No getter or setter checks that flag, so callers decide
 * whether to show the switches.
 */
package nl.ns.framework.developeroptions

import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.analytics.environment.GetAnalyticsEnvironment
import nl.ns.framework.analytics.environment.SetAnalyticsEnvironment
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.environment.SetEnvironment

/**
 * Nothing is cached: each read asks the use case, each write goes straight to it.
 */
internal class DeveloperOptionsImpl(
    private val isDevelopmentOptionsAvailable: DevelopmentOptionsFlag,
    private val setEnvironment: SetEnvironment,
    private val getEnvironment: GetEnvironment,
    private val setAnalyticsEnvironment: SetAnalyticsEnvironment,
    private val getAnalyticsEnvironment: GetAnalyticsEnvironment,
) : DeveloperOptions {

    /**
     * Reads the flag on each access, though its value never changes after injection.
     */
    override val isDeveloperOptionsEnabled: Boolean
        get() = isDevelopmentOptionsAvailable.enabled

    /**
     * Inside this method, getEnvironment() would call the method itself. The explicit invoke
     * reaches the injected use case property of the same name instead.
     */
    override fun getEnvironment(): Environment = getEnvironment.invoke()

    /**
     * Uses the same explicit invoke, so the call reaches the use case and not this method.
     */
    override fun setEnvironment(environment: Environment) = setEnvironment.invoke(environment)

    override fun getAnalyticsEnvironment(): AnalyticsEnvironment = getAnalyticsEnvironment.invoke()

    override fun setAnalyticsEnvironment(environment: AnalyticsEnvironment) = setAnalyticsEnvironment.invoke(environment)
}

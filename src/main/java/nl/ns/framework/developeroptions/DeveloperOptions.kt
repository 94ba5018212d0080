/*
 * Interface through which screens read and switch the backend and analytics environments.
 */
package nl.ns.framework.developeroptions

import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.network.environment.Environment

/**
 * The developer options: whether they are offered, and the backend and analytics environments
 * they switch.
 */
interface DeveloperOptions {
    /**
     * Tells callers whether to offer the options at all.
     */
    val isDeveloperOptionsEnabled: Boolean

    fun getEnvironment(): Environment

    fun setEnvironment(environment: Environment)

    fun getAnalyticsEnvironment(): AnalyticsEnvironment

    fun setAnalyticsEnvironment(environment: AnalyticsEnvironment)
}

package nl.ns.framework.analytics.environment

/**
 * Gets the analytics environment
 */
fun interface GetAnalyticsEnvironment {

    /**
     * Gets the analytics environment
     * @return [AnalyticsEnvironment] enum
     */
    operator fun invoke(): AnalyticsEnvironment
}

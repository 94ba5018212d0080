package nl.ns.framework.analytics.environment

/**
 * Sets the analytics environment
 */
fun interface SetAnalyticsEnvironment {

    /**
     * Sets the analytics environment
     * @param analyticsEnvironment
     */
    operator fun invoke(analyticsEnvironment: AnalyticsEnvironment)
}

package nl.ns.framework.analytics.environment.repository

import nl.ns.framework.analytics.environment.AnalyticsEnvironment

/**
 * Release implementation of [AnalyticsEnvironmentRepository], that makes it possible to send data
 * to only the production environment.
 */
class ReleaseAnalyticsEnvironmentRepository : AnalyticsEnvironmentRepository {
    /**
     * Reads always return PROD, whatever was assigned before.
     */
    override var environment: AnalyticsEnvironment
        get() = AnalyticsEnvironment.PROD
        set(_) { // Note: No implementation. Only makes sure to send data to the production environment.
            // Every assignment throws IllegalStateException, even one assigning PROD.
            error("Cannot change analytics environments in this build.")
        }
}

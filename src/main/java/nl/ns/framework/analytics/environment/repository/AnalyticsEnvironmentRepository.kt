package nl.ns.framework.analytics.environment.repository

import nl.ns.framework.analytics.environment.AnalyticsEnvironment

/**
 * Repository containing which environment (prod or dev) analytics data should be sent to.
 */
interface AnalyticsEnvironmentRepository {
    /**
     * Callers that assign this must expect a throw, because the release implementation rejects
     * every write.
     */
    var environment: AnalyticsEnvironment
}

package nl.ns.framework.analytics.environment

/**
 * Supported analytics environments.
 */
enum class AnalyticsEnvironment {

    /**
     * Development environment, able to collect the analytics separated from the
     * production environment if needed.
     */
    DEV,

    /**
     * Production environment, it should be used in live production apps.
     */
    PROD
}

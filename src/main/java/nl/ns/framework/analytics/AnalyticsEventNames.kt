/*
 * Defines string constants used as analytics event names.
 */
package nl.ns.framework.analytics

object AnalyticsEventNames {
    const val MIGRATION = "migration"
}

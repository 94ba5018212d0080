/*
 * Defines string constants used as analytics parameter keys.
 */
package nl.ns.framework.analytics

object AnalyticsParameters {

    const val CONTENT_TYPE = "content_type"
}

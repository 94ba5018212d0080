/*
 * Wraps the identifier string given to Crashlytics as its user ID, as its own type.
 */
package nl.ns.framework.analytics.crashlytics

@JvmInline
public value class CrashlyticsUserId(public val value: String)

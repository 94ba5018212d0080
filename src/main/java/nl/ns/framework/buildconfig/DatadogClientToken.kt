package nl.ns.framework.buildconfig

/**
 * Contains the Datadog client token; null when the build has none.
 */
@JvmInline
value class DatadogClientToken(val value: String?)

package nl.ns.framework.buildconfig

/**
 * Contains the Datadog RUM application id; null when the build has none.
 */
@JvmInline
value class DatadogApplicationId(val value: String?)

package nl.ns.framework.buildconfig

/**
 * Whether the developer options (environment switch and the like) are offered in this build.
 */
@JvmInline
value class DevelopmentOptionsFlag(val enabled: Boolean)

/*
 * Wraps a boolean; value is only another name for enabled.
 */
package nl.ns.framework.buildconfig

/**
 * Whether this is a debug build.
 */
@JvmInline
value class DebugBuildFlag(val enabled: Boolean) {
    val value: Boolean
        get() = enabled
}

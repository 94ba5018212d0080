/*
 * Wraps a target identifier String in an inline value class, giving it its own type.
 */
package nl.ns.feature.settings.ui.developer

@JvmInline
value class PushTargetId(val value: String)

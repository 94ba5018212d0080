/*
 * Wraps an identifier String in an inline value class with its own type.
 */
package nl.ns.feature.settings.ui.developer

@JvmInline
value class PushId(val value: String)

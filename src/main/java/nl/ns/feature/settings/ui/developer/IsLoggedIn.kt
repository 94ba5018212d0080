/*
 * Wraps a Boolean login flag in an inline value class with its own type.
 */
package nl.ns.feature.settings.ui.developer

@JvmInline
value class IsLoggedIn(val value: Boolean)

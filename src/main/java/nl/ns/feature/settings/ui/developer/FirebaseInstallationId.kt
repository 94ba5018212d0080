/*
 * Wraps a plain String in an inline value class so it gets its own type.
 */
package nl.ns.feature.settings.ui.developer

@JvmInline
value class FirebaseInstallationId(val value: String)

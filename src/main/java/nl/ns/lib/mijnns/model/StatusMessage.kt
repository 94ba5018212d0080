/*
 * A label with an optional link label, dismiss callback and destination; only onDismiss defaults
 * to null.
 */
package nl.ns.lib.mijnns.model

data class StatusMessage(
    val label: String,
    val linkLabel: String?,
    val onDismiss: (() -> Unit)? = null,
    val destination: StatusMessageDestination?
)

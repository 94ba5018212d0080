/*
 * Immutable value holder pairing a nullable display name and email address.
 */
package nl.ns.android.ui.accounts.model

data class ConsumerData(
    val displayName: String?,
    val email: String?,
)

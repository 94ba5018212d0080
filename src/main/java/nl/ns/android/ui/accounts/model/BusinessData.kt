/*
 * Immutable value holder pairing a nullable card-holder name and user name.
 */
package nl.ns.android.ui.accounts.model

data class BusinessData(
    val cardHolderName: String?,
    val userName: String?,
)

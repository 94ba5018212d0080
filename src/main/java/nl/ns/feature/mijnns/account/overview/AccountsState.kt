/*
 * Lists the account sections and whether the add-account button shows.
 */
package nl.ns.feature.mijnns.account.overview

internal data class AccountsState(
    val accountData: List<AccountSection>,
    val addAccountButtonVisible: Boolean,
)

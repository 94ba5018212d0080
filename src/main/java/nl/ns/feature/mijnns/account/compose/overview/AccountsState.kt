package nl.ns.feature.mijnns.account.compose.overview

/**
 * Sections render in list order; the add-account button shows while an account type is missing.
 */
data class AccountsState(
    val accountData: List<AccountSection>,
    val addAccountButtonVisible: Boolean,
)

/*
 * Holds the login screen state: offered and selected account types, general and per-field error
 * texts, a loading flag, help messages per account type, and whether business login goes through
 * the web.
 */
package nl.ns.feature.login

import nl.ns.framework.localization.ResString
import nl.ns.framework.account.model.feature.AccountType

data class LoginUiModel (
    val accountTypes: List<AccountType> = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
    val selectedAccountType: AccountType = AccountType.CONSUMER,
    val error: ResString? = null,
    val emailError: ResString? = null,
    val passwordError: ResString? = null,
    val isLoading: Boolean = false,
    val consumerHelpMessage: HelpMessage? = null,
    val businessHelpMessage: HelpMessage? = null,
    val useWebLoginForBusiness: Boolean = false
)

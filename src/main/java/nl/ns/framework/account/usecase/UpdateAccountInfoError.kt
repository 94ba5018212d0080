/*
 * Error details for an account-info update; every field is optional and defaults to null.
 */
package nl.ns.framework.account.usecase

data class UpdateAccountInfoError(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val refs: List<AccountInfoErrorRef>? = null
)

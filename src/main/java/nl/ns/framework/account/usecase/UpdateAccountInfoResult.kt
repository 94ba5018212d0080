/*
 * Outcome of an account-info update: a singleton success, or an error with optional details.
 */
package nl.ns.framework.account.usecase

sealed interface UpdateAccountInfoResult {
    data object Success : UpdateAccountInfoResult
    data class Error(val error: UpdateAccountInfoError?) : UpdateAccountInfoResult
}

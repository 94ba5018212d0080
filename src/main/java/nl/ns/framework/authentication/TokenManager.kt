/*
 * For each account type, refreshes tokens, reads them and checks whether they exist; refresh
 * reports failure through Result instead of throwing.
 */
package nl.ns.framework.authentication

import kotlin.Result

import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.model.auth.Tokens

interface TokenManager {
    suspend fun refreshTokens(accountType: AccountType): Result<Unit>
    suspend fun getTokens(accountType: AccountType): Tokens
    suspend fun hasTokens(accountType: AccountType): Boolean
}

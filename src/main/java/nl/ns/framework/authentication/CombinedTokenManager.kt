package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.model.auth.BusinessTokens
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.model.auth.Tokens
import nl.ns.framework.authentication.usecase.business.GetBusinessTokens
import nl.ns.framework.authentication.usecase.business.RefreshBusinessTokens
import nl.ns.framework.authentication.usecase.consumer.GetConsumerTokens
import nl.ns.framework.authentication.usecase.consumer.RefreshConsumerTokens
import timber.log.Timber

internal class CombinedTokenManager(
    private val getBusinessTokensUsecase: GetBusinessTokens,
    private val getConsumerTokensUsecase: GetConsumerTokens,
    private val refreshConsumerTokens: RefreshConsumerTokens,
    private val refreshBusinessTokens: RefreshBusinessTokens,
) : TokenManager {
    /**
     * Returns the current [BusinessTokens] or throws if none present
     */
    private suspend fun requireBusinessTokens(): BusinessTokens {
        // A missing token is logged as a warning before throwing, so callers see both the log and
        // the exception.
        return getBusinessTokensUsecase()
            ?: IllegalStateException("Trying to use access token but no token present").let {
                Timber.w(it)
                throw it
            }
    }

    /**
     * Returns the current [ConsumerTokens] or throws if none present
     */
    private fun requireConsumerTokens(): ConsumerTokens {
        return getConsumerTokensUsecase()
            ?: IllegalStateException("Trying to use token but no token present").let {
                Timber.w(it)
                throw it
            }
    }

    /**
     * Checks if any [BusinessTokens] are present.
     * This does NOT mean that the tokens are of any use
     */
    private suspend fun hasBusinessTokens(): Boolean = getBusinessTokensUsecase() != null

    /**
     * Checks if any [ConsumerTokens] are present.
     * This does NOT mean that the tokens are of any use
     */
    private fun hasConsumerTokens(): Boolean = getConsumerTokensUsecase()?.accessToken != null

    /**
     * Throws IllegalStateException when no tokens exist for the account type; call hasTokens first
     * to avoid it.
     */
    override suspend fun getTokens(accountType: AccountType): Tokens {
        return when (accountType) {
            AccountType.Business -> requireBusinessTokens()
            AccountType.Consumer -> requireConsumerTokens()
        }
    }

    override suspend fun hasTokens(accountType: AccountType): Boolean {
        return when (accountType) {
            AccountType.Business -> hasBusinessTokens()
            AccountType.Consumer -> hasConsumerTokens()
        }
    }

    /**
     * Refresh failures come back as a failed Result rather than being thrown from this method.
     */
    override suspend fun refreshTokens(accountType: AccountType): Result<Unit> {
        return when (accountType) {
            AccountType.Business -> refreshBusinessTokens()
            AccountType.Consumer -> refreshConsumerTokens()
        }
    }
}

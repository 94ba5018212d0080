package nl.ns.framework.authentication.network.interceptor

import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import okhttp3.Request

/**
 * Base implementation to add the latest token information to the request builder
 *
 * This implementation checks for tokens and if there are tokens, then it is added to the builder header
 */
open class AuthorizationUtil(
    private val accountType: AccountType,
    private val tokenManager: TokenManager,
) {
    /**
     * Add the tokens to the request builder header if there are tokens
     * @param builder to add the Authorization header with access_token parameter.
     * @return the updated request builder with the tokens as Authorization header
     */
    suspend fun addTokenHeaderIfApplicable(
        builder: Request.Builder,
    ) = builder.apply {
        // Without tokens the request proceeds unchanged, with no Authorization or auth type
        // header.
        if (!tokenManager.hasTokens(accountType)) return@apply
        val tokenData = tokenManager.getTokens(accountType)
        // header() replaces any existing value, so a token set earlier on the request is
        // overwritten rather than duplicated.
        header("Authorization", "Bearer ${tokenData.accessToken}")
        // Both headers are set together, so a request never carries the bearer token without its
        // account type.
        header("x-ns-authtype", accountType.xNSAuthType)
    }

    /**
     * Empty companion kept so extension functions can be declared on AuthorizationUtil.
     */
    companion object
}

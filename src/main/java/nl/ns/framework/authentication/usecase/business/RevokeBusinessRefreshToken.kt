/*
 * Declares a suspending callable, with no result, for revoking the business refresh token.
 */
package nl.ns.framework.authentication.usecase.business

interface RevokeBusinessRefreshToken {
    suspend operator fun invoke()
}
